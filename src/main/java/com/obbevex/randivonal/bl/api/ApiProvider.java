package com.obbevex.randivonal.bl.api;

import android.content.Context;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.NetworkClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the one RandivonalApi, built with Retrofit on NetworkClient's OkHttp client. The
 * server's base URL is the string resource api_base_url; the system property randivonal.api.url
 * overrides it, so that runs and tests point the app at a server on this machine.
 */
public class ApiProvider {

    private static ApiProvider instance;

    private final RandivonalApi api;

    private ApiProvider(String baseUrl) {
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(NetworkClient.getInstance().getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RandivonalApi.class);
    }

    /**
     * Must run before getInstance; App.onCreate calls it.
     */
    public static void init(Context context) {
        instance = new ApiProvider(System.getProperty("randivonal.api.url", context.getString(R.string.api_base_url)));
    }

    public static ApiProvider getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ApiProvider.init(Context) has not run");
        }
        return instance;
    }

    public RandivonalApi getApi() {
        return api;
    }
}
