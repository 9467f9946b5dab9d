package com.studio.ah.casaphobie.Data;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's address and the one Retrofit client built on it.
 */
public class ApiClient {

    /**
     * The backend's base URL, ending in "/": here the backend stand-in on this machine's loopback.
     */
    public static String BASE_URL_SERVER = "http://127.0.0.1:18380/";

    private static Retrofit retrofit;

    /**
     * Callbacks run on the main thread, as DataRetrofit and the fragments expect, on any VM.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_SERVER)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
