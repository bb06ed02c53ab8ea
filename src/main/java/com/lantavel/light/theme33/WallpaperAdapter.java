/*
 * Feeds a fixed array of bitmaps to a GridView as full-width, 300-pixel-high, center-cropped
 * tiles, and marks one chosen position with a yellow background.
 */
package com.lantavel.light.theme33;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class WallpaperAdapter extends BaseAdapter {
	private Context context;
	private Bitmap[] bitmap_list;
	/**
	 * -1 matches no position, so nothing is highlighted until setSelect; setSelect itself redraws
	 * nothing, and tiles show the new value only when getView runs again.
	 */
	private int select = -1;

	public WallpaperAdapter(Context context, Bitmap[] bitmap_list) {
		this.context = context;
		this.bitmap_list = bitmap_list;
	}

	public void setSelect(int position) {
		select = position;
	}

	@Override
	public int getCount() {
		return bitmap_list.length;
	}

	@Override
	public Object getItem(int position) {
		return bitmap_list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused, so every property, background included, is set again on each
		// call; otherwise a reused tile would keep its old highlight.
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setPadding(8, 8, 8, 8);
		image.setBackgroundColor(position == select ? Color.YELLOW : Color.TRANSPARENT);
		image.setImageBitmap(bitmap_list[position]);
		return image;
	}
}
