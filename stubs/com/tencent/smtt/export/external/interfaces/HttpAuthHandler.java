// Stand-in for Tencent X5 SDK's HttpAuthHandler (not served): answers a page's HTTP auth request.
package com.tencent.smtt.export.external.interfaces;

public interface HttpAuthHandler {
    void proceed(String username, String password);

    void cancel();
}
