// Stand-in for the game's servers (the union server, the Lemon login/pay server, the beta-mode hosts): one small
// HTTP server on the loopback. The code's URLs stay as they are: start() points the JVM's proxy settings
// (http.proxyHost/http.proxyPort) at it, so every plain-HTTP request of the app reaches it, and it answers by the
// request's host and path from the routes that each server family registers (FAMILIES). State stays in memory.
// Each line it prints starts with "[server]"; a request to an unknown route gets 404 and is printed.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {

	/** A request as the routes see it: its host, path, method, raw body, and the query and form fields. */
	public static class Request {
		public final String method, host, path, body;
		public final Map<String, String> params = new LinkedHashMap<>();

		Request(String method, String host, String path, String query, String body, boolean form) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.body = body;
			parse(query, params);
			if (form) {
				parse(body, params);
			}
		}

		/** A field's value, "" when absent. */
		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}
	}

	/** Answers one route: returns the response body (sent with status 200), text or a PNG's bytes, or a URI to redirect to (302). */
	public interface Route {
		Object answer(Request request) throws Exception;
	}

	/** The server families; each registers its routes in its own file. Add a family here. */
	private static final Runnable[] FAMILIES = {UnionServer::register, LemonServer::register, LemonAccountServer::register, LemonPhoneServer::register, LemonPayServer::register, LemonFloatServer::register, LemonSocialServer::register};

	private static final Map<String, Route> routes = new ConcurrentHashMap<>();
	private static HttpServer server;

	/** Starts the server once per JVM and sends the JVM's plain-HTTP traffic to it. */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		for (Runnable family : FAMILIES) {
			family.run();
		}
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", StandInServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Registers the answer for "host/path", e.g. "union.example/Login"; returns the answer it replaces, if any. */
	public static Route route(String hostAndPath, Route route) {
		return routes.put(hostAndPath, route);
	}

	public static void log(String line) {
		System.out.println("[server] " + line);
	}

	public static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? String.valueOf(uri.getHost()) : host.replaceFirst(":\\d+$", "");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		Request request = new Request(exchange.getRequestMethod(), host, uri.getPath(), uri.getRawQuery(), body,
				type != null && type.startsWith("application/x-www-form-urlencoded"));
		Route route = routes.get(host + uri.getPath());
		int status = 200;
		Object answer;
		if (route == null) {
			status = 404;
			answer = "no such route";
			log("404 " + request.method + " http://" + host + uri.getPath());
		} else {
			try {
				answer = route.answer(request);
			} catch (Exception e) {
				status = 500;
				answer = String.valueOf(e);
				log("500 http://" + host + uri.getPath() + ": " + e);
			}
		}
		if (answer instanceof URI) {
			exchange.getResponseHeaders().set("Location", answer.toString());
			status = 302;
		}
		byte[] bytes = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static void parse(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}
}
