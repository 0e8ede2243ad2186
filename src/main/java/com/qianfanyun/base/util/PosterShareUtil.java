package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;

import com.evvilia.activity.wedgit.postview.NewSharePosterView;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * Shares an item as a poster: its poster page (the entity's direct link) is shown to be shared.
 */
public class PosterShareUtil {

    public static void share(Context context, ShareEntity entity) {
        if (context instanceof Activity) {
            NewSharePosterView poster = new NewSharePosterView();
            poster.setData(entity.getDirect(), entity, false);
            poster.show((Activity) context);
        }
    }
}
