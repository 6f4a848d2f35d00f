/*
 * Native-interface callback that passes its string parameter to SDK.reportRole.
 */
package com.lz.api;

import com.lz.SDK;

public class ReportRole extends APIBase {
	@Override
	public void callback(String param) {
		SDK.reportRole(param);
	}
}
