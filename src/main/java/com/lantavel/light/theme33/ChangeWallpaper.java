/*
 * Shows every image in the wallpaper asset folder in a grid and sets the tapped one as the system
 * wallpaper on request. onCreate decodes all images up front through listAssetFiles, which calls
 * getBitmapFromAsset once for each file name. A grid tap stores the chosen bitmap in wall_select
 * and tells the adapter which position to highlight. changeWallpaper later applies that stored
 * bitmap.
 */
package com.lantavel.light.theme33;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class ChangeWallpaper extends Activity {
	/**
	 * Prefix added to the bare file names from AssetManager.list, which returns names relative to
	 * the listed folder, so "a.jpg" is opened as "wallpaper/a.jpg".
	 */
	private static String FOLDER_NAME="wallpaper/";
	GridView gvWallpaper;
	/**
	 * Stays null until the first tap, and changeWallpaper does nothing while it is null.
	 */
	Bitmap wall_select;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_wallpaper);
		gvWallpaper = (GridView) findViewById(R.id.gvWallpaper);
		final Bitmap[] bitmap_list = listAssetFiles("wallpaper");
		// listAssetFiles returns null when the folder is empty or cannot be listed, and the grid
		// then gets no adapter. Otherwise it holds one bitmap per file in list order, so a grid
		// position indexes it directly.
		if (bitmap_list != null) {
			final WallpaperAdapter adapter = new WallpaperAdapter(this, bitmap_list);
			gvWallpaper.setAdapter(adapter);
			gvWallpaper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					wall_select = bitmap_list[position];
					adapter.setSelect(position);
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	private Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = getAssets();
		InputStream istr = null;
		try {
			istr = assetManager.open(FOLDER_NAME+strName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try {
			if (istr != null) istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	private Bitmap[] listAssetFiles(String path) {

		String[] fileList;
		Bitmap[] image_list = null;
		try {
			fileList = getAssets().list(path);
			if (fileList.length > 0) {
				image_list = new Bitmap[fileList.length];
				for (int i = 0; i < fileList.length; i++) {
					image_list[i] = getBitmapFromAsset(fileList[i]);
				}

			}
		} catch (IOException e) {
			// no wallpapers available; null is returned
		}

		return image_list;
	}

	public void changeWallpaper(View v) {
		WallpaperManager myWallpaperManager = WallpaperManager
				.getInstance(this);
		if (wall_select != null) {
			try {
				myWallpaperManager.setBitmap(wall_select);
				Toast.makeText(this, "change wallpaper success",
						Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "change wallpaper failed", Toast.LENGTH_SHORT).show();
			}
		}

	}

	public void clickBack(View v) {
		this.finish();
	}
}
