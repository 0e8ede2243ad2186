package forumstate;

import com.wangjing.dbhelper.model.ForumViewStateEntity;

import database.UserDataStore;

/**
 * Reads where the user left a post page (UserDataStore.getForumStore()).
 */
public class ForumViewStateDao {

    /**
     * The saved state of the post tid, or null.
     */
    public static ForumViewStateEntity getForumViewState(int tid) {
        return UserDataStore.getForumStore().get(tid);
    }
}
