/*
 * Lazily builds one shared Retrofit instance on the first request and returns that same instance
 * afterwards. Gson turns JSON bodies into the model classes.
 */
package com.welvanor.showty.showtyretrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import boozz.lyrical.ly.video.status.maker.R;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance of the app, pointed at R.string.base_url (res/values/server.xml).
 */
public class ShowtyRetrofitClient {

    private static Retrofit retrofit;

    /**
     * synchronized, so two first callers cannot build two instances. The context is read only on
     * that first call, so later base_url changes are not seen.
     */
    public static synchronized Retrofit getClient(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch the views: they run on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
