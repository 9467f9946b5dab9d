// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls.
package com.facebook.ads;

import android.content.Context;

/** Shows nothing: show() of a loaded ad reports it displayed and then dismissed, each posted. */
public class InterstitialAd extends AdBase<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        InterstitialAdListener shown = listener;
        if (shown != null) {
            MAIN.post(() -> shown.onInterstitialDisplayed(this));
            MAIN.post(() -> shown.onInterstitialDismissed(this));
        }
        return true;
    }
}
