/*
 * Reads a text asset into one string and removes U+FEFF characters from text; both are static
 * helpers with no shared state.
 */
package com.tools.libproject.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileData {
	public static String getFromAssets(Context localContext, String paramString) {
		try {
			InputStreamReader localInputStreamReader = new InputStreamReader(
					localContext.getResources().getAssets().open(paramString));
			BufferedReader localBufferedReader = new BufferedReader(
					localInputStreamReader);
			String str1 = "";
			while (true) {
				String str2 = localBufferedReader.readLine();
				if (str2 == null)
					break;
				// Line breaks are dropped, so asset lines "a" and "b" give "ab"; an empty asset
				// gives "".
				str1 = str1 + str2;
			}
			localInputStreamReader.close();
			localBufferedReader.close();
			return str1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when opening or reading throws; the stack trace is printed and the caller
		// gets null.
		return null;
	}

	// Strips byte order marks
	public static String FormatString(String paramString) {
		// A null input comes back as null unchanged.
		if (paramString != null)
			paramString = paramString.replaceAll("\ufeff", "");
		return paramString;
	}
}
