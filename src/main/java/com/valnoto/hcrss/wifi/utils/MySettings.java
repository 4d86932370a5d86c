/*
 * Stores and reads login results as strings in one private SharedPreferences file named
 * com.example.test, under the keys openId, access_token and userProf. Each accessor delegates to
 * the two generic helpers, which open the preferences file on every call. Getters return an empty
 * string for keys never written, so callers test with an emptiness check rather than null.
 */
package com.valnoto.hcrss.wifi.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySettings {
    /****************************** openId ************************************/
    public static void setOpenId(Context context, String value){
        // The boolean result of the write is dropped here, so callers of these setters cannot tell
        // whether it was stored.
        setStringValuePrivate(context, "com.example.test", "openId", value);
    }

    public static String getOpenId(Context context){
        return getStringValuePrivate(context, "com.example.test", "openId", "");
    }
    /****************************** access_token ************************************/
    public static void setAccessToken(Context context, String value){
        setStringValuePrivate(context, "com.example.test", "access_token", value);
    }

    public static String getAccessToken(Context context){
        return getStringValuePrivate(context, "com.example.test", "access_token", "");
    }
    /****************************** userProf ************************************/
    public static void setUserProf(Context context, String value){
        setStringValuePrivate(context, "com.example.test", "userProf", value);
    }

    public static String getUserProf(Context context){
        return getStringValuePrivate(context, "com.example.test", "userProf", "");
    }
    /****************************** StringValue ************************************/
    public static boolean setStringValuePrivate(Context context, String fileName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit() writes synchronously and returns whether the write reached storage, so it
        // blocks the calling thread until then.
        return editor.commit();
    }

    public static String getStringValuePrivate(Context context, String fileName, String key, String defaultValue) {
        // Returns defaultValue when the key is absent.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
