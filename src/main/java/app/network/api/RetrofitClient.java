package app.network.api;

import app.intercept.HandleErrorInterceptor;
import app.util2.AppSettings;
import app.util2.CommonUtils;
import app.util2.Logger;

import com.tool.ellatix.MyApp;
import com.umeng.analytics.AnalyticsConfig;

import f.v.d.j_2;

import h.b0;
import h.e0;
import h.h0;
import h.j0;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Owns the single Retrofit that every ApiServices provider uses.
 */
public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    public static Retrofit retrofit;

    /**
     * Never returns null. If initRetrofit has not run, the throw after j_2.t raises a
     * NullPointerException.
     */
    public final Retrofit getRetrofit() {
        Retrofit current = retrofit;
        if (current == null) {
            j_2.t("retrofit");
            throw null;
        }

        return current;
    }

    /**
     * Must run before any ApiServices service is first built. Replies are parsed with Gson, and
     * calls may return RxJava 2 types.
     */
    public final void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example").client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        RetrofitClient.retrofit = retrofit;
    }

    public final e0 createHttpClient() {
        // Every log message goes to Logger under the tag JSON_LOG.
        h.q0.a loggingInterceptor = new h.q0.a(RetrofitClient.JsonLogger.INSTANCE);
        loggingInterceptor.c(h.q0.a.a_2.BODY);
        e0.b_2 builder = new e0.b_2();
        TimeUnit unit = TimeUnit.SECONDS;
        // These are three separate settings, each 10 seconds.
        builder.c(10L, unit);
        builder.i(10L, unit);
        builder.k(10L, unit);
        builder.a(loggingInterceptor);
        builder.a(new HandleErrorInterceptor());
        builder.a(RetrofitClient.HeaderInterceptor.INSTANCE);
        e0 httpClient = builder.b();
        return httpClient;
    }

    public static final class JsonLogger implements h.q0.a.b_2 {
        public static final RetrofitClient.JsonLogger INSTANCE = new RetrofitClient.JsonLogger();

        @Override
        public final void a(String message) {
            Logger.INSTANCE.debug("JSON_LOG", message);
        }
    }

    public static final class HeaderInterceptor implements b0 {
        public static final RetrofitClient.HeaderInterceptor INSTANCE = new RetrofitClient.HeaderInterceptor();

        @Override
        public final j0 intercept(b0.a chain) throws IOException {
            // A null or empty channel from analytics falls back to "baidu".
            String channel = AnalyticsConfig.getChannel(MyApp.Companion.getApp());
            CharSequence channelText = channel;
            boolean noChannel = channelText == null || channelText.length() == 0;
            if (noChannel) {
                channel = "baidu";
            }

            h0 original = chain.request();
            h0.a requestBuilder = original.h();
            AppSettings.SettingsStore settings = AppSettings.store;
            // The token is read on every request, so a new USER_TOKEN applies to the next call
            // without rebuilding the client.
            requestBuilder.d("token", settings.getString("USER_TOKEN"));
            requestBuilder.d("appid", "ellatix");
            requestBuilder.d("channel", channel);
            requestBuilder.d("version", CommonUtils.getVersionName(MyApp.Companion.getApp()));
            requestBuilder.d("user-agent", "Android");
            h0 request = requestBuilder.b();
            Logger.INSTANCE.debug("app_channel", channel);
            return chain.proceed(request);
        }

        public HeaderInterceptor() {
        }
    }
}
