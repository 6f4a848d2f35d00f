package com.quavoto.dao;

/**
 * 登录帐号列表中的一项（本地保存的帐号）
 *
 */
public class TalsaRenPerson {
	private String type;
	private String nick_name;
	private String name;
	private String pwd;
	private String user_id;
	// 0：帐号，1：其他帐号登录
	private int listType;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getListType() {
		return listType;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}
}
