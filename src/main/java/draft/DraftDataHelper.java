package draft;

import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.event.pai.UpdateDraftEvent;
import com.wangjing.dbhelper.model.NewDraftEntity;

import database.UserDataStore;

/**
 * Saves and deletes the post editor's drafts (UserDataStore.getNewDraftDao); each change posts
 * UpdateDraftEvent so draft lists refresh.
 */
public class DraftDataHelper {

    /**
     * Writes the draft under draftId, or under a new id when draftId is -1 (or null); returns the id.
     */
    public static Long insertOrUpdateDraft(Long draftId, int tid, String uid, String title, String content, int state,
                                           String fid, String forumName, int attachType, String thumb,
                                           String publishJson, int type) {
        NewDraftEntity draft = new NewDraftEntity();
        draft.draftId = draftId == null || draftId == -1 ? System.currentTimeMillis() : draftId;
        draft.tid = tid;
        draft.uid = uid;
        draft.title = title;
        draft.content = content;
        draft.state = state;
        draft.fid = fid;
        draft.forumName = forumName;
        draft.attachType = attachType;
        draft.thumb = thumb;
        draft.publishJson = publishJson;
        draft.type = type;
        UserDataStore.getNewDraftDao().put(draft.draftId, 0, draft);
        MyApplication.getBus().post(new UpdateDraftEvent());
        return draft.draftId;
    }

    public static void deleteDraft(Long draftId) {
        UserDataStore.getNewDraftDao().delete(draftId);
        MyApplication.getBus().post(new UpdateDraftEvent());
    }
}
