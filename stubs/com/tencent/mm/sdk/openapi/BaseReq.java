// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.BaseReq (libammsdk.jar): a request the app sends to WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
