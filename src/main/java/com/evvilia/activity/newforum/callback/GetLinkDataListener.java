/*
 * Callback with a single no-argument method, getLink.
 */
package com.evvilia.activity.newforum.callback;

public interface GetLinkDataListener {
    void getLink();
}
