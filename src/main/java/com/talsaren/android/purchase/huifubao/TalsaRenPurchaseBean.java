package com.talsaren.android.purchase.huifubao;

/**
 * 充值订单信息：由统一层填写，交给 TalsaRen.webPurchase
 */
public class TalsaRenPurchaseBean {
	private String cpOrderId; // 订单号（统一层 billno）
	private String itemId; // 商品id
	private String itemName; // 商品名称
	private String price; // 金额
	private String roleId; // 角色id
	private String server_id; // 服务器id

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getServer_id() {
		return server_id;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	@Override
	public String toString() {
		return "TalsaRenPurchaseBean [cpOrderId=" + cpOrderId + ", itemId=" + itemId + ", itemName=" + itemName
				+ ", price=" + price + ", roleId=" + roleId + ", server_id=" + server_id + "]";
	}
}
