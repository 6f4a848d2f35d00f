/*
 * Decides whether latest_version is newer than ClientVersion by comparing numeric dot-separated
 * parts from left to right. Each side is loaded into a static map keyed by part index and padded
 * with zeros, so versions of different lengths line up. Input that is null, empty or contains a
 * letter always gives false. The two maps are static and cleared on each dotted comparison, so
 * every call overwrites them.
 */
package com.talsaren.android.adstrack.parameters;

import com.talsaren.android.utils.DLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TalsaRenLemonRelaseVersion {
    private static String TAG = "TalsaRenLemonRelaseVersion";

    /**
     * Index to numeric part of the newer version; refilled on every call that reaches the dotted
     * branch.
     */
    static HashMap<Integer, Integer> map_latest_version = new HashMap<Integer, Integer>();

    static HashMap<Integer, Integer> map_ClientVersion = new HashMap<Integer, Integer>();

    /**
     * @param latest_version 远程服务器中的最新版本号
     * @return false 不需要更新版本号，true 需要更新版本号
     * 客户端版本号  2.4.2.3
     * 远程服务器版本号  2.4.2.4
     * 根据两个版本号的长度来判断增加0
     */
    public static boolean TalsaRenLemonversionmanage(String ClientVersion, String latest_version) {
        // Matches any string containing at least one ASCII letter, such as "2.4b". Such input
        // gives false with no numeric comparison.
        String pattern = ".*[a-zA-Z]+.*";

        // Missing or empty versions count as not newer.
        if (null == latest_version || null == ClientVersion || ClientVersion.equals("") || latest_version.equals("")) {
            return false;
        }
        Matcher m_latest_version = Pattern.compile(pattern).matcher(latest_version);
        Matcher m_ClientVersion = Pattern.compile(pattern).matcher(ClientVersion);
        if (m_latest_version.matches() || m_ClientVersion.matches()) {
            return false;
        }

        // Both plain integers: "5" vs "4" returns true. When it is not greater, the next test is
        // false for dotless input and the method falls to its final return false.
        if (!latest_version.contains(".") && !ClientVersion.contains(".")) {
            int latest_version_int = Integer.parseInt(latest_version);
            int ClientVersion_int = Integer.parseInt(ClientVersion);
            if (latest_version_int > ClientVersion_int) {
                return true;
            }
        }

        if (latest_version.contains(".") || ClientVersion.contains(".")) {
            int index_latest = 0;
            int index_Client = 0;
            // The maps persist between calls, so stale parts must be removed before refilling.
            map_latest_version.clear();
            map_ClientVersion.clear();

            /**
             * 远程服务器版本号处理
             */
            if (latest_version.contains(".")) {
                String latest_version_s = new String(latest_version);
                DLog.i(TAG, "latest_version_s:" + latest_version_s);

                String[] str = latest_version_s.split("\\.");
                int latest_version_length = str.length;
                DLog.i(TAG, "latest_version_length:" + latest_version_length);
                for (int i = 0; i < str.length; i++) {
                    // Each part is parsed with Integer.parseInt; a non-numeric or empty part, as
                    // in "2..4", throws NumberFormatException to the caller.
                    map_latest_version.put(index_latest++, Integer.parseInt(str[i]));
                    DLog.i(TAG, "map_latest_version_size:" + map_latest_version.size());
                }
                if (latest_version_length < 10) {
                    while (map_latest_version.size() <= 10) {
                        map_latest_version.put(latest_version_length++, 0);
                    }
                }
            } else {
                // A dotless side facing a dotted one becomes a single part followed by zeros, so
                // "2" compares like "2.0.0".
                map_latest_version.put(index_latest, Integer.parseInt(latest_version));
                while (map_latest_version.size() <= 10) {
                    map_latest_version.put(++index_latest, 0);
                }
            }


            /**
             * 客户端版本号处理
             */
            if (ClientVersion.contains(".")) {
                String ClientVersion_s = new String(ClientVersion);

                String[] str2 = ClientVersion_s.split("\\.");
                int ClientVersionLength = str2.length;
                for (int i = 0; i < str2.length; i++) {
                    map_ClientVersion.put(index_Client++, Integer.parseInt(str2[i]));
                }
                if (ClientVersionLength < 10) {
                    while (map_ClientVersion.size() <= 10) {
                        map_ClientVersion.put(ClientVersionLength++, 0);
                    }
                }
            } else {
                map_ClientVersion.put(index_Client, Integer.parseInt(ClientVersion));
                while (map_ClientVersion.size() <= 10) {
                    map_ClientVersion.put(++index_Client, 0);
                }
            }

            Set set = map_latest_version.entrySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                DLog.i(TAG, "map_latest_version:" + it.next());
            }

            Set set2 = map_ClientVersion.entrySet();
            Iterator it2 = set2.iterator();
            while (it2.hasNext()) {
                DLog.i(TAG, "map_ClientVersion:" + it2.next());
            }
            for (int i = 0; i < 10; i++) {
                int x = map_latest_version.get(i);
                int y = map_ClientVersion.get(i);
                DLog.i(TAG, x);
                DLog.i(TAG, y);

                if (x > y) {
                    return true;
                } else if (x < y) {
                    return false;
                }
            }
            // All ten compared parts are equal, as with "2.4" vs "2.4.0", so no update is needed.
            return false;
        } else {
            return false;
        }
    }
}
