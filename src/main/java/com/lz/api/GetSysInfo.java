/*
 * Native-interface callback that calls SDK.getSysInfo and ignores its parameter.
 */
package com.lz.api;

import com.lz.SDK;

public class GetSysInfo  extends APIBase{
	@Override
	public void callback(String param) {
		SDK.getSysInfo();
	}
}
