package com.bh.sdk.ltlistener;

/**
 * Same shape as IBindAccountListener without carryOn; data holds a JSON string.
 */
public interface ISurveyListener {
	/**
	 * 返回调查问卷结果
	 * @param posotype 请求类型
	 * @param data  文件json
	 */
	public void oncomplete(int posotype,String data);
}
