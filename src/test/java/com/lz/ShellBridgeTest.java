package com.lz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import play.Host;

@RunWith(RobolectricTestRunner.class)
public class ShellBridgeTest {

	@Test
	public void getSysInfoAnswersWithTheDevice() throws Exception {
		Host host = Host.start();
		host.js("getSysInfo", "");
		JSONObject info = new JSONObject(host.lastReceived("getSysInfoSuccess"));
		assertEquals("Android", info.getString("os"));
		assertEquals(android.os.Build.MODEL, info.getString("model"));
		assertEquals("5d3c1a2b4e6f7a80", info.getString("uid"));
	}

	// "__" keys are stripped, the rest is sent, the answer comes back under its rid
	@Test
	public void httpRequestSendsTheRestAndAnswersWithRid() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			byte[] body = (exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			Host host = Host.start();
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
			host.js("httpRequest", "{\"__url\":\"" + url + "\",\"__method\":\"POST\",\"__rid\":\"7\",\"gold\":5}");
			assertTrue(host.until(() -> host.lastReceived("httpRequestComplete") != null));
			JSONObject done = new JSONObject(host.lastReceived("httpRequestComplete"));
			assertEquals("7", done.getString("rid"));
			assertEquals("POST {\"gold\":5}", done.getString("result"));

			host.js("httpRequest", "{not json");
			assertEquals("", new JSONObject(host.lastReceived("httpRequestComplete")).getString("result"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void showAndHideLoading() {
		Host host = Host.start();
		host.js("hideLoading", "");
		assertEquals(0, Global.rootLayout.getChildCount());
		host.js("showLoading", "");
		assertNotNull(Global.rootLayout.getChildAt(0));
		assertTrue(Global.rootLayout.getChildAt(0) instanceof ImageView);
		host.js("hideLoading", "");
		assertEquals(0, Global.rootLayout.getChildCount());
	}
}
