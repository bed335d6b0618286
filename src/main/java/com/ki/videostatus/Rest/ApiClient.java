/*
 * Builds a Retrofit client for ApiInterface that reads JSON with Gson and hands every callback to
 * the main looper.
 */
package com.ki.videostatus.Rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * The video API's address: the stub server in stubs/ on this machine, unless the system
     * property videostatus.api names another.
     */
    public static String BASE_URL = System.getProperty("videostatus.api", "http://127.0.0.1:8080/");

    /**
     * A new Retrofit is built on each call, so a BASE_URL changed since the last call takes
     * effect, as the tests rely on. Retrofit rejects a base URL that does not end in a slash.
     */
    public static Retrofit getClient() {
        // Responses are handed to the main thread, as Retrofit does on a device.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }
}
