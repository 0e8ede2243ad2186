package com.qianfanyun.base.util;

import android.content.pm.PackageManager;

import com.qianfanyun.base.business.photo.CameraConfig;
import com.wangjing.utilslibrary.LoginStateUtil;

/**
 * Whether a picker may offer taking a photo or video: only on a device with a camera.
 */
public class CameraUseUtil {

    public static boolean isCameraEnabled(CameraConfig.CAMERA_USE_MODE mode) {
        return LoginStateUtil.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
