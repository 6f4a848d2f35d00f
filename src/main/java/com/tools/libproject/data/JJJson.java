/*
 * Parses a URL-encoded JSON object once in the constructor, then reads typed values from it by
 * key, giving a default value instead of throwing when the key is absent, the type does not match
 * or the parse failed.
 */
package com.tools.libproject.data;

import android.util.Log;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.json.JSONTokener;

public class JJJson {
	private JSONObject person = null;

	/**
	 * Sets nothing, so person stays null and every getter returns its default.
	 */
	public JJJson(String json, String[][] args) {
	}

	public JJJson(String json) {

		try {

			JSONTokener jsonTokener = new JSONTokener(
					URLDecoder.decode(json, "UTF-8"));
			// If the top-level value is not an object the cast throws, the error is logged, and
			// person stays null.
			person = (JSONObject) jsonTokener.nextValue();
		} catch (Exception e) {
			Log.e("JsonError", e.toString());
		}

	}

	public String JsonString(String key) {
		String str = "";
		try {
			str = person.getString(key);
		} catch (Exception e) {
		}
		return str;
	}

	public Boolean JsonBoolean(String key) {
		// The default here is null, unlike the 0 of the numeric getters and the "" of the string
		// getter.
		Boolean str = null;
		try {
			str = person.getBoolean(key);
		} catch (Exception e) {
		}
		return str;
	}

	public int JsonInt(String key) {
		int str = 0;
		try {
			str = person.getInt(key);
		} catch (Exception e) {
		}
		return str;
	}

	public long JsonLong(String key) {
		long str = 0;
		try {
			str = person.getLong(key);
		} catch (Exception e) {
		}
		return str;
	}

	public double JsonDouble(String key) {
		double str = 0;
		try {
			str = person.getDouble(key);
		} catch (Exception e) {
		}
		return str;
	}

}
