// Stand-in for alibaba vlayout's LinearLayoutHelper (not served).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Rows one under another.
 */
public class LinearLayoutHelper extends LayoutHelper {
}
