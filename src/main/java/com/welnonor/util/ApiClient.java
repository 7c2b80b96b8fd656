/*
 * Builds Retrofit instances for the backend services, each on its own base URL but all sharing one
 * OkHttp client. A call made through any of them runs on that client's dispatcher, and its
 * callback is posted to the main looper. Request and reply strings go through the scalars
 * converter, other types through a lenient Gson.
 */
package com.welnonor.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit per backend service. Request bodies are raw JSON strings (scalars converter first),
 * replies are read into the model classes with Gson; callbacks run on the main thread.
 */
public class ApiClient {

    /**
     * Shared by every Retrofit built here, so all services use one dispatcher and connection pool;
     * a call may wait up to 30 s to connect and 60 s per read or write.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Posts each callback to the main looper, so enqueued Retrofit callbacks can touch views
     * directly.
     */
    private static final Executor mainThread = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * Runs on every getter call, so each call returns a new Retrofit; Retrofit picks the first
     * converter that accepts a type, so String and primitive bodies go raw through scalars and
     * everything else goes through Gson.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .callbackExecutor(mainThread)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build();
    }

    /**
     * Retrofit rejects a base URL that does not end in '/', so each base below keeps its trailing
     * slash, and relative endpoint paths resolve under it.
     */
    public static Retrofit getClient() {
        return build("https://rewards.example/registrations-new/");
    }

    public static Retrofit getTransactionClient() {
        return build("https://api.example/activations-new/");
    }

    public static Retrofit getClientForGrocery() {
        return build("https://grocery.example/groceryservice-new/");
    }

    public static Retrofit getClientForGlobalMall() {
        return build("https://mall.example/globalmallservice/");
    }

    public static Retrofit getClientForRestaurant() {
        return build("https://food.example/restaurantservice/");
    }

    public static Retrofit getClientForGRPSocial() {
        return build("https://social.example/grpsocial/");
    }

    public static Retrofit getClientForGRPCab() {
        return build("https://cab.example/grpcab/");
    }

    public static Retrofit getClientForDelivery() {
        return build("https://rewards.example/delivery/");
    }

    public static Retrofit getNotificationClient() {
        return build("https://notify.example/notification-service/");
    }

    public static Retrofit getNotificationNewClient() {
        return build("https://notify.example/notification-new/");
    }

    public static Retrofit getDynamicSaltKey() {
        return build("https://keys.example/admin/keys/server/");
    }
}
