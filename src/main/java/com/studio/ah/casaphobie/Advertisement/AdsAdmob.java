/*
 * Wraps the Google Mobile Ads SDK: it initialises the SDK, fills a container with a banner or a
 * native ad, and loads and shows one interstitial kept in a static field. LoadAdmobInterstitial
 * stores the ad once it arrives. ShowAdmobInterstitial uses that ad only when
 * AdsController.adCounter equals UtilsData.adsCount; it then resets the counter to 1 and starts
 * the next activity through AdsFan.startActivity after the ad is dismissed, loading a replacement
 * at that point. In every other case the activity starts at once.
 */
package com.studio.ah.casaphobie.Advertisement;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.studio.ah.casaphobie.R;
import com.studio.ah.casaphobie.Utils.UtilsData;

/**
 * AdMob wrappers, in the manner of AdsFan. The static field holds one interstitial, shared by
 * every activity; it is null until an ad has loaded and again once it has been shown.
 */
public class AdsAdmob {

    static InterstitialAd admobInterstitialAd;

    public static void InitializedAdmob(Activity activity) {

        MobileAds.initialize(activity);

    }

    /**
     * The AdView is built in code and added to the container before the request is made, so the
     * banner appears in place as soon as the request fills.
     */
    public static void LoadAdmobBanner(FrameLayout banner_container, Activity activity) {

        AdView adView = new AdView(activity);
        adView.setAdUnitId(UtilsData.adsAdmobBanner);
        adView.setAdSize(AdSize.BANNER);
        banner_container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Fills native_ads_main from native_admob_ui once the ad loads.
     */
    public static void LoadAdmobNative(FrameLayout native_ads_main, Activity activity) {

        // The callback runs for each loaded ad. It inflates native_admob_ui without attaching it,
        // registers the headline, body and call-to-action views, fills their text from the ad, and
        // binds the ad. Only then does it swap the view into the container. If no ad loads, the
        // container is left unchanged.
        AdLoader adLoader = new AdLoader.Builder(activity, UtilsData.adsAdmobNative)
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.native_admob_ui, native_ads_main, false);
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    // Called after the asset views are registered, so the SDK knows which views
                    // belong to the ad.
                    adView.setNativeAd(nativeAd);

                    // Clearing the container first makes a later load replace the earlier ad
                    // instead of stacking a second one beside it.
                    native_ads_main.removeAllViews();
                    native_ads_main.addView(adView);
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    public static void LoadAdmobInterstitial(Activity activity) {

        InterstitialAd.load(activity, UtilsData.adsAdmobInterstitial, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Only success is handled. When a load fails, the field keeps whatever it
                        // held, and a show call at the count falls through to starting the
                        // activity.
                        admobInterstitialAd = interstitialAd;
                    }
                });

    }

    /**
     * Same rule as AdsFan.ShowFanInterstitial: the ad shows only when the counter equals
     * UtilsData.adsCount and an ad is loaded, and the intent starts when it is dismissed.
     */
    public static void ShowAdmobInterstitial(
            final Activity activity, final Intent intent,
            final int requestCode) {

        // Example with adsCount 3. A counter of 3 with an ad loaded shows the ad and sets the
        // counter to 1. A counter of 3 with no ad starts the activity and still sets it to 1. A
        // counter of 2 starts the activity and leaves the counter at 2.
        if (AdsController.adCounter == UtilsData.adsCount && admobInterstitialAd != null) {

            AdsController.adCounter = 1;

            admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The reload happens on dismissal, so an ad can be ready the next time the
                    // counter reaches adsCount. The activity starts only here, after the user has
                    // closed the ad.
                    LoadAdmobInterstitial(activity);
                    AdsFan.startActivity(activity, intent, requestCode);
                }
            });
            admobInterstitialAd.show(activity);
            // Cleared right after show, so the same ad object is never shown twice. Until the
            // reload from the dismiss callback arrives, a call at adsCount takes the else branch.
            admobInterstitialAd = null;

        } else {

            // The counter is reset even without an ad. Otherwise it would climb past adsCount, and
            // the equality test above would never match again.
            if (AdsController.adCounter == UtilsData.adsCount) {
                AdsController.adCounter = 1;
            }

            AdsFan.startActivity(activity, intent, requestCode);

        }

    }
}
