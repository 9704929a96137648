/*
 * Stand-in for the open platform's server (a sign-in service that can't be had here), not the
 * platform itself: it checks no signature and keeps no tokens. It listens on localhost:8089, the
 * address of src/main/resources/properties/open-sdk.properties, and answers every request under
 * /online, /sandbox and /web with 200 and a UTF-8 body that echoes the method, the path and each
 * decoded parameter of the query string and the form body. Any other path gets the server's 404.
 * Start: java stubs/OpenPlatformStub.java
 */
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class OpenPlatformStub {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
		for (String path : new String[] { "/online", "/sandbox", "/web" }) {
			server.createContext(path, OpenPlatformStub::echo);
		}
		server.start();
		System.out.println("open platform stand-in on http://localhost:8089");
	}

	private static void echo(HttpExchange exchange) throws java.io.IOException {
		StringBuilder body = new StringBuilder(exchange.getRequestMethod()).append(' ')
				.append(exchange.getRequestURI().getPath()).append('\n');
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String raw : new String[] { exchange.getRequestURI().getRawQuery(), form }) {
			for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
				body.append(URLDecoder.decode(pair, StandardCharsets.UTF_8)).append('\n');
			}
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
