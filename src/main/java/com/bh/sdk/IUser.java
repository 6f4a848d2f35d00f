/*
 * User-account operations such as login, logout, exit, account centre, more games and role
 * reporting, plus flag queries.
 */
package com.bh.sdk;

public interface IUser {

	boolean IsShowMoreGames();

	void MoreGames();

	void accountcenter();

	boolean isltexitgame();

	void exitgame();

	String Extension();

	int IsMusic();

	void sendRoleInfo(RoleInfo roleInfo, LTEntity ltEntity);

	void showwindowmanager(boolean isbinder);

	void login();

	void logout();
}
