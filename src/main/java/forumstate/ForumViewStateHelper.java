/*
 * Reads and saves a post page's scroll position and type, keyed by post id, through the user's
 * forum store.
 */
package forumstate;

import com.wangjing.dbhelper.model.ForumViewStateEntity;

import database.UserDataStore;

/**
 * Reads and saves where the user left a post page.
 */
public class ForumViewStateHelper {

    public static ForumViewStateEntity getState(int tid) {
        return ForumViewStateDao.getForumViewState(tid);
    }

    public static void saveState(int tid, int scrollY, int type) {
        // A new entity holding only tid, scrollY and type goes to the store on each save.
        ForumViewStateEntity state = new ForumViewStateEntity();
        state.setTid(tid);
        state.setScrollY(scrollY);
        state.setType(type);
        UserDataStore.getForumStore().save(state);
    }
}
