/*
 * Page events reach a screen's handlers through two nested classes. WebviewBuilder.apply installs
 * a Client and a Chrome on the view, and each keeps the builder itself. Each event reads the
 * builder's handler fields at the moment it fires, so a handler set after apply still takes
 * effect. The system handler is tried first, then the X5 one. With neither, a neutral default
 * applies: false, null, cancel or deny. The static x5 helpers turn a system view or request into
 * the X5 type, so an X5 handler can be called from these system callbacks.
 */
package webviewcore;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import java.util.Map;

/**
 * The WebViewClient and WebChromeClient a WebviewBuilder installs: each page event goes to the
 * builder's system handler, else (for an X5 view) to its X5 handler with the values wrapped in the
 * X5 types.
 */
final class BuilderClients {

    /**
     * Only static helpers and nested classes live here, so nothing creates an instance.
     */
    private BuilderClients() {
    }

    /**
     * Callers use the null answer to skip the X5 URL loader and interceptor when the view is not
     * an X5 one.
     */
    static com.tencent.smtt.sdk.WebView x5(WebView view) {
        return view instanceof com.tencent.smtt.sdk.WebView ? (com.tencent.smtt.sdk.WebView) view : null;
    }

    /**
     * Each getter reads through to r at call time, so the X5 handler sees the same URL, frame,
     * redirect, gesture, method and headers as the system request.
     */
    static com.tencent.smtt.export.external.interfaces.WebResourceRequest x5(final WebResourceRequest r) {
        return new com.tencent.smtt.export.external.interfaces.WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return r.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return r.isForMainFrame();
            }

            @Override
            public boolean isRedirect() {
                return r.isRedirect();
            }

            @Override
            public boolean hasGesture() {
                return r.hasGesture();
            }

