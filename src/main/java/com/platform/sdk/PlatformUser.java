/*
 * Implements the union layer's user interface by delegating each call to the PlatformSDK
 * singleton, passing along the activity given to the constructor. Constructing an instance also
 * initializes the SDK with the union layer's config. So an instance must exist before login or any
 * other call reaches PlatformSDK. The bind, gift, float view and QR calls log a marker, then
 * forward their arguments unchanged.
 */
package com.platform.sdk;

import android.app.Activity;

import com.bh.sdk.IUser;
import com.bh.sdk.Interface.LTUnionExtension;
import com.bh.sdk.LTEntity;
import com.bh.sdk.RoleInfo;
import com.bh.sdk.UnionSDKInterface;
import com.bh.sdk.ltlistener.IBindListener;
import com.bh.sdk.ltlistener.IGiftListener;
import com.bh.sdk.utils.SDKTools;

public class PlatformUser extends LTUnionExtension implements IUser {

	/**
	 * Handed to PlatformSDK at initialization and to each delegating call that takes an activity.
	 */
	private Activity context;

	public PlatformUser(Activity context) {
		this.context = context;
		// Initializes here, so creating this object is what starts TalsaRen and its init callback.
		initSDK();
	}

	public void initSDK() {
		PlatformSDK.getInstance().initSDK(context,
				UnionSDKInterface.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		PlatformSDK.getInstance().login(context);
	}

	@Override
	public void logout() {
		PlatformSDK.getInstance().logout(context);
	}

	@Override
	public boolean isltexitgame() {
		return PlatformSDK.getInstance().isltexitgame();
	}

	@Override
	public void exitgame() {
		PlatformSDK.getInstance().exitgame(context);
	}

	@Override
	public void accountcenter() {
		PlatformSDK.getInstance().accountcenter(context);

	}

	@Override
	public void showwindowmanager(boolean isshow) {
		PlatformSDK.getInstance().showwindowmanager(context, isshow);

	}

	@Override
	public void sendRoleInfo(RoleInfo roleinfo, LTEntity entity) {
		PlatformSDK.getInstance().sendRoleInfo(roleinfo, entity);

	}

	/**
	 * Returns the constant 2 without consulting PlatformSDK.
	 */
	@Override
	public int IsMusic() {
		return 2;
	}

	@Override
	public boolean IsShowMoreGames() {
		return false;
	}

	@Override
	public void MoreGames() {

	}

	@Override
	public String Extension() {
		return "";
	}

	@Override
	public void isDefaultShowWindowManager(boolean isshow) {
		SDKTools.logd("isDefaultShowWindowManager:这里是我们的重写实现");
		PlatformSDK.getInstance().isDefaultShowWindowManager(isshow);
	}

	/**
	 * Uses the activity passed to this call, not the one stored at construction.
	 */
	@Override
	public void showWindowManager(final Activity context, String serverid,
			String playerid, String extension) {
		SDKTools.logd("showWindowManager:这里是我们的重写实现");
		SDKTools.logd("serverid:"+serverid+"playerid:"+playerid);
		PlatformSDK.getInstance().showWindowManager(context, serverid, playerid, extension);
	}

	/**
	 * Removes the view from PlatformSDK's stored activity, even if it was opened on a different
	 * activity passed to showWindowManager.
	 */
	@Override
	public void closeWindowManager() {
		SDKTools.logd("closeWindowManager:这里是我们的重写实现");
		PlatformSDK.getInstance().closeWindowManager();
	}

	@Override
	public void isUserBind(IBindListener iBindListener) {
		SDKTools.logd("isUserBind:这里是我们的重写实现");
		PlatformSDK.getInstance().isUserBind(iBindListener);
	}

	@Override
	public void getIntoBindWeb() {
		SDKTools.logd("getIntoBindWeb:这里是我们的重写实现");
		PlatformSDK.getInstance().getIntoBindWeb();
	}

	@Override
	public void isUserReceiveAward(IGiftListener iGiftListener) {
		SDKTools.logd("isUserReceiveAward:这里是我们的重写实现");
		PlatformSDK.getInstance().isUserReceiveAward(iGiftListener);
	}

	/**
	 * Relies on an earlier successful login, which sets the user id that PlatformSDK sends.
	 */
	@Override
	public void LTUserReceivedReward() {
		SDKTools.logd("isUserReceiveAward:这里是我们的重写实现");
		PlatformSDK.getInstance().LTUserReceivedReward();
	}

	@Override
	public void LTQrSweepForPc() {
		SDKTools.logd("isUserReceiveAward:这里是我们的重写实现");
		PlatformSDK.getInstance().LTQrSweepForPc();
	}

}
