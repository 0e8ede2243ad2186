// Stand-in for Butter Knife's butterknife.internal.Utils under its obfuscated name c (com.jakewharton:butterknife).
package butterknife.internal;

import android.view.View;

/**
 * The view lookups of generated bindings: a(source, id, who) is findRequiredView, with a type
 * findRequiredViewAsType.
 */
public final class c {

    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
