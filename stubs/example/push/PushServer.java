/* Replacement for the app's push server (http://push.example/api/updateDeviceDetail.php), which can't be had here:
 * an HTTP server on 127.0.0.1 that keeps one record a device. Clients reach it through http.proxyHost/http.proxyPort. */
package example.push;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

public class PushServer {
	/** deviceId to its record: deviceId, packageApp and the latest deviceToken. */
	public static final Map<String, Map<String, String>> DEVICES = new ConcurrentHashMap<String, Map<String, String>>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/updateDeviceDetail.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
				Map<String, String> record = new HashMap<String, String>();
				for (String field : (in.hasNext() ? in.next() : "").split("&")) {
					String[] pair = field.split("=", 2);
					if (pair.length == 2) {
						record.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
					}
				}
				boolean ok = record.containsKey("deviceId") && record.containsKey("deviceToken");
				if (ok) {
					DEVICES.put(record.get("deviceId"), record);
				}
				byte[] answer = ("{\"success\":" + ok + "}").getBytes("UTF-8");
				exchange.sendResponseHeaders(ok ? 200 : 400, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		return server;
	}
}
