/*
 * Wraps the Audience Network SDK for banner, native, interstitial and rewarded video ads, using
 * the placement ids GetData stored in UtilsData. Interstitial and rewarded ads are split into a
 * load step, which creates an ad object in a static field, and a show step, which reads that
 * field, so a load must run before the matching show. The show methods compare
 * AdsController.adCounter with UtilsData.adsCount to show a full-screen ad only on the counted
 * tap. Every path ends by starting the caller's intent through the shared startActivity helper,
 * either at once or from an ad callback.
 */
package com.studio.ah.casaphobie.Advertisement;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.studio.ah.casaphobie.R;
import com.studio.ah.casaphobie.Utils.UtilsData;

import java.util.ArrayList;
import java.util.List;

public class AdsFan {

    /**
     * Created by LoadFanInterstitial and reused by ShowFanInterstitial; it stays null until that
     * load runs, and the show method dereferences it.
     */
    static InterstitialAd fbInterstitialAd ;
    /**
     * Same role for the rewarded video, set by LoadFanReward and read by ShowFanReward.
     */
    static RewardedVideoAd fbRewardedVideoAd ;


    public static void InitializedFan(Activity activity){

        // AdsController calls this before every load, so the SDK is initialised on each request
        // rather than once at start.
        AudienceNetworkAds.initialize(activity);

    }


    public static void LoadFanBanner(FrameLayout banner_container,Activity activity){

        // Each call adds a new 320x50 view without clearing the container, so two calls on one
        // container stack two banners.
        AdView fbAdView = new AdView(activity, UtilsData.adsFanBanner, AdSize.BANNER_320_50);
        banner_container.addView(fbAdView);
        fbAdView.loadAd();

    }

    public static void LoadFanNative(NativeAdLayout native_fan,Activity activity){

        NativeAd nativeAd = new NativeAd(activity, UtilsData.adsFanNative);
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {

                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            // A failed load does nothing, so native_fan keeps its current
                            // visibility and content.
                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Guards against a callback for an ad that is not ready; the
                                // layout then stays as it was.
                                if (!nativeAd.isAdLoaded()) {
                                    return;
                                }
                                // Drops any earlier view registration before the new layout is
                                // bound, so the ad is tied only to the views registered below.
                                nativeAd.unregisterView();
                                native_fan.setVisibility(View.VISIBLE);
                                // Add the Ad view into the ad container.
                                LayoutInflater inflater = LayoutInflater.from(activity);

                                // Inflate the Ad view.
                                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_fan_ui, native_fan, false);
                                // The layout was inflated with attachToRoot false so it takes its
                                // layout parameters from native_fan, and it is attached here
                                // exactly once.
                                native_fan.addView(adView);

                                // Create native UI using the ad metadata.
                                TextView nativeAdTitle   = adView.findViewById(R.id.native_ad_title);
                                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                                TextView nativeAdBody  = adView.findViewById(R.id.native_ad_body);
                                TextView sponsoredLabel  = adView.findViewById(R.id.native_ad_sponsored_label);
                                Button   nativeAdCallToAction  = adView.findViewById(R.id.native_ad_call_to_action);

                                // Set the Text.
                                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                                nativeAdBody.setText(nativeAd.getAdBodyText());
                                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                                // Only the title and the call-to-action button are passed as
                                // clickable; the body text and social context do not open the ad.
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(nativeAdTitle);
                                clickableViews.add(nativeAdCallToAction);

                                // Set the Icon.
                                MediaView nativeAdIconView= adView.findViewById(R.id.native_ad_icon);

                                // Set the Media View
                                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

                                // Create the AdOptionsView
                                LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
                                // The choices container is looked up through the whole activity
                                // rather than adView, and it is emptied first so repeated loads
                                // keep a single options view at index 0.
                                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, native_fan);
                                adChoicesContainer.removeAllViews();
                                adChoicesContainer.addView(adOptionsView, 0);

