/*
 * Fetches ad settings from a remote JSON endpoint into UtilsData's static fields, then sends every
 * banner, native and interstitial request to either the AdsAdmob or the AdsFan helper, depending
 * on the fetched switch value. GetData runs first: it fills the ad unit ids, the interval count
 * and the switch, and may move the user on to MainActivityHome. The Load methods initialise the
 * chosen network before loading, and ShowAdsInterstitial relies on an earlier LoadAdsInterstitial.
 * The adCounter field is shared state that AdsFan compares with UtilsData.adsCount to decide when
 * an interstitial is due.
 */
package com.studio.ah.casaphobie.Advertisement;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.NativeAdLayout;
import com.studio.ah.casaphobie.Activities.MainActivityHome;
import com.studio.ah.casaphobie.Utils.UtilsData;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsController {

    /**
     * Compared with UtilsData.adsCount by the AdsFan show methods, which reset it to 1 once it
     * matches, whether or not an ad was actually shown.
     */
    public static int adCounter = 1;

    public static void GetData(Activity activity){

        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        // A network or HTTP failure reaches the error listener, which only logs, so no toast
        // appears in that case and the current screen stays open.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, UtilsData.UrlDefault , null,
                response -> {
                    try {
                        // Every element of "data" overwrites the same static fields, so with
                        // several elements the last one wins; a missing key throws and lands in
                        // the catch below.
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            UtilsData.adsAdmobInterstitial = jsonObject.getString("AdmobInterstitial");
                            UtilsData.adsAdmobNative = jsonObject.getString("AdmobNative");
                            UtilsData.adsAdmobBanner = jsonObject.getString("AdmobBanner");
                            UtilsData.adsAdmobOpen = jsonObject.getString("AdmobOpen");


                            UtilsData.adsFanInterstitial = jsonObject.getString("FanInterstitial");
                            UtilsData.adsFanNative = jsonObject.getString("FanNative");
                            UtilsData.adsFanBanner = jsonObject.getString("FanBanner");

                            UtilsData.adsCount = jsonObject.getInt("AdsCount");
                            UtilsData.activeApp = jsonObject.getString("ActiveApp");
                            UtilsData.adsSwitch = jsonObject.getString("Switch");

                        }
                        // Only the exact string "yes" opens MainActivityHome and finishes the
                        // calling activity; any other value leaves the user where they are.
                        if(UtilsData.activeApp.equals("yes")){
                                Intent intent = new Intent(activity, MainActivityHome.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                activity.startActivity(intent);
                                activity.finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity ,"There is something wrong with the server", Toast.LENGTH_LONG).show();
                    }

                },
                error -> Log.e("VOLLEY", "ERROR"));
        // Caching is disabled so each call reads fresh settings instead of a stored response.
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);

    }

    public static void LoadAdsBanner(Activity activity,FrameLayout banner_container){


        // Switching on a String throws NullPointerException when adsSwitch is null, so GetData
        // should have completed first; values other than "admob" and "fan" load nothing.
        switch (UtilsData.adsSwitch){

            case "admob" :
                AdsAdmob.InitializedAdmob(activity);
                AdsAdmob.LoadAdmobBanner(banner_container,activity);
                break;

            case "fan":

                AdsFan.InitializedFan(activity);
                AdsFan.LoadFanBanner(banner_container,activity);

                break;
        }

    }

    /**
     * Each network gets its own container: a FrameLayout for the admob case and a NativeAdLayout
     * for the fan case.
     */
    public static void LoadAdsNative(Activity activity, FrameLayout native_ads_main, NativeAdLayout native_Fan){

        switch (UtilsData.adsSwitch){

            case "admob":
                AdsAdmob.InitializedAdmob(activity);
                AdsAdmob.LoadAdmobNative(native_ads_main,activity);
            break;

            case "fan":
                AdsFan.InitializedFan(activity);
                AdsFan.LoadFanNative(native_Fan,activity);
            break;

        }

    }

    public static void LoadAdsInterstitial(Activity activity){

        switch (UtilsData.adsSwitch){

            case "admob" :
                AdsAdmob.InitializedAdmob(activity);
                AdsAdmob.LoadAdmobInterstitial(activity);
                break;

            case "fan":
                AdsFan.InitializedFan(activity);
                AdsFan.LoadFanInterstitial(activity);
                break;

        }

    }

    /**
     * Passes the intent and request code to the network helper; the fan path reads the
     * interstitial created by LoadAdsInterstitial, so that load must run first.
     */
    public static void ShowAdsInterstitial(
            final Activity activity, final Intent intent,
            final int requestCode ){


        switch (UtilsData.adsSwitch){

            case "admob" :
                AdsAdmob.ShowAdmobInterstitial(activity,intent,requestCode);
                break;

            case "fan":
                AdsFan.ShowFanInterstitial(activity,intent,requestCode);
                break;
        }

    }


}
