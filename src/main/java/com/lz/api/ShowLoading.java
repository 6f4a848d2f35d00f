/*
 * Native-interface callback that calls SDK.showLoading and ignores its parameter.
 */
package com.lz.api;

import com.lz.SDK;

public class ShowLoading extends APIBase{
	@Override
	public void callback(String param) {
		SDK.showLoading();
	}
}
