/*
 * IntDef of seven entry sources for the publish page, numbered 1 to 7, with no 0. SOURCE retention
 * means tools check annotated ints only at build time, and the values are plain ints at run time.
 */
package com.evvilia.activity.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ForumPublicEnterFrom.FROMJS,
        ForumPublicEnterFrom.FROMDRAFT,
        ForumPublicEnterFrom.FROMEDIT,
        ForumPublicEnterFrom.FROMDEFAULT,
        ForumPublicEnterFrom.FROMFORUM,
        ForumPublicEnterFrom.ACTIVITY,
        ForumPublicEnterFrom.DRAFTNETERROR
})
@Retention(RetentionPolicy.SOURCE)
public @interface ForumPublicEnterFrom {
    int FROMJS = 1;
    int FROMDRAFT = 2;
    int FROMEDIT = 3;
    int FROMDEFAULT = 4;
    int FROMFORUM = 5;
    int ACTIVITY = 6;
    int DRAFTNETERROR = 7;

}
