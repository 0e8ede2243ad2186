// Stand-in for alibaba vlayout's LayoutHelper (not served): how a block of rows is laid out.
package com.alibaba.android.vlayout;

/**
 * How one sub-adapter's rows are laid out; here every block is a plain vertical column.
 */
public abstract class LayoutHelper {
}
