package com.qianfanyun.base.util;

import android.content.Context;

/**
 * Whether the current user may do an action type (1 forum post, 2 pai post, 3 reply): false, with
 * a message to the user, when the type is closed in restriction.
 */
public class PermissionChecker {

    public static final ActionRestriction restriction = new ActionRestriction();

    public static boolean check(Context context, int type) {
        return !restriction.isClosed(context, type);
    }
}
