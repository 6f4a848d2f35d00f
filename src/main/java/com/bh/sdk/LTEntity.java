package com.bh.sdk;

/**
 * 联盟登录认证后的用户信息。
 */
public class LTEntity {

	private String uid;
	private String token;
	private String gameid;
	private String channelid;
	private String ext;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
}
