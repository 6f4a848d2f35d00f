/*
 * Looks up nine drawable resource IDs by fixed names through TalsaRenRhelperUtil and caches them
 * in public static fields, so other code can read them later without a Context. Every field reads
 * 0 until addRescourceByLanguage has run, so it must be called with a Context before any of them
 * are used, and each call overwrites all nine.
 */
package com.renvonix;

import android.content.Context;

import com.talsaren.android.utils.TalsaRenRhelperUtil;

public class TalsaRenRescourceManage
{
    /**
     * The four change_* IDs are set to 0 explicitly, but like the other five they keep that value
     * only until addRescourceByLanguage fills them.
     */
    public static int change_left = 0;

    public static int change_right = 0;

    public static int change_top = 0;

    public static int change_bottom = 0;

    public static int leftMenuResource;

    public static int rightMenuResource;

    public static int defaultResource;

    public static int focusLeftResource;

    public static int focusRightResource;

    /**
     * The names passed here are constants, so repeated calls with the same Context resolve the
     * same IDs; what an unknown name yields is decided by TalsaRenRhelperUtil.
     */
    public static void addRescourceByLanguage(Context context)
    {
        leftMenuResource = TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_menu_left_zh_cn");
        rightMenuResource = TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_menu_right_zh_cn");
        defaultResource = TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_default");
        focusLeftResource = TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_focus_left_zh_cn");
        focusRightResource = TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_focus_right_zh_cn");
        change_left = TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_change_left");
        change_right = TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_change_right");
        change_top = TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_change_top");
        change_bottom = TalsaRenRhelperUtil.getDrawableResIDByName(context, "com_talsaren_float_change_bottom");
    }

}
