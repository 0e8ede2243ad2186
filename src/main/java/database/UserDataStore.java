package database;

import com.alibaba.fastjson.JSONObject;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

import java.util.List;

import db.JsonTable;

/**
 * The app's stored data beside the logged-in user (db.DbManager): the accounts kept for switching,
 * and the saved drafts with the rows linked to them. A draft (my_draft) may point to a pai post
 * (pai_publish, by the draft's pid), which may point to its video (publish_video); image_path rows
 * belong to a pai post, image rows to a draft. The publish screens define the video and image rows,
 * so they are kept as plain JSON objects.
 */
public class UserDataStore {

    private static final UserDataStore INSTANCE = new UserDataStore();

    private static final JsonTable<UserLoginEntity> LOGIN_ACCOUNTS = new JsonTable<>("login_account", UserLoginEntity.class);
    private static final JsonTable<MyDraftEntity> MY_DRAFTS = new JsonTable<>("my_draft", MyDraftEntity.class);
    private static final JsonTable<Pai_PublishEntity> PAI_PUBLISH = new JsonTable<>("pai_publish", Pai_PublishEntity.class);
    private static final JsonTable<JSONObject> PUBLISH_VIDEOS = new JsonTable<>("publish_video", JSONObject.class);
    private static final JsonTable<JSONObject> IMAGE_PATHS = new JsonTable<>("image_path", JSONObject.class);
    private static final JsonTable<JSONObject> IMAGES = new JsonTable<>("image", JSONObject.class);
    private static final JsonTable<NewDraftEntity> NEW_DRAFTS = new JsonTable<>("new_draft", NewDraftEntity.class);

    public static UserDataStore getInstance() {
        return INSTANCE;
    }

    /**
     * The kept accounts, the most recently saved first.
     */
    public List<UserLoginEntity> getLoginAccounts() {
        return LOGIN_ACCOUNTS.all();
    }

    public UserLoginEntity getAccountByUid(int uid) {
        return LOGIN_ACCOUNTS.get((long) uid);
    }

    /**
     * Keeps the account (replacing the one with its uid); it becomes the first of the list.
     */
    public void saveAccount(UserLoginEntity account) {
        LOGIN_ACCOUNTS.put(account.getUid(), 0, account);
    }

    public void deleteAccount(UserLoginEntity account) {
        LOGIN_ACCOUNTS.delete((long) account.getUid());
    }

    public static JsonTable<MyDraftEntity> getMyDraftDao() {
        return MY_DRAFTS;
    }

    public static JsonTable<Pai_PublishEntity> getPaiPublishDao() {
        return PAI_PUBLISH;
    }

    public static JsonTable<JSONObject> getPublishVideoDao() {
        return PUBLISH_VIDEOS;
    }

    public static JsonTable<JSONObject> getImagePathDao() {
        return IMAGE_PATHS;
    }

    public static JsonTable<JSONObject> getImageDao() {
        return IMAGES;
    }

    /**
     * The drafts of the forum post editor (NewForumPublishActivity).
     */
    public static JsonTable<NewDraftEntity> getNewDraftDao() {
        return NEW_DRAFTS;
    }

    private static final EntityStore<ForumViewStateEntity> FORUM_STATES =
            new EntityStore<>("forum_view_state", ForumViewStateEntity.class, ForumViewStateEntity::getTid);
    private static final EntityStore<ViewHistoryItemEntity> VIEW_HISTORY =
            new EntityStore<>("view_history", ViewHistoryItemEntity.class, item -> ((long) item.getType() << 32) | item.getSide_id());

    /**
     * Where the user left each post page, by tid.
     */
    public static EntityStore<ForumViewStateEntity> getForumStore() {
        return FORUM_STATES;
    }

    /**
     * The reading history, by type and id of the item read.
     */
    public static EntityStore<ViewHistoryItemEntity> getHistoryStore() {
        return VIEW_HISTORY;
    }
}
