/*
 * Part of the small working replacement of the app's server (see StubServer): helpers that read
 * request fields and build answers on Gson's JsonObject.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Json {

	private Json() {
	}

	/** An object from key, value pairs; null values are left out, as Gson leaves out null fields. */
	static JsonObject o(Object... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			Object v = pairs[i + 1];
			String k = (String) pairs[i];
			if (v instanceof JsonElement) o.add(k, (JsonElement) v);
			else if (v instanceof Number) o.addProperty(k, (Number) v);
			else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
			else if (v != null) o.addProperty(k, v.toString());
		}
		return o;
	}

	static JsonObject err(String message) {
		return o("errmessage", message);
	}

	static JsonArray array(String... values) {
		JsonArray a = new JsonArray();
		for (String v : values) a.add(new JsonPrimitive(v));
		return a;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
	}

	static int num(JsonObject o, String key, int def) {
		return Store.toInt(str(o, key), def);
	}

	static long lng(JsonObject o, String key) {
		try {
			String s = str(o, key);
			return s == null ? 0 : Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A flag sent as a JSON boolean, or as "1"/"0" in a multipart form. */
	static boolean flag(JsonObject o, String key) {
		String s = str(o, key);
		return "true".equals(s) || "1".equals(s);
	}

	static JsonObject obj(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
	}
}
