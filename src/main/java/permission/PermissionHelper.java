package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: with(activity).permission(...).request(callback). The system's answer comes
 * back to a headless fragment of the activity, which tells the callback.
 */
public class PermissionHelper {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public PermissionHelper permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * Permissions already granted are not asked for again; when all are, the callback hears so at once.
     */
    public void request(PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        for (String p : permissions) {
            if (!isGranted(activity, p)) {
                fragment.asked.add(p);
            }
        }
        if (fragment.asked.isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission")
                .commitNowAllowingStateLoss();
    }

    /**
     * Asks the system once it is added, and removes itself when answered.
     */
    public static class RequestFragment extends Fragment {
        final List<String> asked = new ArrayList<>();
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // One made again (after a rotation) waits for the answer to the request already made.
            if (savedInstanceState == null) {
                requestPermissions(asked.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                    doNotAskAgain |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            // An interrupted request answers with no names: nothing was granted.
            if (names.length == 0) {
                denied.addAll(asked);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // One made again (after a rotation) has lost the callback of the screen that asked.
            if (callback == null) {
                return;
            }
            if (denied.isEmpty()) {
                callback.onGranted(Arrays.asList(names), true);
            } else {
                callback.onDenied(denied, doNotAskAgain);
            }
        }
    }
}
