// Stand-in for Tencent X5 SDK's SslError (not served): the platform's SslError under X5's name.
package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

/**
 * A certificate error met while loading a page.
 */
public class SslError extends android.net.http.SslError {

    public SslError(int error, SslCertificate certificate, String url) {
        super(error, certificate, url);
    }
}
