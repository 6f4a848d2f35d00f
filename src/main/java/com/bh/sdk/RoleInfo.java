/*
 * Holds one role's data for reporting, with a getter and setter for each field. Most fields start
 * as "0", but playerid and serverid start as null and must be set. DetectionParam checks that
 * these two are present before a report is sent.
 */
package com.bh.sdk;

import android.annotation.SuppressLint;

/**
 * 角色信息
 * 
 */
public class RoleInfo {
	// 数据上报提交类型：0：创建角色，1：选择角色，2，老用户登陆
	private String sendtype = "0";
	// 角色ID
	private String playerid;
	// 角色名称
	private String rolename = "0";
	// 角色等级
	private String rolelevel = "0";
	// 角色vip等级
	private String viplevel = "0";
	// 区服ID
	private String serverid;
	// 公会/帮派
	private String laborunion = "0";
	// 服务器名称
	private String servername = "0";
	// 角色创建时间
	private String roleCreateTime = "0";
	// 角色升级时间
	private String roleLevelMTime = "0";

	/**
	 * Defaults to "0", like the other optional fields.
	 */
	private String extension="0";


	public String getSendtype() {
		return sendtype;
	}

	public void setSendtype(String sendtype) {
		this.sendtype = sendtype;
	}

	public String getPlayerid() {
		return playerid;
	}

	public void setPlayerid(String playerid) {
		this.playerid = playerid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getRolelevel() {
		return rolelevel;
	}

	public void setRolelevel(String rolelevel) {
		this.rolelevel = rolelevel;
	}

	public String getViplevel() {
		return viplevel;
	}

	public void setViplevel(String viplevel) {
		this.viplevel = viplevel;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getLaborunion() {
		return laborunion;
	}

	public void setLaborunion(String laborunion) {
		this.laborunion = laborunion;
	}

	public String getServername() {
		return servername;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

	// 返回首个缺失的必填字段名，全部有效时返回 "success"
	@SuppressLint("NewApi")
	public static String DetectionParam(RoleInfo roleInfo){

		// Player id is checked first, so when both ids are missing the result is "Playerid".
		String playerid;
		String serverid;
		try {
			// A null roleInfo or a null playerid throws here, and the catch maps that to
			// "Playerid" as well.
			playerid = roleInfo.getPlayerid();
			if (playerid.isEmpty()) {
				return "Playerid";
			}
		} catch (Exception e) {return "Playerid";
		}
		try {
			// For example, playerid "1001" with serverid null throws, so the catch returns
			// "Serverid". An empty serverid "" also returns "Serverid". A blank string such as " "
			// is not empty, so it passes.
			serverid = roleInfo.getServerid();
			if (serverid.isEmpty()){
				return "Serverid";
			}
		} catch (Exception e) {
			return "Serverid";
		}
		return "success"; }

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getRoleLevelMTime() {
		return roleLevelMTime;
	}

	public void setRoleLevelMTime(String roleLevelMTime) {
		this.roleLevelMTime = roleLevelMTime;
	}
}
