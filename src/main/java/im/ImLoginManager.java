package im;

import android.content.Context;

import media.DefaultMediaService;

/**
 * The media (live/audio room) service's login. get() gives the installed implementation; without
 * the media SDK that is DefaultMediaService, which does nothing.
 */
public abstract class ImLoginManager {

    private static final ImLoginManager DEFAULT = new DefaultMediaService();

    public static ImLoginManager get() {
        return DEFAULT;
    }

    public static ImLoginManager getInstance() {
        return get();
    }

    public abstract void init(Context context, String appId, String area, String versionName, String deviceId, String uid);

    /**
     * Hands the media service a record of a post the user published: the user's IM id, the post,
     * its content (JSON), title and type.
     */
    public abstract void savePublishRecord(String userId, String targetId, String content, String title, String type);

    /**
     * Hands the media service a record of a collect (collected true) or uncollect of item targetId
     * with its title; type "4" is a forum post.
     */
    public abstract void saveRecord(String userId, String targetId, String title, String type, boolean collected);

    public void syncCollect(String userId, String targetId, String title, String type, boolean collected) {
        saveRecord(userId, targetId, title, type, collected);
    }

    /**
     * Hands the media service a record of an action on item targetId (action 1 like, 2 unlike).
     */
    public abstract void saveRecordInfo(String userId, String targetId, String title, int action, String type);

    /**
     * Hands the media service a view of item targetId: status "0" opened, "1" left after duration
     * seconds; source is where the user came from, time the time in seconds.
     */
    public abstract void report(String userId, String targetId, String category, String subCategory, String status,
            String source, int duration, String type, String time, String extra, String extra2);

    /**
     * The uid the media service was told is logged in ("" before).
     */
    public String uid = "";

    public void login(String uid) {
        this.uid = uid;
    }

    public void bindUser(String uid) {
        login(uid);
    }
}
