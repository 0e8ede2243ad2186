/*
 * Empty marker interface that declares no methods.
 */
package com.evvilia.activity.newforum.callback;

public interface GetPostItemCallback {
}
