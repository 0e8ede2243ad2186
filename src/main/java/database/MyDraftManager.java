package database;

import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.event.pai.UpdateDraftEvent;
import com.wangjing.dbhelper.model.MyDraftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved drafts (UserDataStore's my_draft rows).
 */
public class MyDraftManager {

    /**
     * The draft with this id, or null.
     */
    public static MyDraftEntity getDraftById(Long id) {
        return UserDataStore.getMyDraftDao().get(id);
    }

    /**
     * The drafts in the given state (MyDraftEntity.STATE_*), the most recently saved first.
     */
    public static List<MyDraftEntity> getDrafts(int state) {
        List<MyDraftEntity> drafts = new ArrayList<>();
        for (MyDraftEntity draft : UserDataStore.getMyDraftDao().all()) {
            if (draft.getState() == state) {
                drafts.add(draft);
            }
        }
        return drafts;
    }

    /**
     * Deletes the draft and its image rows, then posts UpdateDraftEvent.
     */
    public static void deleteDraft(Long id) {
        UserDataStore.getMyDraftDao().delete(id);
        UserDataStore.getImageDao().deleteByParent(id);
        MyApplication.getBus().post(new UpdateDraftEvent());
    }
}
