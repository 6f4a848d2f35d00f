package com.bh.sdk;

/**
 * 支付商品信息。
 */
public class LTProduct {

	private String productId;
	private String productName;
	private String productDesc;
	private String price;
	private String coinNum;
	private String buyNum;
	private String currency;
	private String rate;
	private String extension;
	private String orderId;
	private String webextension;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(String coinNum) {
		this.coinNum = coinNum;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getOrderId() {
		return orderId;
	}

	/** 联盟订单号 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setWebextension(String webextension) {
		this.webextension = webextension;
	}
}
