/*
 * Stand-in for the app's shop server, which can't be had: a small working replacement on the
 * JDK's HTTP server. It listens where the setting norlevio.base.url points (a loopback address on
 * port 80), answers each endpoint in the JSON envelope that the app's parser for it reads, and
 * keeps its data in memory, seeded from seed.json beside it. It also serves the SMS gateway
 * (SmsGateway) at the path of the setting norlevio.sms.url, and the files uploaded to it.
 */
package standin.shop;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ShopServer {

	/** Answers one call of an endpoint with the JSON object to send back. */
	public interface Endpoint {
		Object answer(Call call);
	}

	private static ShopServer running;

	private final HttpServer http;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	final ShopData data = new ShopData();
	final SmsGateway sms = new SmsGateway();

	private ShopServer(URI base) throws IOException {
		int port = base.getPort() < 0 ? 80 : base.getPort();
		http = HttpServer.create(new InetSocketAddress(base.getHost(), port), 0);
		http.createContext("/", this::handle);
		AccountApi.register(this);
		ProfileApi.register(this);
		AddressApi.register(this);
		WalletApi.register(this);
		GoodsApi.register(this);
		MessageApi.register(this);
		CatalogApi.register(this);
		http.start();
	}

	/** Starts the server where the settings point, once; later calls return the running one. */
	public static synchronized ShopServer start() {
		if (running == null) {
			try {
				running = new ShopServer(URI.create(System.getProperty("norlevio.base.url", "http://127.0.0.1/")));
			} catch (IOException e) {
				throw new IllegalStateException("the shop stand-in could not listen", e);
			}
		}
		return running;
	}

	/** Forgets everything written since the start: the data is the seed again. */
	public synchronized void reset() {
		data.reset();
		sms.reset();
	}

	public ShopData data() {
		return data;
	}

	public SmsGateway sms() {
		return sms;
	}

	/** Routes a path below jcweb/index.php/, matched without regard to case. */
	void route(String path, Endpoint endpoint) {
		endpoints.put(path.toLowerCase(Locale.ROOT), endpoint);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = readAll(exchange.getRequestBody());
			Call call = new Call(data, parseQuery(exchange.getRequestURI().getRawQuery()));
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				Multipart.parse(body, type, call);
			} else {
				call.params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
			}
			Object reply;
			String prefix = "/jcweb/index.php/";
			if (path.startsWith(ShopData.UPLOADS)) {
				byte[] file = data.uploads.get(path);
				send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
				return;
			} else if (path.equals(URI.create(System.getProperty("norlevio.sms.url", "http://127.0.0.1/sms/smssend.php")).getPath())) {
				reply = sms.send(call);
			} else if (path.startsWith(prefix) && endpoints.containsKey(path.substring(prefix.length()).toLowerCase(Locale.ROOT))) {
				Endpoint endpoint = endpoints.get(path.substring(prefix.length()).toLowerCase(Locale.ROOT));
				synchronized (this) {
					reply = endpoint.answer(call);
				}
			} else {
				send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
				return;
			}
			send(exchange, 200, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static Map<String, String> parseQuery(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query == null || query.isEmpty()) {
			return params;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}
}
