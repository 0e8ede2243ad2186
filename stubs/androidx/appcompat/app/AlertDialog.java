// Stand-in for androidx's AlertDialog (no androidx artifact is served): the Support Library's AlertDialog.
package androidx.appcompat.app;

import android.content.Context;

/**
 * A dialog with a title, message and buttons; build one with AlertDialog.Builder (the Support
 * Library's, inherited).
 */
public class AlertDialog extends android.support.v7.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }
}
