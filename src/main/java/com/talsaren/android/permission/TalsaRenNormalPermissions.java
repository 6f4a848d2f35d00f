package com.talsaren.android.permission;

/*
   功能描述： SDK 普通权限
*/
public class TalsaRenNormalPermissions {
}
