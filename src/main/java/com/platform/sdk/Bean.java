package com.platform.sdk;

/** 登录成功后服务器返回的用户信息 */
public class Bean {
	private String user_id;
	private String user_name;
	private String sign;
	private String nikeName;
	private String sex;
	private String headImg;
	private String loginType;
	private String need_bind;
	private String activated;
	private String expand_user_name;
	private String field_expand_int_02;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public void setNeed_bind(String need_bind) {
		this.need_bind = need_bind;
	}

	public void setActivated(String activated) {
		this.activated = activated;
	}

	public void setExpand_user_name(String expand_user_name) {
		this.expand_user_name = expand_user_name;
	}

	public void setField_expand_int_02(String field_expand_int_02) {
		this.field_expand_int_02 = field_expand_int_02;
	}
}
