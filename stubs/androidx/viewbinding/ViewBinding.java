// Stand-in for androidx's viewbinding ViewBinding (not served): the interface the generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

/**
 * A layout's binding: typed fields for its views, and its root view.
 */
public interface ViewBinding {
    View getRoot();
}
