// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls.
package com.facebook.ads;

import android.content.Context;

/** Shows nothing: show() reports the video closed, posted. */
public class RewardedVideoAd extends AdBase<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
    }

    public boolean show() {
        loaded = false;
        RewardedVideoAdListener shown = listener;
        if (shown != null) {
            MAIN.post(shown::onRewardedVideoClosed);
        }
        return true;
    }
}
