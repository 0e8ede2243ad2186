package database;

import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.ArrayList;
import java.util.List;

import draft.DraftDataHelper;
import user.UserSession;

/**
 * The saved drafts: the post editor's (UserDataStore's new_draft rows, see DraftDataHelper) and
 * the feed posts' (my_draft rows).
 */
public class MyDraftManager {

    /**
     * The draft with this id, or null.
     */
    public static MyDraftEntity getDraftById(Long id) {
        return UserDataStore.getMyDraftDao().get(id);
    }

    /**
     * The logged-in user's post drafts in the given state (MyDraftEntity.STATE_*), the most
     * recently saved first.
     */
    public static List<NewDraftEntity> getDrafts(int state) {
        List<NewDraftEntity> drafts = new ArrayList<>();
        for (NewDraftEntity draft : UserDataStore.getNewDraftDao().all()) {
            if (draft.state == state && String.valueOf(UserSession.getInstance().getUid()).equals(draft.uid)) {
                drafts.add(draft);
            }
        }
        return drafts;
    }

    /**
     * Deletes the post draft, then posts UpdateDraftEvent.
     */
    public static void deleteDraft(Long id) {
        DraftDataHelper.deleteDraft(id);
    }
}
