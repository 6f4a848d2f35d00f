/*
 * Collects server endpoint addresses as shared static strings, split into groups by blank lines.
 * None of the fields is final, and all but one start empty, so any assignment at runtime replaces
 * the value for every reader in the process.
 */
package com.talsaren.android.variables;

/** SDK 相关服务器 API 收集 */
public class TalsaRenLemonUrlsVariables {
	
	/**
	 * These start empty, so any code that builds a request from one of them gets an empty address
	 * until the field has been assigned.
	 */
	public static String API_REALNAME_URL = "";
	public static String API_REGIST_URL = "";
	public static String API_FREGIST_URL = "";
	public static String API_LOGIN_URL = "";
	public static String API_PHONE_LOGIN = "";
	public static String API_PHONE_LOGIN_TWICE = "";
	public static String API_PHONE_LOGIN_SEND = "";
	public static String API_PHONE_LOGIN_SEND3 = "";
	public static String API_PHONE_LOGIN_GET_GRAPH_CODE = "";
	public static String API_PHONE_LOGIN_SEND_VOICE = "";
	public static String API_PHONE_LOGIN_TWO_LOGIN = "";
	public static String API_PHONE_LOGIN_REGIST = "";
	public static String API_PHONE_LOGIN_MOBILE_REG = "";
	public static String API_PHONE_LOGIN_REGIST2 = "";
	public static String API_FIND_PW_URL = "";
	
	public static String WEB_USERCENTER_URL = "";
	public static String SERVER_LIST = "";
	public static String GET_PAY_CHANNEL = "";
	public static String MPAY = "";
	public static String PAY_MARK = "";
    public static String YK_PAY = "";
    public static String YK_ACCOUNT = "";
    public static String BIND_ACCOUNT_ACTION = "";
    
    /**
     * The fields from here to the end follow the same rule: each is public, static and
     * reassignable from anywhere.
     */
    public static String VALIDN = "";
	public static String WEB_MESSAGE_NUM_URL = "";
	public static String WEB_MESSAGE_URL = "";
	public static String WEB_QUESTION_ASK_URL = "";
	public static String WEB_FORUM_URL = "";
	public static String WEB_HOME_URL = "";
	public static String EXT_PROMOTER = "";

	public static String IS_BIND_MOB_URL = "";
	public static String IS_GET_GIFT = "";
	public static String ADD_GIFT_DATA = "";
	public static String BIND_MOB_URL = "";
	public static String PURCHASE_URL = "";
	public static String PURCHASE_LOG_FILE = "";
	public static String COUNT_FOR_SDK = "";
	public static String ADD_EVENT_LOG = "";
	public static String REQUEST_NOTICE_MSG = "";
	/**
	 * This is the only field that holds a complete address from the start, so it can be read
	 * before anything has been assigned.
	 */
	public static String ADS_CONFIGURATION = "http://p.gamesdk.example/apimob/unionConfig";
	public static String CHECK_USER_INFO = "";
	public static String CHANGE_PWD = "";
	public static String BIND_ACCOUNT = "";
	public static String REG_Code = "";
}
