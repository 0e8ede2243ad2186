// Stand-in for the China Construction Bank (CCB) module SDK (not served): it keeps what it was asked and opens nothing.
package bank;

import android.app.Application;
import android.content.Context;

/**
 * The bank module: init with the application, then open the bank's pages for a user (on a tab).
 */
public class ModuleProvider {

    private static final ModuleProvider INSTANCE = new ModuleProvider();

    public Application application;
    public String openedUuid;
    public int openedTab;

    public static ModuleProvider get() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void open(Context context, String uuid) {
        open(context, uuid, 0);
    }

    public void open(Context context, String uuid, int tab) {
        openedUuid = uuid;
        openedTab = tab;
    }
}
