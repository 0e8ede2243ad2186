// Stand-in for Tencent X5 SDK's PermissionRequest (not served): a page asking for camera/microphone.
package com.tencent.smtt.export.external.interfaces;

/**
 * The page's request for resources (android.webkit.PermissionRequest.RESOURCE_* names); grant the
 * allowed ones or deny all.
 */
public interface PermissionRequest {

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
