package com.lz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import play.Host;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	// the engine starts on app_url with the loading image, and "running" hides it
	@Test
	public void startShowsLoadingUntilTheGameRuns() {
		Host host = Host.start();
		assertTrue(Global.nativeAndroid.getUrl().startsWith(host.main().getString(R.string.app_url) + "?v="));
		assertTrue(Global.rootLayout.getChildAt(0) instanceof ImageView);

		host.js("@onState", "{\"state\":\"loading\"}");
		host.waitMs(2000);
		assertEquals(1, Global.rootLayout.getChildCount());

		host.js("@onState", "{\"state\":\"running\"}");
		assertTrue(host.until(() -> Global.rootLayout.getChildCount() == 0));
	}
}
