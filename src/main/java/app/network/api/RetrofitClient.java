/*
 * Builds and holds the shared Retrofit instance that ApiServices draws on. initRetrofit builds it
 * from the app.baseUrl system property (or a built-in default), an OkHttp client with 10-second
 * connect, read and write timeouts, an RxJava2 call adapter and Gson conversion. Requests pass
 * through the logging interceptor, HandleErrorInterceptor and HeaderInterceptor in the order they
 * are added. As a result, the logged request does not include the headers that HeaderInterceptor
 * adds.
 */
package app.network.api;

import app.intercept.HandleErrorInterceptor;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;
import app.util2.Logger;

import com.tool.ellatix.MyApp;
import com.umeng.analytics.AnalyticsConfig;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    /**
     * Unset until initRetrofit runs. Calling initRetrofit again replaces it, but proxies already
     * cached by ApiServices keep the instance they were created from.
     */
    public static Retrofit retrofit;

    /**
     * Never returns null. If initRetrofit has not run, it throws.
     */
    public final Retrofit getRetrofit() {
        Retrofit current = retrofit;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
            // This line is never reached, because the call above always throws; it only marks that
            // this branch cannot fall through.
            throw null;
        }

        return current;
    }

    public final void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("app.baseUrl", "https://api.example")).client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        RetrofitClient.retrofit = retrofit;
    }

    public final OkHttpClient createHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(RetrofitClient.JsonLogger.INSTANCE);
        // BODY level writes headers and full request and response bodies to JsonLogger, which logs
        // each line at debug level under the JSON_LOG tag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit);
        builder.readTimeout(10L, unit);
        builder.writeTimeout(10L, unit);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new HandleErrorInterceptor());
        builder.addInterceptor(RetrofitClient.HeaderInterceptor.INSTANCE);
        OkHttpClient httpClient = builder.build();
        return httpClient;
    }

    public static final class JsonLogger implements HttpLoggingInterceptor.Logger {
        public static final RetrofitClient.JsonLogger INSTANCE = new RetrofitClient.JsonLogger();

        @Override
        public final void log(String message) {
            Logger.INSTANCE.debug("JSON_LOG", message);
        }
    }

    public static final class HeaderInterceptor implements Interceptor {
        public static final RetrofitClient.HeaderInterceptor INSTANCE = new RetrofitClient.HeaderInterceptor();

        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            // A null or empty channel from AnalyticsConfig falls back to a fixed default name.
            String channel = AnalyticsConfig.getChannel(MyApp.Companion.getApp());
            CharSequence channelText = channel;
            boolean noChannel = channelText == null || channelText.length() == 0;
            if (noChannel) {
                channel = "baidu";
            }

            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            // header() replaces any value already set under the same name rather than adding a
            // second one, so these five values override whatever the caller sent.
            requestBuilder.header("token", PrefsUtil.Companion.getString("USER_TOKEN"));
            requestBuilder.header("appid", "ellatix");
            requestBuilder.header("channel", channel);
            requestBuilder.header("version", CommonUtils.getVersionName(MyApp.Companion.getApp()));
            requestBuilder.header("user-agent", "Android");
            Request request = requestBuilder.build();
            Logger.INSTANCE.debug("app_channel", channel);
            return chain.proceed(request);
        }

        public HeaderInterceptor() {
        }
    }
}
