/*
 * Holds the app-wide strings as public static final fields: the app id, AES key and IV, MD5 key,
 * private key, ad ids and a channel name. WkAuthServer reads the app id, AES and MD5 values from
 * here.
 */
package com.valnoto.hcrss.wifi.utils;

public final class Constants {

    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * WkAuthServer copies the AES and MD5 values into WkServer, and WkEntryActivity appends the
     * MD5 key to every request signature it builds.
     */
    public static final String AES_KEY = "YOUR_AES_KEY";
    public static final String AES_IV = "YOUR_AES_IV";
    public static final String MD5_KEY = "YOUR_MD5_KEY";
    public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    public static final String APP_AD_ID = "YOUR_APP_AD_ID";
    public static final String CP_ID = "YOUR_CP_ID";
    public static final String SPLASH_POS_ID = "19818";
    public static final String BANNER_POS_ID = "19817";
    public static final String INTERSTITIAL_POS_ID_ONE = "19819";
    public static final String INTERSTITIAL_POS_ID_TWO = "19820";
    public static final String INTERSTITIAL_POS_ID_THREE = "8633";
    public static final String INTERSTITIAL_POS_ID_FOUR = "8631";

    public static final String CHANNEL= "wifi1_push_hcrss";
}
