package com.talsaren.android.resource.constant;

/** *
 * Description:Handle message id 
 */
public class TalsaRenHandlerMessageNum {
	/**Prompt popup window dismiss **/
	public static final int popupwindowDismiss = 1;
	/**Pop-up dialog box dismiss **/
	public static final int dialogDismiss = 2;
	/**Pop-up dialog box show **/
	public static final int dialogShow = 3;
	/**The floating ball shows**/
	public static final int floatViewShow = 4;
	/**The floating ball disappears **/
	public static final int floatViewDismiss = 5;
	/**The welcome message appears**/
	public static final int welcomeMessageShow = 6;
	/**The welcome message disappears**/
	public static final int welcomeMessageCancel = 7;
	/**Registration code message processing**/
	public static final int LoginRegCode = 11;
	
	/**Message processing timer**/
    public static final int purchaseTimer = 12;
	
	/**Processing of version update messages**/
    public static final int VersionUpdate = 13;
    
	/**Processing the main window message*/
    public static final int MainHandler = 14;
	
	
	/**Show the binding web view**/
	public static final int ShowWebviewBind = 15;
	/** Real-name authentication**/
	public static final int RealName = 16;
	/**Login interface login to register scanning processing**/
	public static final int CodeScan_fastlogin = 21;
	
	/**Login interface and registration scanning code processing**/
	public static final int CodeScan_regist = 22;
	
	/**Login interface Extend scanning processing**/
	public static final int CodeScan_promotion = 23;
	
	/**Login interface PC side scanning processing**/
	public static final int CodeScan_pc = 24;
	
	/**Clear the promotion input field**/
	public static final int edtTextClear_promotion = 25;
	/***jrttad**/
	public static final int jrttadMSG = 31;

	/***trackingio**/
	public static final int trackingioMsg = 32;
}
