package com.studio.ah.casaphobie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Data.ApiClient;
import com.studio.ah.casaphobie.Utils.UtilsData;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backendstub.BackendStub;

/** Runs the backend stand-in for one test, and waits for what it answers. */
public final class TestBackend {

    public static final String CONFIG = "stubs/backend/data/CasaphobieData.json";

    private static BackendStub server;

    /** Starts the stand-in with the given config file, and resets the ad state GetData sets. */
    public static void start(String config) throws IOException {
        stop();
        server = BackendStub.start(URI.create(ApiClient.BASE_URL_SERVER).getPort(), Paths.get("stubs/backend/data"), Paths.get(config));
        AdsController.adCounter = 1;
        UtilsData.activeApp = null;
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(BuildConfig.APPLICATION_ID + ".com.squareup.picasso").close();
    }

    /** Starts the stand-in and sets what GetData reads from its config, for screens opened directly. */
    public static void startWithAds(String network) throws IOException {
        start(CONFIG);
        UtilsData.adsSwitch = network;
        UtilsData.adsCount = 3;
        UtilsData.adsFanInterstitial = UtilsData.adsFanNative = UtilsData.adsFanBanner = "fan";
        UtilsData.adsAdmobInterstitial = UtilsData.adsAdmobNative = UtilsData.adsAdmobBanner = "admob";
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend's answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
