package permission;

import java.util.List;

/**
 * Hears the answer to a permission request.
 */
public interface PermissionCallback {

    /**
     * allGranted: every permission asked for was granted.
     */
    void onGranted(List<String> granted, boolean allGranted);

    /**
     * doNotAskAgain: the user told the system not to ask again, so only the settings page can grant them.
     */
    void onDenied(List<String> denied, boolean doNotAskAgain);
}
