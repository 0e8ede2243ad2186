/*
 * Forwards each PermissionHelper.Request call to the wrapped android.webkit.PermissionRequest, so
 * PermissionHelper answers system pages the same way as X5 ones.
 */
package com.evvilia.activity.webviewlibrary;

import android.webkit.PermissionRequest;

/**
 * A system web view's permission request for PermissionHelper.
 */
public class SysPermissionRequest implements PermissionHelper.Request {

    private final PermissionRequest request;

    public SysPermissionRequest(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public String[] getResources() {
        return request.getResources();
    }

    @Override
    public void grant(String[] resources) {
        // Receives only the resources whose permission PermissionHelper found held.
        request.grant(resources);
    }

    @Override
    public void deny() {
        request.deny();
    }
}
