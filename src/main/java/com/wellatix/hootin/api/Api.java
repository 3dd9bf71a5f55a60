/*
 * Builds and caches one Retrofit ApiService per host and token mode; getDefault maps a host type
 * to its address and always asks for the token-carrying client. That client's interceptor reads
 * the stored token on every request, so a later login or logout applies without rebuilding the
 * service.
 */
package com.wellatix.hootin.api;

import com.hk.pelvania.BaseApplication;
import com.jaydenxiao.common.commonutils.StringUtil;
import com.jaydenxiao.common.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's calls on the host of hostType (ApiConstants.getHost), carrying the bearer token that
 * the login stored (ParamsUtils, "app_auth_token"). type 0 is the only client there is.
 */
public class Api {

    /**
     * The key is the host followed by "true" or "false", e.g. APP_HOST + "true"; it is only read
     * and written inside create, under its lock.
     */
    private static final Map<String, ApiService> SERVICES = new HashMap<>();

    public static ApiService getDefault(int hostType, int type) {
        return create(ApiConstants.getHost(hostType), true);
    }

    /**
     * synchronized, so concurrent callers for the same key get one cached service instead of each
     * building their own.
     */
    static synchronized ApiService create(String host, boolean withToken) {
        String key = host + withToken;
        ApiService service = SERVICES.get(key);
        if (service == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            if (withToken) {
                client.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read per request rather than when the client is built, so a token saved
                        // or cleared after startup affects the very next call.
                        String token = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "app_auth_token");
                        Request request = chain.request();
                        if (StringUtil.isNotBlank(token)) {
                            // The header value is the stored string as is, with nothing prepended;
                            // a blank token sends the request without the header.
                            request = request.newBuilder().header("Authorization", token).build();
                        }
                        return chain.proceed(request);
                    }
                });
            }
            // Gson converts the bodies, and the RxJava adapter makes each method return an
            // Observable that calls out only when subscribed.
            service = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(key, service);
        }
        return service;
    }
}
