/*
 * Contract for request callbacks: handle turns the raw HttpResponse into a result object, with
 * hooks for success and failure.
 */
package com.tools.libproject.network;

import org.apache.http.HttpResponse;

public interface ICallback {
	Object handle(HttpResponse result);

	void onSuccess(Object obj);

	void onFilure(Exception e);
}
