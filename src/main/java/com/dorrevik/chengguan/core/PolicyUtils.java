/*
 * Records in a private preferences file whether the app has been used before. init must supply a
 * Context before isFirst or save, and the preferences object is created once on first use and then
 * shared.
 */
package com.dorrevik.chengguan.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PolicyUtils {

    private static Context context;
    private static String configName ="config";
    private static SharedPreferences sp;

    public static void init(Context context){
        PolicyUtils.context = context;
    }

    private static void getSharedPreference(Context c){
        if (sp==null)
            sp = c.getSharedPreferences(configName, Context.MODE_PRIVATE);
    }

    /*
    判断是否是第一次使用，true是第一次
     */
    public static boolean isFirst(){
        getSharedPreference(context);
        // Reads true until save stores false.
        return sp.getBoolean("isFirst", true);
    }
    /*
    保存不是第一次
     */
    public static void save(){
        getSharedPreference(context);
        sp.edit().putBoolean("isFirst",false).commit();
    }

}
