package media;

import android.content.Context;

import im.ImLoginManager;

/**
 * The media service used when the media SDK is not in the app: init and the records do nothing.
 */
public class DefaultMediaService extends ImLoginManager {

    @Override
    public void init(Context context, String appId, String area, String versionName, String deviceId, String uid) {
    }

    @Override
    public void savePublishRecord(String userId, String targetId, String content, String title, String type) {
    }

    @Override
    public void saveRecord(String userId, String targetId, String title, String type, boolean collected) {
    }

    @Override
    public void saveRecordInfo(String userId, String targetId, String title, int action, String type) {
    }

    @Override
    public void report(String userId, String targetId, String category, String subCategory, String status,
            String source, int duration, String type, String time, String extra, String extra2) {
    }
}
