/*
 * Decides whether latest_versions is newer than ClientVersion. Empty, null or letter-containing
 * input gives false, and two dot-free strings are compared as integers. Otherwise both strings are
 * split on dots into the static position maps and padded with zeros. They are then compared
 * position by position over the first ten positions, returning at the first difference.
 */
package com.talsaren.android.adstrack.parameters;

import com.talsaren.android.utils.DLog;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TalsaRenLemonRelaseVersion {
	private static String TAG = "TalsaRenLemonRelaseVersion";
	/**
	 * Static and shared by all calls; both maps are cleared at the start of each dotted
	 * comparison, so only the current call's positions remain.
	 */
	static HashMap<Integer, Integer> map_latest_version= new HashMap<Integer, Integer>();
	static HashMap<Integer, Integer> map_ClientVersion= new HashMap<Integer, Integer>();
	public static boolean TalsaRenLemonversionmanage(String ClientVersion,String latest_versions) {
		//正则判断，含字母的版本号不比较
		String pattern = ".*[a-zA-Z]+.*";

		if (latest_versions == null || ClientVersion == null || ClientVersion.equals("") || latest_versions.equals("")) {
			return false;
		}

		Matcher m = Pattern.compile(pattern).matcher(latest_versions);
		Matcher m1 = Pattern.compile(pattern).matcher(ClientVersion);
		// matches() needs the whole string to fit, and with the leading and trailing .* a single
		// letter anywhere, as in "1.0b", makes the result false.
		if (m.matches() || m1.matches()) {
			return false;
		}
		if (latest_versions.contains(".")
				|| ClientVersion.contains(".")) {

		}else{
			// Both strings are dot-free here: "12" against "9" returns true. When latest is not
			// greater, control falls past the dotted branch, which is also skipped, to the final
			// return false.
			int latest_version_int = Integer.parseInt(latest_versions);
			int ClientVersion_int = Integer.parseInt(ClientVersion);
			if (latest_version_int > ClientVersion_int) {
				return true;
			}
		}

				if (latest_versions.contains(".")
						|| ClientVersion.contains(".")) {
					int latest_version_index=0;
					int ClientVersion_index=0;
					map_latest_version.clear();
					map_ClientVersion.clear();
					//存入最新包的版本符号与数位
					if (latest_versions.contains(".")) {
						String latest_version_s = new String(latest_versions);
						DLog.i(TAG, "latest_version_s:" + latest_version_s);
						String str_map[] = latest_version_s.split("\\.");
						int latest_version_length=str_map.length;
						DLog.i(TAG, "latest_version_length:" + latest_version_length);
						for (int i = 0; i < str_map.length; i++) {
							map_latest_version.put(latest_version_index++, Integer.parseInt(str_map[i]));
							DLog.i(TAG, "map_latest_version_size:" + map_latest_version.size());
						}
						// Pads missing positions with 0 until the map holds keys 0 to 10, so
						// get(j) below finds a value for every j under 10. A string with ten or
						// more parts needs no padding.
						if(latest_version_length<10){
							while (map_latest_version.size() <= 10) {
								map_latest_version.put(latest_version_length, 0);
								latest_version_length++;
							}
						}
					} else {
						// A dot-free side becomes its number at position 0 followed by zeros, so
						// "2" compares like "2.0.0" and beats "1.9" at position 0.
						map_latest_version.put(0, Integer.parseInt(latest_versions));
						while (map_latest_version.size() <= 10) {
							latest_version_index++;
							map_latest_version.put(latest_version_index, 0);
						}
					}
					if (ClientVersion.contains(".")) {
						//存入当前版本的符号与数位
						String ClientVersion_s = new String(ClientVersion);
						String str_map1[] = ClientVersion_s.split("\\.");
						int ClientVersion_length=str_map1.length;
						for (int i = 0; i < str_map1.length; i++) {
							map_ClientVersion.put(ClientVersion_index++, Integer.parseInt(str_map1[i]));
						}
						if(ClientVersion_length<10){
							while (map_ClientVersion.size() <= 10) {
								map_ClientVersion.put(ClientVersion_length, 0);
								ClientVersion_length++;
							}
						}
					} else {
						map_ClientVersion.put(0, Integer.parseInt(ClientVersion));
						while (map_ClientVersion.size() <= 10) {
							ClientVersion_index++;
							map_ClientVersion.put(ClientVersion_index, 0);
						}
					}
					// 只比较前十位版本号
					for(Entry<Integer, Integer> entry: map_latest_version.entrySet()){
						DLog.i(TAG, "map_latest_version:"+entry);
					}
					for(Entry<Integer, Integer> entry: map_ClientVersion.entrySet()){
						DLog.i(TAG, "map_ClientVersion:"+entry);
					}
					// For example, "1.2.10" against "1.2.9" ties at positions 0 and 1 and returns
					// true at position 2 because 10 > 9, while equal versions run all ten
					// positions and end with false. A non-numeric piece, such as the empty piece
					// from "1..2", makes parseInt throw earlier, and that exception reaches the
					// caller.
					for(int j=0;j<10;j++){
						int new_version_int=map_latest_version.get(j);
						int old_version_int=map_ClientVersion.get(j);
						DLog.i(TAG, new_version_int);
						DLog.i(TAG, old_version_int);
						if(new_version_int>old_version_int){
							return true;
						}else if(new_version_int<old_version_int){
							return false;
						}
					}
				}
		return false;
	}
}
