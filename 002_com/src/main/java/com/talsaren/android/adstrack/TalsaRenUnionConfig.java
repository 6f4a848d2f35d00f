package com.talsaren.android.adstrack;

/**
 * Channel names used as row keys under the table named by segment. Changing a value changes which
 * stored row the parameter parsers read and write.
 */
public class TalsaRenUnionConfig {
	
	//存值的表名
	public static String segment="DefaultUnionConfig";
	
	//新浪渠道名 channel
	public static String sina_channel="sina";
	
	//qq渠道名 channel
	public static String qq_channel="qq";
	
	/**
     * 登录：权限
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog";//微博通过appid,关注官方微博
	
	//qq微博渠道名 channel
	public static String qqweibo_channel="qqweibo";
	
	//微信渠道名 channel
	public static String wechat_channel="wechat";
	
	//京东渠道名 channel
	public static String jd_channel="jd";
	//trackingio渠道名 channel
	public static String trackingio_channel="trackingio";
}
