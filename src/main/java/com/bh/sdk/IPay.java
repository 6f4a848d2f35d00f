/*
 * Payment entry point that takes one LTProduct describing the purchase.
 */
package com.bh.sdk;

public interface IPay {
	void pay(LTProduct entity);
}
