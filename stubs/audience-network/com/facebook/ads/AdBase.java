// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The loading part shared by the stand-in's ads: a load always succeeds, and the listener hears
 * of it later on the main thread, as from a network. A load replaces the ad held and any load in
 * flight, and loadAd() loads with the default config, which has no listener.
 */
abstract class AdBase<L extends AdListener> implements Ad {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    L listener;
    boolean loaded;
    private int loads;

    public LoadAdConfig.Builder<L> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        loaded = false;
        int load = ++loads;
        MAIN.post(() -> {
            if (load == loads) {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
