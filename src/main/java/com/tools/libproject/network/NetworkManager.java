/*
 * Holds one HTTP request's settings (URL, method, headers, body entity and callback) and hands
 * itself to a new RequestTask when execute is called.
 */
package com.tools.libproject.network;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;

public class NetworkManager {
	public static final String ENCODING = "UTF-8";

	public enum NetworkMode {
		GET, POST, DELETE, PUT;
	}

	public String url;
	public Map<String, String> headers = null;
	public ICallback callback;
	public HttpEntity entity;
	/**
	 * Package-private, so outside this package it is set only through the constructor.
	 */
	NetworkMode requestMethod;

	private RequestTask task;

	public NetworkManager(String url, NetworkMode requestMethod) {
		this.url = url;
		this.requestMethod = requestMethod;
	}

	public void setEntity(List<NameValuePair> list) {
		try {
			// Form-encodes in UTF-8, so the pair a="b c" becomes a=b+c; if encoding fails the
			// trace is printed and the previous entity stays.
			this.entity = new UrlEncodedFormEntity(list, this.ENCODING);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void setEntity(String str) {
		try {
			this.entity = new StringEntity(str, this.ENCODING);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setEntity(byte[] b) {
		// Wraps the raw bytes without setting a content type.
		ByteArrayEntity be = new ByteArrayEntity(b);
		this.entity = be;
	}

	public void setCallback(ICallback callback) {
		this.callback = callback;
	}

	public void execute() {
		// Every call creates a new task and replaces the reference to the previous one, so the
		// entity and callback should be set before this call.
		this.task = new RequestTask(this);
		this.task.execute();
	}
}
