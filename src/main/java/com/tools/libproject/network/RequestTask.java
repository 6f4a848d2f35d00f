package com.tools.libproject.network;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

/**
 * 在后台线程执行NetworkManager的请求，由callback.handle解析响应，
 * 再在主线程回调onSuccess/onFilure。
 */
public class RequestTask extends AsyncTask<Void, Void, Object> {

	private NetworkManager manager;
	private Exception exception;

	public RequestTask(NetworkManager manager) {
		this.manager = manager;
	}

	@Override
	protected Object doInBackground(Void... params) {
		HttpRequestBase request;
		switch (manager.requestMethod) {
			case POST:
				request = new HttpPost(manager.url);
				break;
			case PUT:
				request = new HttpPut(manager.url);
				break;
			case DELETE:
				request = new HttpDelete(manager.url);
				break;
			default:
				request = new HttpGet(manager.url);
				break;
		}
		if (manager.headers != null) {
			for (Map.Entry<String, String> header : manager.headers.entrySet()) {
				request.addHeader(header.getKey(), header.getValue());
			}
		}
		if (manager.entity != null && request instanceof HttpEntityEnclosingRequestBase) {
			((HttpEntityEnclosingRequestBase) request).setEntity(manager.entity);
		}
		// 使用系统代理设置；系统框架自带旧版org.apache.http.conn.ssl，与HttpClient的https工厂冲突，只注册http
		BasicHttpClientConnectionManager connManager = new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		try (CloseableHttpClient client = HttpClientBuilder.create().useSystemProperties().setConnectionManager(connManager).build()) {
			Object result = manager.callback.handle(client.execute(request));
			if (result == null) {
				exception = new IOException("请求失败:" + manager.url);
			}
			return result;
		} catch (Exception e) {
			exception = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (exception != null) {
			manager.callback.onFilure(exception);
		} else {
			manager.callback.onSuccess(result);
		}
	}
}
