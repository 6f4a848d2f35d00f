/*
 * Holds shared constants. segment names the table and the channel fields name the rows or columns
 * that the parameter classes pass to the db calls. SCOPE is a comma-separated Weibo permission
 * list.
 */
package com.talsaren.android.adstrack;

public class TalsaRenUnionConfig {

    /**
     * 微博权限
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog";

    /**
     * default Table Name
     */
    public static String segment = "DefaultUnionConfig";
    /**
     * 新浪表 默认数据列名
     */
    public static String sina_channel = "sina";

    /**
     * qq表 默认数据列名
     */
    public static String qq_channel = "qq";

    /**
     * qq表 默认数据列名
     */
    public static String qqweibo_channel = "qqweibo";

    /**
     * 微信表 默认数据列名
     */
    public static String wechat_channel = "wechat";

    /**
     * 京东表 默认数据列名
     */
    public static String jd_channel = "jd";

    /**
     * trackingio表 默认数据列名
     */
    public static String trackingio_channel = "trackingio";
}
