/*
 * Builds Retrofit services against the URL in the baseUrl string resource. It reads that resource
 * through the application instance, so BaseApplication.onCreate must already have run. Both public
 * factories go through create, which builds a fresh Retrofit with a Gson converter on every call.
 */
package com.symedor.androidupdateinfo.dataWrapper.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.symedor.androidupdateinfo.R;
import com.symedor.androidupdateinfo.application.BaseApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the server named by the baseUrl resource. Callbacks run on the main thread,
 * as the screens touch views in them.
 */
public class RetrofitProvider {
    public static <T> T createFeedService(Class<T> service) {
        return create(service);
    }

    public static <T> T createAdService(Class<T> service) {
        return create(service);
    }

    private static <T> T create(Class<T> service) {
        // Retrofit's builder throws IllegalArgumentException unless the base URL's path ends in
        // "/".
        return new Retrofit.Builder()
                .baseUrl(BaseApplication.getInstance().getString(R.string.baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
