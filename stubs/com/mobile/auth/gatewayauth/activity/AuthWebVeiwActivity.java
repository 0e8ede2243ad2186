// Stand-in for Aliyun one-tap login SDK's AuthWebVeiwActivity (not served).
package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;

/**
 * The SDK's page showing a carrier's terms. No carrier sign-in runs here, so nothing opens it.
 */
public class AuthWebVeiwActivity extends Activity {
}
