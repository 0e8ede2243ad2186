package neterror;

import retrofit2.HttpException;

/**
 * Hands server ret codes and request failures to the handler the app registers
 * (MyApplication.initNetErrorHandler). Without a handler both are dropped.
 */
public final class NetErrorDispatcher {
    public static final NetErrorDispatcher INSTANCE = new NetErrorDispatcher();

    /** The code onFail gets when no HTTP response arrived (no connection, timeout, bad data). */
    public static final int NO_RESPONSE = -1;

    /** What the app does with a non-zero ret and with a failed request. */
    public interface Callback {
        void handleRet(int ret, String text, String url);

        void handleError(String url, String message);
    }

    private volatile Callback handler;

    private NetErrorDispatcher() {
    }

    public void setHandler(Callback handler) {
        this.handler = handler;
    }

    public void handleRet(int ret, String text, String url) {
        Callback h = handler;
        if (h != null) {
            h.handleRet(ret, text, url == null ? "" : url);
        }
    }

    public void handleError(String url, String message) {
        Callback h = handler;
        if (h != null) {
            h.handleError(url == null ? "" : url, message == null ? "" : message);
        }
    }

    /** The HTTP status of a failure, or NO_RESPONSE when there was none. */
    public static int httpCode(Throwable t) {
        return t instanceof HttpException ? ((HttpException) t).code() : NO_RESPONSE;
    }
}
