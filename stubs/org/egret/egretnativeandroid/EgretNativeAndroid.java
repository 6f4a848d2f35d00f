// Stand-in for the Egret Native engine (egret.jar). It renders nothing and runs no game script: it keeps
// the JS interfaces the shell registers, lets the host call them by name as the game's script would
// (callJs), and prints each callExternalInterface as what the game receives.
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {

	public static class Config {
		public boolean showFPS;
		public int fpsLogTime;
		public boolean disableNativeRender;
		public boolean clearCache;
		public long loadingTimeout;
	}

	/** Every call into the game's script, "name data", in order. */
	public static final List<String> received = new ArrayList<>();

	public final Config config = new Config();
	private final Activity activity;
	private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
	private FrameLayout rootLayout;
	private String url;

	public EgretNativeAndroid(Activity activity) {
		this.activity = activity;
	}

	public boolean checkGlEsVersion() {
		return true;
	}

	public boolean initialize(String url) {
		this.url = url;
		rootLayout = new FrameLayout(activity);
		System.out.println("[egret] initialize " + url);
		return true;
	}

	public String getUrl() {
		return url;
	}

	public FrameLayout getRootFrameLayout() {
		return rootLayout;
	}

	public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
		interfaces.put(name, callback);
	}

	/** The game's script calling the named interface; false when none is registered. */
	public boolean callJs(String name, String message) {
		INativePlayer.INativeInterface callback = interfaces.get(name);
		if (callback == null) {
			return false;
		}
		callback.callback(message);
		return true;
	}

	public void callExternalInterface(String name, String message) {
		synchronized (received) {
			received.add(name + " " + message);
		}
		System.out.println("[game] " + name + " " + message);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void exitGame() {
		System.out.println("[egret] exitGame");
		activity.finish();
	}
}
