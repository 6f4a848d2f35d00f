package com.quavoto.codescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bh.sdk.Interface.LTUnionSDK;
import com.eltelio.skszj.longtu.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import play.Host;
import play.Logins;
import standin.LemonFloatServer;
import standin.LemonServer;
import standin.UnionServer;

@RunWith(RobolectricTestRunner.class)
public class QrSweepForPcTest {

	private static Activity top(Host host) {
		return host.activities.get(host.activities.size() - 1);
	}

	/** The preview surface comes up: the scan screen opens Robolectric's camera on it. */
	private static Camera startPreview(Activity scan) throws Exception {
		ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf((SurfaceView) scan.findViewById(R.id.cs_preview_view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Field field = TalsaRenCodeScanActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(scan);
	}

	/** The camera delivers one NV21 frame to the preview callback: the QR code of text, or a blank wall for null. */
	private static void showToCamera(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = text == null ? new BitMatrix(size.width, size.height) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		Shadows.shadowOf(camera).invokePreviewCallback(frame);
	}

	// refused before a login and for a guest; after an account login the scan screen opens, reads frames until
	// one holds a code, and the code the PC shows signs the PC in as that account through the server
	@Test
	public void scanSignsThePcIn() throws Exception {
		Host host = Host.start();
		assertTrue(host.until(() -> UnionServer.events().contains("SDK_INIT_OK")));
		LTUnionSDK.getInstance().LTQrSweepForPc();
		host.settle();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		host.js("login", "");
		host.tap("lemonphonelogin");
		host.tap("button1");
		String guest = host.lastReceived("loginSuccess");
		LTUnionSDK.getInstance().LTQrSweepForPc();
		host.settle();
		assertEquals("游客没有授权码,非用户中心使用身份禁止登陆", ShadowToast.getTextOfLatestToast());
		assertFalse(top(host) instanceof TalsaRenCodeScanActivity);

		Logins.registerWith(host, "qruser", "abc12345");
		assertTrue(host.until(() -> !host.lastReceived("loginSuccess").equals(guest)));
		LTUnionSDK.getInstance().LTQrSweepForPc();
		assertTrue(host.until(() -> top(host) instanceof TalsaRenCodeScanActivity));

		String qr = LemonFloatServer.pcQrCode();
		Activity scan = top(host);
		Camera camera = startPreview(scan);
		showToCamera(camera, null);
		host.settle();
		assertFalse(scan.isFinishing());
		showToCamera(camera, qr);
		assertTrue(host.until(scan::isFinishing));
		assertEquals("PC端登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(LemonServer.byName("qruser").userId, LemonFloatServer.pcLogins.get(qr.substring(qr.indexOf('=') + 1)));

		// a code that points at another host is not requested: the account's token stays on the phone
		LTUnionSDK.getInstance().LTQrSweepForPc();
		assertTrue(host.until(() -> top(host) instanceof TalsaRenCodeScanActivity && top(host) != scan));
		Activity other = top(host);
		showToCamera(startPreview(other), LemonFloatServer.pcQrCode().replace(LemonServer.PROD_HOST, "pc.example"));
		assertTrue(host.until(other::isFinishing));
		assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
	}
}
