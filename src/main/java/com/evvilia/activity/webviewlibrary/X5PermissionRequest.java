/*
 * Forwards each PermissionHelper.Request call to the wrapped X5 PermissionRequest, so
 * PermissionHelper can treat X5 pages like system ones.
 */
package com.evvilia.activity.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

/**
 * An X5 web view's permission request for PermissionHelper.
 */
public class X5PermissionRequest implements PermissionHelper.Request {

    private final PermissionRequest request;

    public X5PermissionRequest(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public String[] getResources() {
        return request.getResources();
    }

    @Override
    public void grant(String[] resources) {
        request.grant(resources);
    }

    @Override
    public void deny() {
        // PermissionHelper calls this when the app holds no permission for any requested resource.
        request.deny();
    }
}
