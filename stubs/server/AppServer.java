/*
 * Stand-in for the app's server (outside code), answering from the files in its data folder.
 * Run: java stubs/server/AppServer.java [dataDir]  (dataDir defaults to stubs/server/data), and
 * start the app with -Dtianzicn.server=127.0.0.1 so its requests come here. Tests: AppServer.start(dir).
 *
 * 127.0.0.1:8599 /actg2/?type=   (the request body is the client's SdkParams JSON)
 *   102  update info from update.properties; update_info only when version_code > the posted v_code
 *   201  {"code":200,"result":<apps.json>}
 *   202  records the posted JSON as a click report, answers {"code":200}
 *   301  {"code":200,"result":<ad_switch.json>}
 * 127.0.0.1:7188 /game/<appId>/<id>  the file game/<appId>/<id> (PNG placeholders)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppServer {

	private final File dataDir;
	private final HttpServer api;
	private final HttpServer images;
	private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

	private AppServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		api = HttpServer.create(new InetSocketAddress("127.0.0.1", 8599), 0);
		api.createContext("/actg2/", this::handleApi);
		images = HttpServer.create(new InetSocketAddress("127.0.0.1", 7188), 0);
		images.createContext("/game/", this::handleImage);
	}

	/** Starts both ports. */
	public static AppServer start(File dataDir) throws IOException {
		AppServer server = new AppServer(dataDir);
		server.api.start();
		server.images.start();
		return server;
	}

	/** The click reports (type=202) received so far, as posted. */
	public List<String> reports() {
		synchronized (reports) {
			return new ArrayList<String>(reports);
		}
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "stubs/server/data");
		start(dir);
		System.out.println("AppServer on 127.0.0.1:8599 and :7188, data " + dir.getAbsolutePath());
	}

	private void handleApi(HttpExchange ex) throws IOException {
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String type = queryParam(ex.getRequestURI().getRawQuery(), "type");
			if ("102".equals(type)) {
				send(ex, 200, updateAnswer(intField(body, "v_code")));
			} else if ("201".equals(type)) {
				send(ex, 200, "{\"code\":200,\"result\":" + read("apps.json") + "}");
			} else if ("202".equals(type)) {
				reports.add(body.trim());
				send(ex, 200, "{\"code\":200}");
			} else if ("301".equals(type)) {
				send(ex, 200, "{\"code\":200,\"result\":" + read("ad_switch.json") + "}");
			} else {
				send(ex, 404, "{\"code\":404}");
			}
		} catch (IOException | RuntimeException e) {
			send(ex, 500, "{\"code\":500}");
		}
	}

	/** The update info, flat; update_info only when the server's version is higher than the client's. */
	private String updateAnswer(int clientCode) throws IOException {
		Properties p = new Properties();
		try (Reader in = Files.newBufferedReader(new File(dataDir, "update.properties").toPath(),
				StandardCharsets.UTF_8)) {
			p.load(in);
		}
		int serverCode = Integer.parseInt(p.getProperty("version_code").trim());
		StringBuilder sb = new StringBuilder("{\"version_code\":").append(serverCode);
		for (String key : new String[] {"version_name", "tip_info", "download_url", "update_info"}) {
			if (key.equals("update_info") && serverCode <= clientCode) {
				continue;
			}
			sb.append(",\"").append(key).append("\":\"").append(escape(p.getProperty(key, ""))).append('"');
		}
		return sb.append('}').toString();
	}

	private void handleImage(HttpExchange ex) throws IOException {
		// /game/<appId>/<id>
		String[] parts = ex.getRequestURI().getPath().split("/");
		File file = parts.length == 4 && !parts[2].contains("..") && !parts[3].contains("..")
				? new File(dataDir, "game/" + parts[2] + "/" + parts[3]) : null;
		if (file == null || !file.isFile()) {
			send(ex, 404, "not found");
			return;
		}
		byte[] data = Files.readAllBytes(file.toPath());
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8).trim();
	}

	private static void send(HttpExchange ex, int status, String text) throws IOException {
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static String queryParam(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=")) {
					return pair.substring(name.length() + 1);
				}
			}
		}
		return null;
	}

	/** A top-level int field of the posted JSON; 0 when absent. */
	private static int intField(String json, String name) {
		Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(-?\\d+)").matcher(json);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
