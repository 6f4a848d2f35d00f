// Stand-in for the QQ Connect SDK's com.tencent.tauth.UiError: the fields the app logs.
package com.tencent.tauth;

public class UiError {
	public int errorCode;
	public String errorMessage;
	public String errorDetail;
}
