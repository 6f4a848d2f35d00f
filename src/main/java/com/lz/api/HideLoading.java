/*
 * Native-interface callback that calls SDK.hideLoading and ignores its parameter.
 */
package com.lz.api;

import com.lz.SDK;

public class HideLoading extends APIBase{
	@Override
	public void callback(String param) {
		SDK.hideLoading();
	}
}
