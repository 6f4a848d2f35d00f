/*
 * Reports whether the device is online by requiring two separate checks to pass, both of which
 * query ConnectivityManager for the active network.
 */
package com.tools.libproject.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetConnectUtil_ {
	public static boolean hasNet(Context context) {
		// Both checks must pass: UMTS with no active network satisfies wifi but fails net, so the
		// result is false.
		return wifi(context) && net(context);
	};

	private static boolean wifi(Context context) {
		ConnectivityManager conn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager tele = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		boolean flag = false;
		// True when the active network is CONNECTED, or when telephony reports UMTS even without
		// an active network.
		if ((conn.getActiveNetworkInfo() != null
				&& conn.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) 
				|| tele.getNetworkType() == tele.NETWORK_TYPE_UMTS){
			flag = true;

		}

		return flag;

	}

	private static boolean net(Context context) {
		boolean hasNet = false;  
        ConnectivityManager cwjManager = (ConnectivityManager) context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo info = cwjManager.getActiveNetworkInfo();  
        // No active network gives false.
        if (info != null)  
            hasNet = info.isAvailable();  
  
        return hasNet;  
	}

}
