package network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.evvilia.activity.base.retrofit.HostManager;
import com.qianfanyun.base.util.TokenUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one retrofit client of the app. Its base URL is HostManager.HOST as read when the client is
 * built; afterwards every request is moved onto the current HostManager.HOST, so updateHost also
 * applies to services created before it. Replies are read with fastjson; service methods may
 * return Call, Observable (rxjava2) or wd.j_2 (Observable under its obfuscated name). Call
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
                .addCallAdapterFactory(new ObservableAliasFactory())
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

    /** Serves wd.j_2&lt;X&gt; methods with the rxjava2 adapter for Observable&lt;X&gt;. */
    private static final class ObservableAliasFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != wd.j_2.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
            Type observableType = new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[]{item};
                }

                @Override
                public Type getRawType() {
                    return Observable.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<Object>> delegate = (CallAdapter<Object, Observable<Object>>)
                    retrofit.nextCallAdapter(this, observableType, annotations);
            return new CallAdapter<Object, wd.j_2<Object>>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public wd.j_2<Object> adapt(Call<Object> call) {
                    return new wd.j_2<>(delegate.adapt(call));
                }
            };
        }
    }
}
