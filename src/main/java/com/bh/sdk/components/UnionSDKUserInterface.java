/*
 * Singleton front for login and account features, where init must run before anything else works.
 * init fetches component 1 as IUser. Only when UnionSDKInterface reports the extension flag "1"
 * does it fetch component 1 again, cast to LTUnionExtension. The UnionSDK* methods forward to the
 * IUser component and the other public methods forward to the extension. Each method checks its
 * target for null and returns nothing or a fixed default when the target is absent.
 */
package com.bh.sdk.components;

import android.app.Activity;

import com.bh.sdk.ComponentFactory;
import com.bh.sdk.IUser;
import com.bh.sdk.Interface.LTUnionExtension;
import com.bh.sdk.LTEntity;
import com.bh.sdk.RoleInfo;
import com.bh.sdk.UnionSDKInterface;
import com.bh.sdk.ltlistener.IBindAccountListener;
import com.bh.sdk.ltlistener.IBindListener;
import com.bh.sdk.ltlistener.IGiftListener;
import com.bh.sdk.ltlistener.IGuestListener;
import com.bh.sdk.utils.SDKTools;

//登录组件
public class UnionSDKUserInterface {
	private static UnionSDKUserInterface instance;
	private IUser userComponent;
	public IGiftListener iGiftListener;
	/**
	 * Stays null unless init saw the flag "1"; every extension method below then returns at once,
	 * so the listeners passed to them are never called.
	 */
	private LTUnionExtension ltUnionExtension;
	

	private UnionSDKUserInterface() {
	}
	
	public void init()
	{
		// If init is called again, both fields are replaced, except that the extension field keeps
		// its old value when the flag is no longer "1".
		userComponent  = (IUser)ComponentFactory.getInstance().initComponent(1);
		//初始化LT扩展
		if("1".equals(UnionSDKInterface.getInstance().getLTExtention()))
		{
			SDKTools.logd("LTUnionExtension is init");
			// Uses the same id 1 as the user component, so the object returned for id 1 must also
			// implement LTUnionExtension, or this cast throws ClassCastException.
			ltUnionExtension = (LTUnionExtension)ComponentFactory.getInstance().initComponent(1);
		}
		
		
	}
	
	/**
	 * 是否需要LT默认整个过程浮标管理工具隐藏（只显示绑定和成就领取提示）或者显示true 显示
	 * @param isDefaultShowWM 默认值false
	 */
	public void isDefaultShowWindowManager(boolean isDefaultShowWM){
		if(ltUnionExtension == null){return;}
		ltUnionExtension.isDefaultShowWindowManager(isDefaultShowWM);
	}
	/**
	 * LT 浮标管理工具显示
	 * @param activity 当前窗口
	 * @param roleid 角色ID
	 * @param rolename 角色名称
	 * @param eventJson 一些其他的参数，json
	 */
	public void showWindowManager(Activity activity,String roleid,String rolename,String eventJson){
		if(ltUnionExtension == null){return;}
		ltUnionExtension.showWindowManager(activity,roleid,rolename,eventJson);
	}
	public void closeWindowManager(){
		if(ltUnionExtension == null){return;}
		ltUnionExtension.closeWindowManager();
	}
	/**
	 * 是否绑定
	 */
	public void  isUserBind(IBindListener iBindListener){
		if(ltUnionExtension == null){return;}
		ltUnionExtension.isUserBind(iBindListener);
	}
	/**
	 * 跳转到绑定页面
	 */
	public void getIntoBindWeb(){
		if(ltUnionExtension == null){return;}
		ltUnionExtension.getIntoBindWeb();
	}
	/**
	 * 判断用户是否领取成就类礼包
	 */
	public void isUserReceiveAward(IGiftListener iGiftListener){
		if(ltUnionExtension == null){return;}
		ltUnionExtension.isUserReceiveAward(iGiftListener);
	}
	/*
	 * 用户已领取过奖励
	 */
	public void LTUserReceivedReward(){
		if(ltUnionExtension == null){return;}
		ltUnionExtension.LTUserReceivedReward();
	}
	/**
	 * 用户PC端扫码登录
	 */
	public void LTQrSweepForPc(){
		if(ltUnionExtension == null){return;}
		ltUnionExtension.LTQrSweepForPc();
	}
	/**
	 * 判断用户是否游客
	 */
	public void LTIsGuest(Activity activity,IGuestListener iGuestListener){
		if(ltUnionExtension == null){return;}
		ltUnionExtension.LTIsGUest(activity,iGuestListener);
	}
	/**
	 * 转游/绑定入口，请传入入口类型type
	 */
	public void LTGuestBind(Activity activity,int type,IBindAccountListener iBindAccountListener){
		if(ltUnionExtension == null){return;}
		// type is passed through unchanged; this layer does not check its value.
		ltUnionExtension.LTGuestBind(activity, type, iBindAccountListener);
	}
	//懒汉模式
	public static UnionSDKUserInterface getInstance() {
		if (instance == null) {
			instance = new UnionSDKUserInterface();
		}
		return instance;
	}
	public void UnionSDKShowLoginView() {
		if(userComponent == null){
			return;
		}
		userComponent.login();
	}
	
	public void UnionSDKLogout() {
		if(userComponent == null){
			return;
		}
		userComponent.logout();
	}
	public void UnionSDKShowUserCenter() {
		if(userComponent == null){
			return;
		}
		userComponent.accountcenter();
	}
	public void UnionSDKShowExitgame() {
		if(userComponent == null){
			return;
		}
		userComponent.exitgame();
	}

	/**
	 * Unlike isDefaultShowWindowManager and showWindowManager, this goes to the IUser component,
	 * so it works without the extension.
	 */
	public void UnionSDKShowWindowManager(boolean bShow) {
		if(userComponent == null){
			return;
		}
		userComponent.showwindowmanager(bShow);
	}
	
	/**
	 * Returns true when no user component is present, the same default that
	 * UnionSDKIsShowMoreGames uses.
	 */
	public boolean UnionSDKIsLTExitGame()
	{
		if(userComponent == null){
			return true;
		}
		return userComponent.isltexitgame();
		
	}
	
	public void UnionSDKRoleInfo(RoleInfo mRoleInfo, LTEntity ltEntity)
	{
		if(userComponent == null){
			return;
		}
		userComponent.sendRoleInfo(mRoleInfo,ltEntity);
		
	}
	
	/**
	 * 是否需要游戏自己处理音乐
	 * @return 组件未初始化时返回2
	 */
	public int UnionSDKIsMusic()
	{
		
		if(userComponent == null){
			return 2;
		}
		return userComponent.IsMusic();
		
	}
	
	/**
	 * 是否显示更多游戏
	 */
	public boolean UnionSDKIsShowMoreGames() {
		if(userComponent == null){
			return true;
		}
		return userComponent.IsShowMoreGames();
	}
	
	/**
	 * 更多游戏入口
	 */
	public void UnionSDKMoreGames() {
		if(userComponent == null){
				return;
		}
		userComponent.MoreGames();
	}
	
	
	/**
	 * 渠道扩展接口
	 */
	public String UnionSDKExtension(){
		// Returns an empty string rather than null when no component is present, so callers can
		// use the result without a null check.
		if(userComponent == null){
			return "";
		}
		return userComponent.Extension();
	}
}
