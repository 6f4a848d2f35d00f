package com.bh.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import play.Host;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class DataBreakpointTest {

	// the game's record reaches the union server once per event type, with the device and the config's ids
	@Test
	public void recordIsSentOncePerType() {
		Host host = Host.start();
		host.js("record", "{\"type\":\"GAME_ENTER\",\"content\":\"lv1\"}");
		host.js("record", "{\"type\":\"GAME_ENTER\",\"content\":\"lv2\"}");
		host.js("record", "{\"type\":\"GAME_QUIT\",\"content\":\"\"}");
		assertTrue(host.until(() -> UnionServer.events().contains("GAME_QUIT")));
		assertEquals(1, Collections.frequency(UnionServer.events(), "GAME_ENTER"));
		Map<String, String> enter = UnionServer.breakpoints.get(UnionServer.events().indexOf("GAME_ENTER"));
		assertEquals("lv1", enter.get("extension"));
		assertEquals("1004", enter.get("channelid"));
		assertEquals("100401", enter.get("cpsid"));
		assertEquals("1.2.0", enter.get("version"));
	}
}
