// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls.
package com.facebook.ads;

import android.content.Context;

/** Shows nothing: show() reports the ad displayed and then dismissed, each posted. */
public class InterstitialAd extends AdBase<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    public boolean show() {
        loaded = false;
        InterstitialAdListener shown = listener;
        MAIN.post(() -> {
            if (shown != null) {
                shown.onInterstitialDisplayed(this);
            }
        });
        MAIN.post(() -> {
            if (shown != null) {
                shown.onInterstitialDismissed(this);
            }
        });
        return true;
    }
}
