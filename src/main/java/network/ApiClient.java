package network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.evvilia.activity.base.retrofit.HostManager;
import com.qianfanyun.base.util.TokenUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one retrofit client of the app. Its base URL is HostManager.HOST as read when the client is
 * built; afterwards every request is moved onto the current HostManager.HOST, so updateHost also
 * applies to services created before it. Replies are read with fastjson; service methods may
 * return Call or Observable (rxjava2). Call
 * callbacks run on the main thread. A logged-in user's requests carry "authorization: Bearer TOKEN".
 */
public class ApiClient {
    private static volatile ApiClient instance;

    private final String builtBase;
    private final Retrofit retrofit;

    private ApiClient() {
        builtBase = baseUrl(HostManager.HOST);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CurrentHostInterceptor())
                .addInterceptor(chain -> {
                    // The logged-in user's token, for the app's server only.
                    String token = TokenUtil.INSTANCE.getToken();
                    Request request = chain.request();
                    boolean ours = request.url().toString().startsWith(baseUrl(HostManager.HOST));
                    return chain.proceed(token.isEmpty() || !ours ? request : request.newBuilder().header("authorization", "Bearer " + token).build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(builtBase)
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static ApiClient instance() {
        return getInstance();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }

    /** The host as retrofit needs it (ending with '/') and in okhttp's spelling, so prefixes compare. */
    private static String baseUrl(String host) {
        return HttpUrl.get(host.endsWith("/") ? host : host + "/").toString();
    }

    /** Rewrites a request under the base URL the client was built with onto the current host. */
    private final class CurrentHostInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String current = baseUrl(HostManager.HOST);
            String url = request.url().toString();
            if (!current.equals(builtBase) && url.startsWith(builtBase)) {
                HttpUrl moved = HttpUrl.get(current + url.substring(builtBase.length()));
                request = request.newBuilder().url(moved).build();
            }
            return chain.proceed(request);
        }
    }
}