            @Override
            public String getMethod() {
                return r.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return r.getRequestHeaders();
            }
        };
    }

    /**
     * Decides about links and requests and passes on page start, finish and certificate errors.
     */
    static class Client extends WebViewClient {
        final WebviewBuilder b;

        Client(WebviewBuilder b) {
            this.b = b;
        }

        /**
         * A false result lets the web view load the link itself; that is also the answer when
         * neither loader is set.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (b.sysUrlLoader != null) {
                return b.sysUrlLoader.shouldOverrideUrlLoading(view, url);
            }
            // The && chain stops at a null x5(view), so the X5 loader is only called with a
            // non-null X5 view.
            return b.x5UrlLoader != null && x5(view) != null && b.x5UrlLoader.shouldOverrideUrlLoading(x5(view), url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (b.sysUrlLoader != null) {
                return b.sysUrlLoader.shouldOverrideUrlLoading(view, request);
            }
            return b.x5UrlLoader != null && x5(view) != null && b.x5UrlLoader.shouldOverrideUrlLoading(x5(view), x5(request));
        }

        /**
         * A null result means no answer was supplied and the web view fetches the resource as
         * usual.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (b.sysInterceptor != null) {
                return b.sysInterceptor.shouldInterceptRequest(view, request);
            }
            if (b.x5Interceptor != null && x5(view) != null) {
                return b.x5Interceptor.shouldInterceptRequest(x5(view), x5(request));
            }
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (b.sysInterceptor != null) {
                return b.sysInterceptor.shouldInterceptRequest(view, url);
            }
            if (b.x5Interceptor != null && x5(view) != null) {
                return b.x5Interceptor.shouldInterceptRequest(x5(view), url);
            }
            return null;
        }

        /**
         * Unlike the loader and interceptor, the X5 chrome client gets page events whatever the
         * view's type, because no x5(view) check is made here.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (b.sysChromeClient != null) {
                b.sysChromeClient.onPageStarted(url, favicon);
            } else if (b.x5ChromeClient != null) {
                b.x5ChromeClient.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (b.sysChromeClient != null) {
                b.sysChromeClient.onPageFinished(url);
            } else if (b.x5ChromeClient != null) {
                b.x5ChromeClient.onPageFinished(url);
            }
        }

        /**
         * The X5 handler gets an adapter whose proceed and cancel act on the system handler, plus
         * an SslError rebuilt from the primary error, certificate and URL. With no handler the
         * load is cancelled.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if (b.sysChromeClient != null) {
                b.sysChromeClient.onReceivedSslError(handler, error);
            } else if (b.x5ChromeClient != null) {
                b.x5ChromeClient.onReceivedSslError(new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, new com.tencent.smtt.export.external.interfaces.SslError(error.getPrimaryError(), error.getCertificate(), error.getUrl()));
            } else {
                handler.cancel();
            }
        }
    }

    /**
     * Passes progress, title, alerts, full-screen views, permissions and file choosing to the
     * builder's chrome client and file chooser.
     */
    static class Chrome extends WebChromeClient {
        final WebviewBuilder b;

        Chrome(WebviewBuilder b) {
            this.b = b;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (b.sysChromeClient != null) {
                b.sysChromeClient.onProgressChanged(newProgress);
            } else if (b.x5ChromeClient != null) {
                b.x5ChromeClient.onProgressChanged(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (b.sysChromeClient != null) {
                b.sysChromeClient.onReceivedTitle(title);
            } else if (b.x5ChromeClient != null) {
                b.x5ChromeClient.onReceivedTitle(title);
            }
        }

        /**
         * Returning true tells the web view the app owns the alert and will confirm or cancel
         * result. X5ChromeClient's default just confirms. False leaves the web view to handle the
         * alert itself.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (b.sysChromeClient != null) {
                b.sysChromeClient.onJsAlert(url, message, result);
                return true;
            }
            if (b.x5ChromeClient != null) {
                b.x5ChromeClient.onJsAlert(url, message, new com.tencent.smtt.export.external.interfaces.JsResult() {
                    @Override
                    public void cancel() {
                        result.cancel();
                    }

                    @Override
                    public void confirm() {
                        result.confirm();
                    }
                });
                return true;
            }
            return false;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (b.sysChromeClient != null) {
                b.sysChromeClient.onShowCustomView(view, callback);
            } else if (b.x5ChromeClient != null) {
                // The method reference adapts the system callback to the X5 interface, so hiding
                // from the X5 side still reaches onCustomViewHidden.
                b.x5ChromeClient.onShowCustomView(view, (IX5WebChromeClient.CustomViewCallback) callback::onCustomViewHidden);
            }
        }

        @Override
        public void onHideCustomView() {
            if (b.sysChromeClient != null) {
                b.sysChromeClient.onHideCustomView();
            } else if (b.x5ChromeClient != null) {
                b.x5ChromeClient.onHideCustomView();
            }
        }

        /**
         * Without any handler the request is denied rather than left unanswered, which matches
         * X5ChromeClient's default.
         */
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if (b.sysChromeClient != null) {
                b.sysChromeClient.onPermissionRequest(request);
            } else if (b.x5ChromeClient != null) {
                b.x5ChromeClient.onPermissionRequest(new com.tencent.smtt.export.external.interfaces.PermissionRequest() {
                    @Override
                    public String[] getResources() {
                        return request.getResources();
                    }

                    @Override
                    public void grant(String[] resources) {
                        request.grant(resources);
                    }

                    @Override
                    public void deny() {
                        request.deny();
                    }
                });
            } else {
                request.deny();
            }
        }

        /**
         * True promises that filePathCallback will be called, with the chosen files or null. False
         * means no chooser is shown. For X5 the callback is adapted with a method reference, and
         * the params are passed on unchanged.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (b.sysFileChooser != null) {
                return b.sysFileChooser.onShowFileChooser(filePathCallback, fileChooserParams);
            }
            if (b.x5FileChooser != null) {
                return b.x5FileChooser.onShowFileChooser(filePathCallback::onReceiveValue, fileChooserParams);
            }
            return false;
        }
    }
}
