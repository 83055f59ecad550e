// Stand-in for the game's score server (gobasketball1.php), which can't be had here: it stores
// the scores posted to it in memory and answers queries over HTTP on this machine.
//   request=insert: type, id, name, ime, score and time are stored.
//   request=query: a JSON array of {name, score, time}, best first, at most count; type 0 gives
//   all entries, types 1 and 2 the entries of that type whose id is in the '@'-joined id list.
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreServer {
	private static final class Entry {
		int type;
		String id;
		String name;
		String ime;
		int score;
		int time;
	}

	private final List<Entry> entries = new ArrayList<Entry>();
	private HttpServer server;

	/** Listens on 127.0.0.1 at the given port (0 picks a free one). */
	public ScoreServer start(final int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/gobasketball1.php", this::handle);
		server.start();
		return this;
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/gobasketball1.php";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(final HttpExchange exchange) throws IOException {
		final Map<String, String> form = new HashMap<String, String>();
		final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (final String pair : body.split("&")) {
			final int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		int status = 200;
		String answer;
		try {
			if ("insert".equals(form.get("request"))) {
				final Entry entry = new Entry();
				entry.type = Integer.parseInt(form.get("type"));
				entry.id = form.get("id");
				entry.name = form.get("name");
				entry.ime = form.get("ime");
				entry.score = Integer.parseInt(form.get("score"));
				entry.time = Integer.parseInt(form.get("time"));
				synchronized (entries) {
					entries.add(entry);
				}
				answer = "1";
			} else if ("query".equals(form.get("request"))) {
				answer = query(Integer.parseInt(form.get("type")), Integer.parseInt(form.get("count")), form.get("id"));
			} else {
				status = 400;
				answer = "unknown request";
			}
		} catch (final NumberFormatException e) {
			status = 400;
			answer = "bad number";
		}
		final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String query(final int type, final int count, final String ids) {
		final List<String> wanted = Arrays.asList(ids == null ? new String[0] : ids.split("@"));
		final List<Entry> found = new ArrayList<Entry>();
		synchronized (entries) {
			for (final Entry entry : entries) {
				if (type == 0 || (entry.type == type && wanted.contains(entry.id))) {
					found.add(entry);
				}
			}
		}
		found.sort((a, b) -> a.score != b.score ? b.score - a.score : a.time - b.time);
		final StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < found.size() && i < count; i++) {
			final Entry entry = found.get(i);
			json.append(i > 0 ? "," : "").append("{\"name\":\"");
			for (final char c : String.valueOf(entry.name).toCharArray()) {
				json.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			}
			json.append("\",\"score\":").append(entry.score).append(",\"time\":").append(entry.time).append('}');
		}
		return json.append(']').toString();
	}

	/** Runs the server on the port given (8080 by default) until the process ends. */
	public static void main(final String[] args) throws IOException {
		final ScoreServer server = new ScoreServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("score server at " + server.getUrl());
	}
}
