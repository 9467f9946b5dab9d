/*
 * Static, mutable app and ad settings shared globally, plus a default JSON address built from the
 * API client's base server URL.
 */
package com.studio.ah.casaphobie.Utils;

import com.studio.ah.casaphobie.Data.ApiClient;

public class UtilsData {

    /**
     * Built once, when this class is first initialized.
     */
    public static String UrlDefault = ApiClient.BASE_URL_SERVER + "CasaphobieData.json";
    public static String activeApp;

    public static String adsSwitch;
    public static String adsAdmobNative;
    public static String adsAdmobBanner;
    public static String adsAdmobInterstitial;
    public static String adsAdmobOpen;
    public static String adsFanNative;
    public static String adsFanBanner;
    public static String adsFanInterstitial;
    /**
     * Starts at zero; the String fields stay null until assigned.
     */
    public static int adsCount;

}
