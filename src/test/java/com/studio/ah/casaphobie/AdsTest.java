/*
 * Robolectric tests for the interstitial counter rule on both ad networks and for the Audience
 * Network rewarded video. Each test starts TestBackend with an ad network name, makes the ad
 * calls, and reads started activities from the activity's shadow. Idling the main looper is what
 * lets a shown ad be dismissed and the waiting intent start. TestBackend is stopped after each
 * test.
 */
package com.studio.ah.casaphobie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.studio.ah.casaphobie.Activities.MainActivityFavorites;
import com.studio.ah.casaphobie.Activities.MainActivityHome;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Advertisement.AdsFan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /** Home's native ad fills its container; the tap that brings the counter to AdsCount waits for the interstitial. */
    private void tapsLeadOnThroughTheInterstitial(String network, int nativeContainer, Class<? extends View> nativeView) throws Exception {
        TestBackend.startWithAds(network);
        MainActivityHome home = Robolectric.buildActivity(MainActivityHome.class).setup().get();
        // Three seconds of main-looper time let the home screen's requests and its native ad
        // finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ViewGroup nativeAd = home.findViewById(nativeContainer);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        // The child's type shows which network filled the container: a LinearLayout for Audience
        // Network, a NativeAdView for AdMob.
        assertTrue(nativeView.isInstance(nativeAd.getChildAt(0)));

        BottomNavigationView navigation = home.findViewById(R.id.BottomNavigationView);
        // On the first tap the intent starts at once, so the counter was still short of adsCount
        // after being raised.
        navigation.setSelectedItemId(R.id.my_list);
        assertEquals(MainActivityFavorites.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        // The second tap reaches adsCount. Nothing starts yet and the counter is back at 1; the
        // favourites screen opens only after idling lets the ad be dismissed.
        navigation.setSelectedItemId(R.id.my_list);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(1, AdsController.adCounter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivityFavorites.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void audienceNetworkInterstitialAtAdsCount() throws Exception {
        tapsLeadOnThroughTheInterstitial("fan", R.id.layoutFanNative1, android.widget.LinearLayout.class);
    }

    @Test
    public void admobInterstitialAtAdsCount() throws Exception {
        tapsLeadOnThroughTheInterstitial("admob", R.id.layoutAdsNative1, com.google.android.gms.ads.nativead.NativeAdView.class);
    }

    @Test
    public void counterRuleOnBothNetworks() throws Exception {
        // Each pass runs the same sequence on one network. The static counter carries over between
        // passes, so every step sets it explicitly.
        for (String network : new String[]{"fan", "admob"}) {
            TestBackend.startWithAds(network);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdsController.LoadAdsInterstitial(activity);
            shadowOf(Looper.getMainLooper()).idle();
            Intent first = new Intent("first"), second = new Intent("second");

            // A counter of 2 is below the count of 3 that the later steps match. The intent
            // therefore starts at once and the counter stays at 2.
            AdsController.adCounter = 2;
            AdsController.ShowAdsInterstitial(activity, first, 0);
            assertSame(network, first, shadowOf(activity).getNextStartedActivity());
            assertEquals(network, 2, AdsController.adCounter);
            shadowOf(Looper.getMainLooper()).idle();

            // At the count with an ad loaded, nothing starts and the counter drops to 1. Only
            // after idling, when the ad is dismissed, does the intent start, and only once.
            AdsController.adCounter = 3;
            AdsController.ShowAdsInterstitial(activity, first, 0);
            assertNull(network, shadowOf(activity).getNextStartedActivity());
            assertEquals(network, 1, AdsController.adCounter);
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(network, first, shadowOf(activity).getNextStartedActivity());
            assertNull(network, shadowOf(activity).getNextStartedActivity());

            // Dismissal loaded the next ad; once it is taken, at AdsCount again no ad is loaded.
            AdsController.adCounter = 3;
            AdsController.ShowAdsInterstitial(activity, first, 0);
            // This call takes the ad that the previous dismissal reloaded, so its intent waits.
            assertNull(network, shadowOf(activity).getNextStartedActivity());
            AdsController.adCounter = 3;
            AdsController.ShowAdsInterstitial(activity, second, 0);
            assertSame(network, second, shadowOf(activity).getNextStartedActivity());
            assertEquals(network, 1, AdsController.adCounter);
            // Idling dismisses the ad from the call above and starts first. Clearing discards that
            // intent so the null-intent step begins with no started activities recorded.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(activity).clearNextStartedActivities();

            AdsController.LoadAdsInterstitial(activity);
            shadowOf(Looper.getMainLooper()).idle();
            AdsController.adCounter = 3;
            // A null intent with an ad loaded: the counter is still reset to 1, and no activity is
            // recorded after the dismissal.
            AdsController.ShowAdsInterstitial(activity, null, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(network, shadowOf(activity).getNextStartedActivity());
            assertEquals(network, 1, AdsController.adCounter);
        }
    }

    @Test
    public void audienceNetworkRewardedVideoLeadsOnOnceClosed() throws Exception {
        TestBackend.startWithAds("fan");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsFan.LoadFanReward(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = new Intent("next");

        // With the counter set to 3, the rewarded video holds the intent back. Idling lets the
        // video close, and the intent then starts exactly once.
        AdsController.adCounter = 3;
        AdsFan.ShowFanReward(activity, next, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(next, shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
