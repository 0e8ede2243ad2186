package com.qianfanyun.base.util;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Action types (1 forum post, 2 pai post, 3 reply, ...) that are closed to the current user, each
 * with the reason shown when the user tries it. Nothing is closed until the app closes a type.
 */
public class ActionRestriction {

    public final Map<Integer, String> closed = new HashMap<>();

    /**
     * True when the type is closed; the user is then told why.
     */
    public boolean isClosed(Context context, int type) {
        String reason = closed.get(type);
        if (reason == null) {
            return false;
        }
        if (context != null && reason.length() > 0) {
            Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
