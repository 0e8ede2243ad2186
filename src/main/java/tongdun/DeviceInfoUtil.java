package tongdun;

import android.content.Context;

import com.evvilia.activity.R;

import com.wangjing.utilslibrary.LoginStateUtil;

/**
 * Device fingerprinting (Tongdun). No Tongdun SDK is in the app, so init records the partner code.
 */
public final class DeviceInfoUtil {

    /**
     * The site's Tongdun partner code, R.string.tongdun_partner_code.
     */
    public static final String partnerCode = LoginStateUtil.getContext().getString(R.string.tongdun_partner_code);

    private static volatile String initializedCode;

    private DeviceInfoUtil() {
    }

    public static void init(Context context, String code) {
        initializedCode = code;
    }

    /**
     * The device fingerprint (Tongdun black box) sent with logins; "" without the Tongdun SDK.
     */
    public static String getBlackBox(Context context) {
        return "";
    }
}
