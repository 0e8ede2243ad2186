package com.evvilia.activity.webviewlibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers a web page's request for the camera or microphone: the resources whose Android
 * permission the app holds are granted; when it holds none of them the request is denied.
 */
public class PermissionHelper {

    /**
     * A page's request (android.webkit.PermissionRequest.RESOURCE_* names), system or X5.
     */
    public interface Request {
        String[] getResources();

        void grant(String[] resources);

        void deny();
    }

    public static void requestPermission(Context context, Request request) {
        List<String> granted = new ArrayList<>();
        for (String resource : request.getResources()) {
            String permission = permissionFor(resource);
            if (permission != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(resource);
            }
        }
        if (granted.isEmpty()) {
            request.deny();
        } else {
            request.grant(granted.toArray(new String[0]));
        }
    }

    private static String permissionFor(String resource) {
        if (android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
            return Manifest.permission.CAMERA;
        }
        if (android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
            return Manifest.permission.RECORD_AUDIO;
        }
        return null;
    }
}
