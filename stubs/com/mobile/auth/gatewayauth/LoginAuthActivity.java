// Stand-in for Aliyun one-tap login SDK's LoginAuthActivity (not served).
package com.mobile.auth.gatewayauth;

import android.app.Activity;

/**
 * The SDK's one-tap login page. No carrier sign-in runs here, so nothing opens it.
 */
public class LoginAuthActivity extends Activity {
}
