package com.bh.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK渠道配置类。
 * 
 */
public class SDKConfigData {

	/**
	 * Values are kept as raw strings. The typed getters parse them again on every call.
	 */
	private Map<String, String> configs;

	/**
	 * 构造函数。
	 */
	public SDKConfigData() {
		super();
		configs = new HashMap<String, String>();
	}

	/**
	 * 构造函数。
	 * 
	 * @param config
	 *            待加入配置的Map
	 */
	public SDKConfigData(Map<String, String> config) {
		// Entries are copied into this object's own map, so later changes to the caller's map are
		// not seen. A null map gives an empty config.
		this();
		if (config != null) {
			for (String key : config.keySet()) {
				put(key, config.get(key));
			}
		}
	}

	/**
	 * 是否包含某个key。
	 * 
	 * @param key
	 *            key
	 * @return boolean
	 */
	public boolean contains(String key) {
		return configs.containsKey(key);
	}

	/**
	 * 新增一组配置。
	 * 
	 * @param key
	 *            key
	 * @param value
	 *            value
	 */
	public void put(String key, String value) {
		configs.put(key, value);
	}

	/**
	 * 获取一个字符串值。
	 * 
	 * @param key
	 *            key
	 * @return String
	 */
	public String getString(String key) {
		// An absent key and a key mapped to null both return null.
		if (configs.containsKey(key)) {
			return configs.get(key);
		}
		return null;
	}

	/**
	 * 获取一个整型值。
	 * 
	 * @param key
	 *            key
	 * @return Integer
	 */
	public Integer getInt(String key) {
		String value = getString(key);
		// Absent key gives null. A present but non-numeric value such as "abc" throws
		// NumberFormatException instead of returning null.
		return value == null ? null : Integer.parseInt(value);
	}

	/**
	 * 获取一个浮点值。
	 * 
	 * @param key
	 *            key
	 * @return Float
	 */
	public Float getFloat(String key) {
		String value = getString(key);
		return value == null ? null : Float.parseFloat(value);
	}

	/**
	 * 获取一个双精度值。
	 * 
	 * @param key
	 *            key
	 * @return Double
	 */
	public Double getDouble(String key) {
		String value = getString(key);
		return value == null ? null : Double.parseDouble(value);
	}

	/**
	 * 获取一个长整型值。
	 * 
	 * @param key
	 *            key
	 * @return Long
	 */
	public Long getLong(String key) {
		String value = getString(key);
		return value == null ? null : Long.parseLong(value);
	}

	/**
	 * 获取一个布尔值。
	 * 
	 * @param key
	 *            key
	 * @return Boolean
	 */
	public Boolean getBoolean(String key) {
		String value = getString(key);
		// Never throws on content: only "true" in any case gives true, so "yes" or "1" give false.
		return value == null ? null : Boolean.parseBoolean(value);
	}

	/**
	 * 获取一个short型值。
	 * 
	 * @param key
	 *            key
	 * @return Short
	 */
	public Short getShort(String key) {
		String value = getString(key);
		// Values outside -32768..32767, e.g. "40000", throw NumberFormatException.
		return value == null ? null : Short.parseShort(value);
	}

	/**
	 * 获取一个Byte值。
	 * 
	 * @param key
	 *            key
	 * @return Byte
	 */
	public Byte getByte(String key) {
		String value = getString(key);
		// Values outside -128..127, e.g. "200", throw NumberFormatException.
		return value == null ? null : Byte.parseByte(value);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		// HashMap iteration order is unspecified, so line order can differ between runs.
		for (String key : configs.keySet()) {
			stringBuilder.append(key).append("=").append(configs.get(key))
					.append("\n");
		}
		return stringBuilder.toString();
	}
}
