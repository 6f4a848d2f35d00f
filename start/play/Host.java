// The start's host: runs com.lz.MainActivity under Robolectric with the stand-ins and plays the player's
// actions on it (the game's script calling the bridge, taps, typing, back), printing what comes back.
package play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lz.MainActivity;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class Host {

	public final List<Activity> activities = new ArrayList<>();
	private int toastsSeen;
	private int dialogsSeen;

	/** Starts the stand-in server (once per JVM), then the game. */
	public static Host start() {
		standin.StandInServer.start();
		// the device's id, as a real device has one
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d3c1a2b4e6f7a80");
		Host host = new Host();
		host.activities.add(Robolectric.buildActivity(MainActivity.class).setup().get());
		host.settle();
		return host;
	}

	public MainActivity main() {
		return (MainActivity) activities.get(0);
	}

	/** The game's script calls a bridge name. */
	public void js(String name, String data) {
		if (!com.lz.Global.nativeAndroid.callJs(name, data)) {
			System.out.println("[host] no bridge named " + name);
		}
		settle();
	}

	/** What the game's script has received, "name data" a call. */
	public List<String> received() {
		synchronized (EgretNativeAndroid.received) {
			return new ArrayList<>(EgretNativeAndroid.received);
		}
	}

	public String lastReceived(String name) {
		String last = null;
		for (String call : received()) {
			if (call.startsWith(name + " ")) {
				last = call.substring(name.length() + 1);
			}
		}
		return last;
	}

	/** Runs the main looper, its clock following real time, until it has been quiet for a while. */
	public void settle() {
		ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
		long quietSince = System.currentTimeMillis();
		long end = quietSince + 10000;
		while (System.currentTimeMillis() < end) {
			boolean busy = !looper.isIdle();
			looper.idleFor(Duration.ofMillis(20));
			followStartedActivities();
			report();
			if (busy) {
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > 300) {
				break;
			}
			sleep(20);
		}
	}

	/** Waits (up to ten seconds) until the condition holds; false when it never did. */
	public boolean until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			followStartedActivities();
			report();
			if (condition.getAsBoolean()) {
				return true;
			}
			sleep(20);
		}
		return false;
	}

	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			followStartedActivities();
			sleep(20);
		}
		settle();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Activities the program starts are created as Android would, and dropped once finished. */
	private void followStartedActivities() {
		Intent intent;
		while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (intent.getComponent() == null) {
				System.out.println("[host] started outside the app: " + intent);
				continue;
			}
			try {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				System.out.println("[host] activity " + cls.getName());
				activities.add(Robolectric.buildActivity(cls, intent).setup().get());
			} catch (ClassNotFoundException e) {
				System.out.println("[host] no such activity: " + intent.getComponent().getClassName());
			}
		}
		for (int i = activities.size() - 1; i > 0; i--) {
			if (activities.get(i).isFinishing()) {
				activities.remove(i);
			}
		}
	}

	private void report() {
		if (toastsSeen < ShadowToast.shownToastCount()) {
			toastsSeen = ShadowToast.shownToastCount();
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast().replace('\n', ' '));
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		while (dialogsSeen < dialogs.size()) {
			Dialog dialog = dialogs.get(dialogsSeen++);
			System.out.println("[dialog] " + dialog.getClass().getName() + texts(dialog.getWindow().getDecorView()));
		}
	}

	/** The dialog shown last, when it is still showing. */
	public Dialog topDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public View topWindow() {
		Dialog dialog = topDialog();
		if (dialog != null) {
			return dialog.getWindow().getDecorView();
		}
		return activities.get(activities.size() - 1).getWindow().getDecorView();
	}

	public View find(String idName) {
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
		if (id == 0) {
			id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
		}
		return id == 0 ? findText(topWindow(), idName) : topWindow().findViewById(id);
	}

	/** A view without an id is found by the text it shows (the union SDK's own views have none). */
	private static View findText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public boolean tap(String idName) {
		View view = find(idName);
		if (view == null) {
			System.out.println("[host] no view " + idName + " on the top window");
			return false;
		}
		view.performClick();
		settle();
		return true;
	}

	public boolean type(String idName, String text) {
		View view = find(idName);
		if (!(view instanceof EditText)) {
			System.out.println("[host] no text field " + idName + " on the top window");
			return false;
		}
		((EditText) view).setText(text);
		settle();
		return true;
	}

	public void back() {
		Dialog dialog = topDialog();
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		if (dialog != null) {
			dialog.dispatchKeyEvent(down);
			dialog.dispatchKeyEvent(up);
		} else {
			Activity top = activities.get(activities.size() - 1);
			top.dispatchKeyEvent(down);
			top.dispatchKeyEvent(up);
		}
		settle();
	}

	/** The top window's visible texts, with their ids. */
	public String screen() {
		return texts(topWindow()).trim();
	}

	public static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			String id = view.getId() > 0 ? idName(view) : "";
			if (text.length() > 0 || !id.isEmpty()) {
				sb.append("\n  ").append(id.isEmpty() ? "" : "[" + id + "] ").append(text.toString().replace('\n', ' '));
			}
		} else if (view.getId() > 0 && view.isClickable()) {
			sb.append("\n  [").append(idName(view)).append("]");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	private static String idName(View view) {
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (Exception e) {
			return "";
		}
	}

	/** Renders the top window to a PNG (needs the native graphics mode). */
	public void shot(String file) throws Exception {
		View root = topWindow();
		int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[host] " + width + "x" + height + " written to " + file);
	}
}