                                // Register the Title and CTA button to listen for clicks.
                                nativeAd.registerViewForInteraction(
                                        adView,nativeAdMedia,nativeAdIconView,clickableViews);

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                                // Native ad clicked

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                                // Native ad impression

                            }
                        })
                        .build());

    }

    public static void LoadFanInterstitial(Activity activity){

        // Each call replaces the previous interstitial in the shared field with a fresh one for
        // the same placement.
        fbInterstitialAd = new InterstitialAd(activity, UtilsData.adsFanInterstitial);


        fbInterstitialAd.loadAd();

    }

    public static void ShowFanInterstitial(
            final Activity activity, final Intent intent,
            final int requestCode ) {

        // Worked example with adsCount 3: when adCounter is 3 and an ad is loaded, the counter
        // goes back to 1 and the ad is shown. When adCounter is 3 but nothing is loaded, the else
        // branch still resets it to 1 and opens the intent at once. With adCounter 1 or 2 the
        // intent opens at once, and the counter is left unchanged here.
        if (AdsController.adCounter == UtilsData.adsCount && fbInterstitialAd.isAdLoaded()) {

            AdsController.adCounter=1;

            // The listener is attached through a new load request, and the ad shows once that load
            // is done. The caller's intent starts from onInterstitialDismissed, or from onError.
            fbInterstitialAd.loadAd(
                    fbInterstitialAd.buildLoadAdConfig()
                            .withAdListener(new InterstitialAdListener() {

                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial displayed callback
                                }

                                // Reloading on dismissal keeps an ad ready for the next counted
                                // tap, and only then does the caller's activity start.
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Interstitial dismissed callback
                                    fbInterstitialAd.loadAd();
                                    startActivity(activity, intent, requestCode);
                                }

                                // An error starts the intent too, so the tap still leads on.
                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Ad error callback
                                    fbInterstitialAd.loadAd();
                                    startActivity(activity, intent, requestCode);
                                }

                                // Runs once the reload with this listener finishes, which is the
                                // moment the interstitial actually appears.
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Interstitial ad is loaded
                                    fbInterstitialAd.show();
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            })
                            .build());

        } else {

            if(AdsController.adCounter == UtilsData.adsCount){

                AdsController.adCounter = 1;
            }

            // Even without showing, a load is requested so an ad may be ready by the next time the
            // counter matches.
            fbInterstitialAd.loadAd();
            startActivity(activity, intent, requestCode);


        }

    }

    public static void LoadFanReward(final Activity activity){

        // Replaces any earlier rewarded video object; ShowFanReward would throw a
        // NullPointerException if it ran before this first sets the field.
        fbRewardedVideoAd = new RewardedVideoAd(activity, UtilsData.adsFanInterstitial);
        fbRewardedVideoAd.loadAd();

    }

    public static void ShowFanReward(
            final Activity activity, final Intent intent,
            final int requestCode){

        // Same counter rule as ShowFanInterstitial: only a matching counter with a loaded video
        // shows it, and a matching counter is reset to 1 either way.
        if (AdsController.adCounter == UtilsData.adsCount && fbRewardedVideoAd.isAdLoaded()) {
            AdsController.adCounter=1;

            // The listener is attached by the load below, and the video shows once it is loaded.
            fbRewardedVideoAd.loadAd(
                    fbRewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(new RewardedVideoAdListener() {
                                @Override
                                public void onError(Ad ad, AdError adError) {

                                    fbRewardedVideoAd.loadAd();
                                    startActivity(activity, intent, requestCode);

                                }

                                // Completion and closing both reload; closing starts the intent.
                                @Override
                                public void onRewardedVideoCompleted() {
                                    fbRewardedVideoAd.loadAd();

                                }

                                @Override
                                public void onRewardedVideoClosed() {
                                    fbRewardedVideoAd.loadAd();
                                    startActivity(activity, intent, requestCode);
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Rewarded Video View Clicked
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Rewarded Video View Impression
                                }
                                // Triggered by the load above, this is where the video is
                                // displayed.
                                @Override
                                public void onAdLoaded(Ad ad) {
                                    fbRewardedVideoAd.show();
                                }



                            })
                            .build());

        }else {

            if(AdsController.adCounter == UtilsData.adsCount){
                AdsController.adCounter=1;
            }
            fbRewardedVideoAd.loadAd();
            startActivity(activity, intent, requestCode);

        }

    }

    /**
     * A null intent skips navigation, so a caller can show an ad without opening a screen;
     * otherwise the result returns to the activity's onActivityResult under requestCode.
     */
    static void startActivity(Activity activity,Intent intent,int requestCode) {

        if (intent != null)
            activity.startActivityForResult(intent,requestCode);
    }


}
