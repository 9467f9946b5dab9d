// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls.
package com.facebook.ads;

import android.content.Context;

/** Shows nothing: show() of a loaded ad reports the video watched to its end and then closed, each posted. */
public class RewardedVideoAd extends AdBase<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        RewardedVideoAdListener shown = listener;
        if (shown != null) {
            MAIN.post(shown::onRewardedVideoCompleted);
            MAIN.post(shown::onRewardedVideoClosed);
        }
        return true;
    }
}
