/*
 * Native-interface callback that passes its string parameter to SDK.record.
 */
package com.lz.api;

import com.lz.SDK;

public class Record extends APIBase {
	@Override
	public void callback(String param) {
		SDK.record(param);
	}
}
