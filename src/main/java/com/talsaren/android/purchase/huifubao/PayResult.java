package com.talsaren.android.purchase.huifubao;

import java.util.Map;

/**
 * 支付宝返回结果：resultStatus 为 9000 支付成功，8000 确认中，6001 取消，其它失败
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};result={" + result + "}";
	}
}
