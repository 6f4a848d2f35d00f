package com.tools.libproject.network;

/**
 * 以字符串返回响应内容的回调。
 */
public abstract class StringCallback extends AbstractCallback {

	@Override
	protected Object bindData(String text) {
		return text;
	}
}
