package webviewcore;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

import syswebview.SysChromeClient;
import syswebview.SysFileChooser;
import syswebview.SysInterceptor;
import syswebview.SysUrlLoader;
import x5webview.X5ChromeClient;
import x5webview.X5FileChooser;
import x5webview.X5Interceptor;
import x5webview.X5UrlLoader;

/**
 * What a screen wants of its web view: settings (user agent, JavaScript, DOM storage, cache mode),
 * the JavaScript bridges, a scroll listener and the page handlers, in a system (Sys*) and an X5
 * (X5*) set. WebviewInterface.setWebviewBuilderWithBuild applies it (apply): the system set is
 * used where given, else the X5 one.
 */
public class WebviewBuilder {

    public String baseUrl;
    public String userAgent;
    /**
     * Folder for the page cache of the X5 core; the system WebView keeps its own cache.
     */
    public String cachePath;
    /**
     * Tag of the page: events from its bridges carry it; set as the view's tag.
     */
    public String cacheKey;
    /**
     * -1 system WebView, 2 X5.
     */
    public int webviewType;
    public boolean javascriptEnabled;
    public boolean domStorage;
    public int cacheMode = WebSettings.LOAD_DEFAULT;
    public final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();
    public ScrollListener scrollListener;
    public SysFileChooser sysFileChooser;
    public SysUrlLoader sysUrlLoader;
    public SysChromeClient sysChromeClient;
    public SysInterceptor sysInterceptor;
    public X5FileChooser x5FileChooser;
    public X5UrlLoader x5UrlLoader;
    public X5ChromeClient x5ChromeClient;
    public X5Interceptor x5Interceptor;

    public WebviewBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public WebviewBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public WebviewBuilder setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public WebviewBuilder setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public WebviewBuilder setWebviewType(int webviewType) {
        this.webviewType = webviewType;
        return this;
    }

    public WebviewBuilder setJavascriptEnabled(boolean enabled) {
        this.javascriptEnabled = enabled;
        return this;
    }

    public WebviewBuilder setDomStorage(boolean enabled) {
        this.domStorage = enabled;
        return this;
    }

    public WebviewBuilder setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public WebviewBuilder addJavascriptInterface(Object bridge, String name) {
        javascriptInterfaces.put(name, bridge);
        return this;
    }

    public WebviewBuilder setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
        return this;
    }

    public WebviewBuilder setSysFileChooserHandler(SysFileChooser handler) {
        this.sysFileChooser = handler;
        return this;
    }

    public WebviewBuilder setSysUrlLoadingHandler(SysUrlLoader handler) {
        this.sysUrlLoader = handler;
        return this;
    }

    public WebviewBuilder setSysChromeClient(SysChromeClient client) {
        this.sysChromeClient = client;
        return this;
    }

    public WebviewBuilder setSysRequestInterceptor(SysInterceptor interceptor) {
        this.sysInterceptor = interceptor;
        return this;
    }

    public WebviewBuilder setX5FileChooserHandler(X5FileChooser handler) {
        this.x5FileChooser = handler;
        return this;
    }

    public WebviewBuilder setX5UrlLoadingHandler(X5UrlLoader handler) {
        this.x5UrlLoader = handler;
        return this;
    }

    public WebviewBuilder setX5ChromeClient(X5ChromeClient client) {
        this.x5ChromeClient = client;
        return this;
    }

    public WebviewBuilder setX5RequestInterceptor(X5Interceptor interceptor) {
        this.x5Interceptor = interceptor;
        return this;
    }

    /**
     * Applies the settings, bridges, scroll listener and handlers to the view.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void apply(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(javascriptEnabled);
        settings.setDomStorageEnabled(domStorage);
        settings.setCacheMode(cacheMode);
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        view.setTag(cacheKey);
        for (Map.Entry<String, Object> bridge : javascriptInterfaces.entrySet()) {
            view.addJavascriptInterface(bridge.getValue(), bridge.getKey());
        }
        if (scrollListener != null) {
            view.setOnScrollChangeListener((v, l, t, oldl, oldt) -> scrollListener.onScrollChanged(l, t, oldl, oldt));
        }
        view.setWebViewClient(new BuilderClients.Client(this));
        view.setWebChromeClient(new BuilderClients.Chrome(this));
    }
}
