/*
 * Connects the game's JavaScript to native code. init binds each callable name to an APIBase
 * instance from APIBase.getInstance, keeps it in a static map and registers it with the Egret
 * player. call sends a named message the other way. Both use Global.nativeAndroid, so they need
 * the player that EgretPlayer.init creates.
 */
package com.lz;

import com.lz.api.APIBase;
import com.lz.api.Charge;
import com.lz.api.ExitInfo;
import com.lz.api.GetSysInfo;
import com.lz.api.HideLoading;
import com.lz.api.HttpRequest;
import com.lz.api.Login;
import com.lz.api.Logout;
import com.lz.api.Record;
import com.lz.api.ReportRole;
import com.lz.api.ShowLoading;

import java.util.HashMap;
import java.util.Map;

/**
 * JS Interface
 */
public class API {

    /**
     * The key is the name used from JavaScript. Binding a name twice replaces the earlier entry in
     * both the map and the player.
     */
    private static Map<String, APIBase> API_MAP = new HashMap<>();

    public static void init() {
        // sdk
        bind("login", Login.class);
        bind("logout", Logout.class);
        bind("charge", Charge.class);
        bind("exitInfo", ExitInfo.class);
        bind("reportRole", ReportRole.class);
        bind("showLoading", ShowLoading.class);
        bind("hideLoading", HideLoading.class);
        bind("record", Record.class);
        bind("getSysInfo", GetSysInfo.class);
        bind("httpRequest", HttpRequest.class);
    }

    public static void call(String cls, String data) {
        // cls names the JavaScript-side interface, and data is passed to it as a string.
        Global.nativeAndroid.callExternalInterface(cls, data);
    }

    static void bind(String cls, Class<? extends APIBase> t) {
        APIBase api = APIBase.getInstance(t);
        API_MAP.put(cls, api);
        Global.nativeAndroid.setExternalInterface(cls, api);
    }
}
