package helper;

import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;

/** Posts a like's answer (the reward task it counts for) on the app bus for the screens showing tasks. */
public final class LikeEventHelper {

    private LikeEventHelper() {
    }

    public static void postLikeEvent(ThumbsUpEntity result) {
        if (result != null) {
            MyApplication.getBus().post(result);
        }
    }
}
