/*
 * Stand-in for the app's shop server: the data it keeps while it runs. Each collection is a list
 * of JSON records, first copied from seed.json; the seed gives members plain passwords, which are
 * kept as MD5 digests, as the app sends them.
 */
package standin.shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShopData {

	static final String UPLOADS = "/upload/";

	private static final String SEED;

	static {
		try (InputStream in = ShopData.class.getResourceAsStream("seed.json")) {
			SEED = new String(ShopServer.readAll(in), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject db;
	private final Map<String, String> tokens = new HashMap<String, String>();
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private int nextId;

	ShopData() {
		reset();
	}

	synchronized void reset() {
		db = JSON.parseObject(SEED);
		for (JSONObject m : table("members")) {
			m.put("passwd", md5(m.getString("password")));
			m.remove("password");
		}
		tokens.clear();
		uploads.clear();
		nextId = 1000;
	}

	/** A collection by name; it is made empty when the seed has none. */
	public List<JSONObject> table(String name) {
		JSONArray rows = db.getJSONArray(name);
		if (rows == null) {
			rows = new JSONArray();
			db.put(name, rows);
		}
		return typed(rows);
	}

	@SuppressWarnings("unchecked")
	private static List<JSONObject> typed(JSONArray rows) {
		return (List<JSONObject>) (List<?>) rows;
	}

	/** A seeded JSON value that is not a collection of records. */
	Object seeded(String name) {
		return db.get(name);
	}

	String newId() {
		return String.valueOf(++nextId);
	}

	public JSONObject find(String table, String key, String value) {
		for (JSONObject row : table(table)) {
			if (value != null && value.equals(row.getString(key))) {
				return row;
			}
		}
		return null;
	}

	public List<JSONObject> where(String table, String key, String value) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : table(table)) {
			if (value != null && value.equals(row.getString(key))) {
				rows.add(row);
			}
		}
		return rows;
	}

	public JSONObject memberByMobile(String mobile) {
		return find("members", "member_mobile", mobile);
	}

	JSONObject memberByToken(String token) {
		return find("members", "member_id", tokens.get(token));
	}

	String login(JSONObject member) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, member.getString("member_id"));
		return token;
	}

	/** Ends every session of the member; false when none was open. */
	boolean logout(JSONObject member) {
		return tokens.values().removeIf(id -> id.equals(member.getString("member_id")));
	}

	/** Keeps an uploaded file and gives the address it is served at. */
	String upload(byte[] file) {
		String path = UPLOADS + newId() + ".jpg";
		uploads.put(path, file);
		String base = System.getProperty("norlevio.base.url", "http://127.0.0.1/");
		return base.replaceAll("/+$", "") + path;
	}

	/** How complete a member's profile is, in percent: a fifth for each of five entries. */
	static int infoPre(JSONObject member) {
		int filled = 0;
		for (String key : new String[] { "member_name", "member_truename", "member_sex", "member_avatar", "store_name" }) {
			String v = member.getString(key);
			if (v != null && !v.isEmpty()) {
				filled++;
			}
		}
		return filled * 20;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
