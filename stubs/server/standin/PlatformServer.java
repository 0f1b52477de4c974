/*
 * Stand-in for the platform's sign-in, billing and statistics server (a game's server, not
 * rebuilt): a small HTTP server on 127.0.0.1 that keeps users, sessions and orders in memory and
 * answers the SDK's requests as {"code":…,"msg":…,"data":{…}}. It records the statistics posts it
 * receives. As a billing stand-in it never takes money: an order stays unpaid unless a test's own
 * call marks it paid. Tests and the start run serve it on the port of the app's shipped config.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * start binds one HttpServer per JVM to the base URL's host and port, sends every path to handle,
 * and clears all state on each call. handle answers /share with HTML echoing the query; for any
 * other path it parses the body as a JSON object and passes it to answer, and a JSONException
 * becomes a code 400 reply, still sent with HTTP status 200. answer and the test helpers
 * synchronize on the one instance, so request threads and tests see the same maps. User and order
 * ids share one counter from 1000, and each register or login issues a random session key that
 * order creation looks up.
 */
public class PlatformServer implements HttpHandler {

	public static final int SESSION_UNKNOWN = -16;

	private static PlatformServer running;

	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
	private final Map<String, List<JSONObject>> posts = new HashMap<String, List<JSONObject>>();
	private JSONObject versionAnswer = new JSONObject();
	private int nextId = 1000;

	/**
	 * Serves on the port of the given base URL (once per JVM) and starts with no users, orders or
	 * posts.
	 */
	public static synchronized PlatformServer start(String baseUrl) throws IOException {
		if (running == null) {
			URI uri = URI.create(baseUrl);
			HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
			running = new PlatformServer();
			server.createContext("/", running);
			server.start();
		}
		running.reset();
		return running;
	}

	private synchronized void reset() {
		users.clear();
		sessions.clear();
		orders.clear();
		posts.clear();
		versionAnswer = new JSONObject();
	}

	/** Test-only: what the version check answers next ({} for no update). */
	public synchronized void setVersionAnswer(JSONObject data) {
		versionAnswer = data;
	}

	/** Test-only: the order has been paid. */
	public synchronized void markPaid(String orderId) throws JSONException {
		orders.get(orderId).put("status", "100").put("update_at", String.valueOf(now()));
	}

	/** The statistics posts received on the path, oldest first. */
	public synchronized List<JSONObject> posts(String path) {
		List<JSONObject> list = posts.get(path);
		return list == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(list);
	}

	/** Makes an account, as the register request does; false when the username is taken. */
	public synchronized boolean register(String username, String password) throws JSONException {
		if (users.containsKey(username)) {
			return false;
		}
		users.put(username, new JSONObject().put("user_id", String.valueOf(nextId++)).put("password", password));
		return true;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			if (path.equals("/share")) {
				type = "text/html; charset=utf-8";
				body = ("<html><body><p>Share " + exchange.getRequestURI().getQuery() + "</p></body></html>")
						.getBytes("UTF-8");
			} else {
				body = answer(path, new JSONObject(read(exchange.getRequestBody()))).toString().getBytes("UTF-8");
			}
		} catch (JSONException e) {
			body = ("{\"code\":400,\"msg\":\"bad request: " + e.getMessage() + "\"}").getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized JSONObject answer(String path, JSONObject in) throws JSONException {
		if (path.startsWith("/stats/")) {
			if (!posts.containsKey(path)) {
				posts.put(path, new ArrayList<JSONObject>());
			}
			posts.get(path).add(in);
			return ok(new JSONObject());
		} else if (path.equals("/sdk/check_version")) {
			return ok(new JSONObject(versionAnswer.toString()));
		} else if (path.equals("/user/register")) {
			String username = in.optString("username");
			if (!register(username, in.optString("password"))) {
				return fail(101, "The username " + username + " is taken.");
			}
			JSONObject user = users.get(username);
			return ok(new JSONObject().put("account", username).put("user_id", user.getString("user_id"))
					.put("sign", newSession(user.getString("user_id"))));
		} else if (path.equals("/user/login")) {
			String username = in.optString("username");
			JSONObject user = users.get(username);
			if (user == null || !user.getString("password").equals(in.optString("password"))) {
				return fail(102, "Wrong username or password.");
			}
			return ok(new JSONObject().put("account", username).put("user_id", user.getString("user_id"))
					.put("user_name", username).put("sign", newSession(user.getString("user_id")))
					.put("is_auto_certify", "0").put("real_name", new JSONObject().put("status", "uncertified")));
		} else if (path.equals("/user/token_login")) {
			String key = in.optString("platform") + ":" + in.optString("tp_uid");
			if (in.optString("token").isEmpty() || in.optString("tp_uid").isEmpty()) {
				return fail(103, "The token is not valid.");
			}
			boolean isNew = !users.containsKey(key);
			if (isNew) {
				users.put(key, new JSONObject().put("user_id", String.valueOf(nextId++)));
			}
			String userId = users.get(key).getString("user_id");
			return ok(new JSONObject().put("user_id", userId).put("platform_user_name", in.optString("tp_uid"))
					.put("session_id", newSession(userId)).put("token", in.optString("token"))
					.put("nickname", in.optString("platform") + " " + in.optString("tp_uid")).put("is_new", isNew));
		} else if (path.equals("/order/create")) {
			String userId = sessions.get(in.optString("session_id"));
			if (userId == null) {
				return fail(SESSION_UNKNOWN, "The session is not known.");
			}
			String orderId = "O" + nextId++;
			String time = String.valueOf(now());
			JSONObject order = new JSONObject().put("order_id", orderId).put("user_id", userId).put("status", "0")
					.put("payment_type", in.optString("payment_type")).put("paysum", in.optString("amount"))
					.put("amount", in.optString("amount")).put("currency", in.optString("currency"))
					.put("product_id", in.optString("product_id")).put("product_name", in.optString("product_name"))
					.put("product_description", in.optString("product_description"))
					.put("count", String.valueOf(in.optInt("count"))).put("create_at", time).put("update_at", time);
			orders.put(orderId, order);
			return ok(new JSONObject().put("order_id", orderId).put("create_at", now()).put("update_at", now()));
		} else if (path.equals("/order/page")) {
			JSONObject order = orders.get(in.optString("order_id"));
			if (order == null || !order.getString("user_id").equals(in.optString("user_id"))) {
				return fail(104, "No such order.");
			}
			return ok(new JSONObject().put("html", "<html><body><h1>" + order.getString("product_name") + "</h1><p>"
					+ order.getString("amount") + " " + order.getString("currency") + "</p></body></html>"));
		} else if (path.equals("/order/check")) {
			JSONObject order = orders.get(in.optString("order_id"));
			return order == null ? fail(104, "No such order.") : ok(new JSONObject(order.toString()));
		}
		return fail(404, "No such call: " + path);
	}

	private String newSession(String userId) {
		String sign = UUID.randomUUID().toString();
		sessions.put(sign, userId);
		return sign;
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static JSONObject ok(JSONObject data) throws JSONException {
		return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
	}

	private static JSONObject fail(int code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		return body.toString("UTF-8");
	}
}
