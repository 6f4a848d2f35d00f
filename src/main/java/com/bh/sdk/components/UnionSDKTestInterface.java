/*
 * Lazily created singleton whose init fetches component 3 from ComponentFactory, casts it to
 * ITestin and keeps it in a private field.
 */
package com.bh.sdk.components;

import com.bh.sdk.ComponentFactory;
import com.bh.sdk.ITestin;

public class UnionSDKTestInterface {
	private static UnionSDKTestInterface instance;
	private ITestin testinComponent;
	

	private UnionSDKTestInterface() {
	}
	
	public void init(){
		testinComponent  = (ITestin)ComponentFactory.getInstance().initComponent(3);
		
	}
	//懒汉模式
	public static UnionSDKTestInterface getInstance() {
		if (instance == null) {
			instance = new UnionSDKTestInterface();
			
		}
		return instance;
	}

}
