package com.renvonix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 悬浮窗标识
 */
public class TalsaRenFloatViewSharedPreferences {
    private static SharedPreferences preferences = null; 
    private final static  String FLOATVIEW_PREFERENCE = "TalsaRenUserFloatViewPreferences"; 
    
    /**
     * 获取SharedPreferences
     * @param context
     * @return
     */
    public static SharedPreferences getInstance( Context context){  
        if(preferences == null){  
            preferences = context.getSharedPreferences(FLOATVIEW_PREFERENCE, Context.MODE_PRIVATE);  
        }  
        return preferences;
    }
    
    /** 
     * 获取用户操作SharedPreferences里面需要的信息
     * @param context
     * @param key 所传参数代表需要获取的对应的key值
     * @return 返回key值对应的信息
     */
    public static boolean TalsaRenFloatViewGetBool(Context context,String key) {  
    	return getInstance(context).getBoolean(key, true);
    }
    
    /** 
     * 设置用户操作SharedPreferences里面需要的信息
     * @param context 
     * @param key 第一个参数代表存放信息的key
     * @param values 第二个参数代表存放信息的values 
     */
    public static void TalsaRenFloatViewSetBool(Context context,String key,boolean values)
    {
    	SharedPreferences.Editor editor=getInstance(context).edit();
    	editor.putBoolean(key, values);
    	editor.commit();
    }
}
