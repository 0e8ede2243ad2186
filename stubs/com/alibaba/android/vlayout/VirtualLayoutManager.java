// Stand-in for Alibaba vlayout's VirtualLayoutManager (com.alibaba.android:vlayout, not served).
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * vlayout's layout manager. Here every item is laid out in one vertical column, as vlayout's
 * LinearLayoutHelper does; the list layout itself is the Support Library's.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
