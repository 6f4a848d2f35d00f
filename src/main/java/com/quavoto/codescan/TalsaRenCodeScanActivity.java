package com.quavoto.codescan;

import android.app.Activity;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltelio.skszj.longtu.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavoto.authorization.TalsaRenLemonFastLogin;
import com.quavoto.authorization.TalsaRenLemonRegist;
import com.quavoto.codescan.util.decoding.TalsaRenDecodeingMessage;
import com.talsaren.android.TalsaRen;
import com.talsaren.android.TalsaRenAsyncRequest;
import com.talsaren.android.resource.string.TalsaRenGetStringFromResource;
import com.talsaren.android.utils.DLog;
import com.talsaren.android.utils.TalsaRenMyToast;
import com.talsaren.android.variables.TalsaRenLemonClientVariables;
import com.talsaren.android.variables.TalsaRenLemonUrlsVariables;
import com.talsaren.android.variables.TalsaRenLemonUserVariables;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * 扫一扫：相机预览中识别二维码。
 * type=fastlogin / regist：把扫到的邀请码填入邀请码输入框；
 * type=pc：用当前登录的帐号确认 PC 端的扫码登录。
 */
public class TalsaRenCodeScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private static final String TAG = "ElteLioCodeScan";

	private String type;
	private Camera camera = null;
	private SurfaceHolder surfaceHolder;
	private boolean hasSurface = false;
	private HandlerThread decodeThread;
	private Handler decodeHandler;

	// 主线程：接收识别结果
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TalsaRenDecodeingMessage.cs_decode_succeeded:
				handleResult((String) msg.obj);
				break;
			case TalsaRenDecodeingMessage.cs_decode_failed:
				// 没有识别出来，取下一帧
				if (camera != null) {
					camera.setOneShotPreviewCallback(TalsaRenCodeScanActivity.this);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.com_talsaren_codescan_activity_capture);
		type = getIntent().getStringExtra("type");
		DLog.i(TAG, "扫码类型：" + type);

		TextView title = (TextView) findViewById(R.id.textview_title);
		title.setText(TalsaRenGetStringFromResource.getInstance().TalsaRenGetStringFromArray(this, "talsaren_scan_text"));
		findViewById(R.id.cs_imgview_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		surfaceHolder = ((SurfaceView) findViewById(R.id.cs_preview_view)).getHolder();

		// 识别线程
		decodeThread = new HandlerThread("TalsaRenDecode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == TalsaRenDecodeingMessage.cs_decode) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (hasSurface) {
			openCamera();
		} else {
			surfaceHolder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		decodeThread.quit();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	private void openCamera() {
		try {
			camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getSupportedFocusModes() != null
					&& parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			DLog.i(TAG, "打开相机失败：" + e);
			TalsaRenMyToast.showMessage(this, "无法打开相机");
			finish();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 相机的一帧（NV21），交给识别线程
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		decodeHandler.obtainMessage(TalsaRenDecodeingMessage.cs_decode, size.width, size.height, data).sendToTarget();
	}

	// 识别线程中执行
	private void decode(byte[] data, int width, int height) {
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			handler.obtainMessage(TalsaRenDecodeingMessage.cs_decode_succeeded, text).sendToTarget();
		} catch (ReaderException e) {
			handler.sendEmptyMessage(TalsaRenDecodeingMessage.cs_decode_failed);
		}
	}

	private void handleResult(String result) {
		DLog.i(TAG, "扫码结果：" + result);
		closeCamera();
		if ("fastlogin".equals(type)) {
			TalsaRenLemonFastLogin.edtinvitecode.setText(result);
			finish();
		} else if ("regist".equals(type)) {
			TalsaRenLemonRegist.edtRegistCodeNum.setText(result);
			finish();
		} else if ("pc".equals(type)) {
			pcLogin(result);
		} else {
			finish();
		}
	}

	/**
	 * PC 端扫码登录：二维码是 SDK 服务器上的确认地址，带上当前登录的帐号请求它（别的主机的地址不请求）
	 */
	private void pcLogin(String url) {
		if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(TalsaRenLemonUrlsVariables.API_LOGIN_URL).getHost())) {
			TalsaRenMyToast.showMessage(this, "二维码无效");
			finish();
			return;
		}
		Bundle parameters = new Bundle();
		parameters.putString("uid", TalsaRenLemonUserVariables.LOGIN_AUTH_USERID);
		parameters.putString("token", TalsaRenLemonUserVariables.LOGIN_AUTH_TOKEN);
		parameters.putString("pid", TalsaRenLemonClientVariables.GAME_ID);
		TalsaRenAsyncRequest.asyncRequest(url, parameters, "POST", 0, new TalsaRen.IRequestListener() {
			@Override
			public void onComplete(int code, final String message, String data) {
				DLog.i(TAG, "扫码登录：" + code + " " + message);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!TextUtils.isEmpty(message)) {
							TalsaRenMyToast.showMessage(TalsaRenCodeScanActivity.this, message);
						}
						finish();
					}
				});
			}

			@Override
			public void onMalformedURLException(MalformedURLException e) {
				finishOnUi();
			}

			@Override
			public void onIOException(IOException e) {
				finishOnUi();
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e) {
				finishOnUi();
			}
		});
	}

	private void finishOnUi() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TalsaRenMyToast.showMessage(TalsaRenCodeScanActivity.this, "网络异常，请稍后再试");
				finish();
			}
		});
	}
}
