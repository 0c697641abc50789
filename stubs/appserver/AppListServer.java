package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app-list server behind ShayariUrls.url, which can't be had here: a small
 * working replacement on the JDK's HTTP server, listening on 127.0.0.1. A POST of the form field
 * pid to PATH answers every app of apps.tsv (name, package, icon file) but the one whose package
 * is pid, with success 1; with no pid, success 0. Each imgicon is a URL on this server, which
 * serves the PNGs of icons/.
 */
public class AppListServer {

	public static final String PATH = "/api/get_shayari_list_ad.php";

	/**
	 * Starts the server on the given port (0 picks a free one) with the data of folder dir.
	 */
	public static HttpServer start(int port, final Path dir) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String pid = null;
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				for (String field : form.split("&")) {
					String[] pair = field.split("=", 2);
					if (pair.length == 2 && pair[0].equals("pid") && !pair[1].isEmpty()) {
						pid = URLDecoder.decode(pair[1], "UTF-8");
					}
				}
				if (pid == null) {
					send(exchange, "application/json", "{\"success\":0}".getBytes(StandardCharsets.UTF_8));
					return;
				}
				String iconUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/icons/";
				StringBuilder apps = new StringBuilder();
				for (String line : Files.readAllLines(dir.resolve("apps.tsv"), StandardCharsets.UTF_8)) {
					String[] app = line.split("\t");
					if (app.length < 3 || app[1].equals(pid)) {
						continue;
					}
					apps.append(apps.length() == 0 ? "" : ",").append("{\"name\":").append(quote(app[0]))
							.append(",\"package\":").append(quote(app[1]))
							.append(",\"imgicon\":").append(quote(iconUrl + app[2])).append('}');
				}
				String body = "{\"success\":1,\"app_list\":[" + apps + "]}";
				send(exchange, "application/json", body.getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/icons/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Path icon = dir.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
				send(exchange, "image/png", Files.readAllBytes(icon));
			}
		});
		server.start();
		return server;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
