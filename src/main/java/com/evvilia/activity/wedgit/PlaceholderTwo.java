/*
 * Declares an empty final class with no members or behavior.
 */
package com.evvilia.activity.wedgit;

public final class PlaceholderTwo {
}
