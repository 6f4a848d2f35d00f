/*
 * Singleton front for payment: init fetches component 2 from ComponentFactory as IPay, and
 * UnionSDKPay forwards a product to it, doing nothing until init has stored a component.
 */
package com.bh.sdk.components;

import com.bh.sdk.ComponentFactory;
import com.bh.sdk.IPay;
import com.bh.sdk.LTProduct;

//支付组件
public class UnionSDKPayInterface {
	private static UnionSDKPayInterface instance;
	private IPay payComponent;
	

	private UnionSDKPayInterface() {
	}
	//懒汉模式
	public static UnionSDKPayInterface getInstance() {
		if (instance == null) {
			instance = new UnionSDKPayInterface();
			
		}
		return instance;
	}

	public void init() {
		payComponent = (IPay)ComponentFactory.getInstance().initComponent(2);
	}
	
	public void UnionSDKPay(LTProduct ltProduct){
		if(payComponent == null){
			return;
		}
		payComponent.pay(ltProduct);
	}

}
