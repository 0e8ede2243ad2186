// Stand-in for Tencent X5 SDK's SslErrorHandler (not served): answers a certificate error.
package com.tencent.smtt.export.external.interfaces;

/**
 * Goes on loading despite a certificate error (proceed) or stops (cancel).
 */
public interface SslErrorHandler {

    void proceed();

    void cancel();
}
