// The start's host: runs com.lz.MainActivity under Robolectric with the stand-ins and plays the player's
// actions on it (the game's script calling the bridge, taps, typing, back), printing what comes back.
package play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class Host {

	public final List<Activity> activities = new ArrayList<>();
	/** The intents the program started that go outside the app (dialer, browser, other apps), in order. */
	public final List<Intent> outside = new ArrayList<>();
	private int toastsSeen;
	private int dialogsSeen;

	/** Starts the stand-in server (once per JVM), then the game. */
	public static Host start() {
		standin.StandInServer.start();
		// the device's id, as a real device has one
		android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		String deviceId = "5d3c1a2b4e6f7a80";
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, deviceId);
		Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, deviceId);
		// the player allows the permissions the Lemon SDK asks for at init
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.talsaren.android.TalsaRenPermissions.permissions);
		Host host = new Host();
		host.activities.add(Robolectric.buildActivity(MainActivity.class).setup().get());
		host.settle();
		return host;
	}

	/** Starts the game and waits until the game's SDK adapter has been told its init succeeded. */
	public static Host startInited() {
		Host host = start();
		host.until(Host::adapterInited);
		return host;
	}

	/** What the adapter's login() checks before it opens the login view: its init callback has been delivered. */
	public static boolean adapterInited() {
		try {
			java.lang.reflect.Field field = com.lz.SDK.class.getDeclaredField("adapter");
			field.setAccessible(true);
			Object adapter = field.get(null);
			field = adapter.getClass().getDeclaredField("inited");
			field.setAccessible(true);
			return field.getBoolean(adapter);
		} catch (ReflectiveOperationException e) {
			return false;
		}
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
				outside.add(intent);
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
		PopupWindow latest = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (latest != null && latest.isShowing() != popupShowing) {
			popupShowing = latest.isShowing();
			if (popupShowing) { // a drop-down shown over the top dialog: it is the top window until a newer dialog shows
				popupOver = topDialog();
				System.out.println("[popup]" + texts(latest.getContentView()));
			}
		}
	}

	private boolean popupShowing;
	private Dialog popupOver;

	/** The dialog shown last of those still showing. */
	public Dialog topDialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) { // a dialog under one that closed is on top again
			if (dialogs.get(i).isShowing()) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	public View topWindow() {
		Dialog dialog = topDialog();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing() && dialog == popupOver) {
			return popup.getContentView();
		}
		if (dialog != null) {
			return dialog.getWindow().getDecorView();
		}
		return activities.get(activities.size() - 1).getWindow().getDecorView();
	}

	public View find(String idName) {
		if (idName.matches(".+#\\d+")) { // "ID#N": the N-th view with that id, e.g. the N-th item of a list or grid
			List<View> all = new ArrayList<>();
			View first = find(idName.substring(0, idName.lastIndexOf('#')));
			if (first != null) {
				collectById(topWindow(), first.getId(), all);
			}
			int n = Integer.parseInt(idName.substring(idName.lastIndexOf('#') + 1));
			return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
		}
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
		if (id == 0) {
			id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
		}
		View view = id == 0 ? findText(topWindow(), idName) : topWindow().findViewById(id);
		return view != null || id == 0 ? view : findOnFloatingWindows(id);
	}

	/** A view on a window the app added to the window manager itself, above the others (the float ball). */
	private static View findOnFloatingWindows(int id) {
		android.view.WindowManager wm = (android.view.WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
		List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
		for (int i = windows.size() - 1; i >= 0; i--) {
			View view = windows.get(i).findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		return null;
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
		AdapterView<?> list = listOf(view);
		if (list != null && !view.hasOnClickListeners()) { // an item of a list or grid: the item click a touch on it gives
			int position = list.getPositionForView(view);
			list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
		settle();
		return true;
	}

	private static AdapterView<?> listOf(View view) {
		for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
			if (p instanceof AdapterView) {
				return (AdapterView<?>) p;
			}
		}
		return null;
	}

	private static void collectById(View view, int id, List<View> into) {
		if (view.getId() == id) {
			into.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectById(((ViewGroup) view).getChildAt(i), id, into);
			}
		}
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

	/** Registers an app as installed on the phone, e.g. com.tencent.mobileqq (QQ) or com.tencent.mm (WeChat). */
	public void installApp(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * The web view on the top window (or on a dialog under it) loads the page it was asked to load, as the phone's
	 * engine would but without running its script: it requests the page through the stand-ins, follows redirects
	 * (asking its WebViewClient first) and tells the client of each page started and of the last one finished or failed.
	 */
	public void web() throws Exception {
		WebView view = null;
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
			view = dialogs.get(i).isShowing() ? webView(dialogs.get(i).getWindow().getDecorView()) : null;
		}
		view = view != null ? view : webView(activities.get(activities.size() - 1).getWindow().getDecorView());
		if (view == null) {
			System.out.println("[host] no web view on the top window");
			return;
		}
		WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
		client = client != null ? client : new WebViewClient();
		String url = Shadows.shadowOf(view).getLastLoadedUrl();
		while (url != null) {
			client.onPageStarted(view, url, null);
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setInstanceFollowRedirects(false);
			int status = connection.getResponseCode();
			String next = connection.getHeaderField("Location");
			connection.disconnect();
			System.out.println("[host] web view " + status + " " + url);
			if (status / 100 == 3 && next != null) {
				url = client.shouldOverrideUrlLoading(view, next) ? null : next;
			} else {
				if (status >= 400) {
					client.onReceivedError(view, WebViewClient.ERROR_UNKNOWN, "HTTP " + status, url);
				} else {
					client.onPageFinished(view, url);
				}
				url = null;
			}
		}
		settle();
	}

	private static WebView webView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
