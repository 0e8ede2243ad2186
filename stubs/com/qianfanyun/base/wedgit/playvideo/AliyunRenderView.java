// Stand-in for the maker's view over the Aliyun player SDK (not served): the video's surface, which stays blank.
package com.qianfanyun.base.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where a video is drawn. */
public class AliyunRenderView extends FrameLayout {

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
