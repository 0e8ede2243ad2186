package com.evvilia.activity.wedgit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvilia.activity.util.JumpUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.TaskReplyInfo;

import api.ForumService;
import callback.HttpCallback;
import image.ImageLoader;
import network.ApiClient;

/**
 * The reward corner over a post's bottom bar: a floating icon the site may show (it opens its link)
 * and the tip of the post's reply reward task. A reward won is announced with a toast.
 */
public class PostBottomRedPacket extends LinearLayout {

    public final ImageView floatIcon;
    public final TextView tipView;
    public TaskReplyInfo taskInfo;

    public PostBottomRedPacket(Context context) {
        this(context, null);
    }

    public PostBottomRedPacket(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        floatIcon = new ImageView(context);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(floatIcon, new LayoutParams(size, size));
        floatIcon.setVisibility(GONE);
        tipView = new TextView(context);
        tipView.setTextSize(12);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tipView.setVisibility(GONE);
    }

    /**
     * show 1 shows the floating icon (icon's picture); a tap opens direct.
     */
    public void setFloatFrame(int show, String icon, final String direct) {
        if (show != 1) {
            floatIcon.setVisibility(GONE);
            return;
        }
        floatIcon.setVisibility(VISIBLE);
        ImageLoader.INSTANCE.loadImage(floatIcon, icon);
        floatIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jump(getContext(), direct, false);
            }
        });
    }

    public void setTaskInfo(TaskReplyInfo info) {
        taskInfo = info;
    }

    public void updateTaskInfo(TaskReplyInfo info) {
        setTaskInfo(info);
    }

    /**
     * Shows the task's tip, or hides it when there is none.
     */
    public void updateTaskTip(TaskReplyInfo info) {
        if (info == null || TextUtils.isEmpty(info.tip)) {
            tipView.setVisibility(GONE);
        } else {
            tipView.setText(info.tip);
            tipView.setVisibility(VISIBLE);
        }
    }

    public void showTaskInfo(TaskReplyInfo info) {
        setTaskInfo(info);
        updateTaskTip(info);
    }

    /**
     * Announces the reward when the task is done.
     */
    public void showPacket(TaskReplyInfo info) {
        if (info != null && info.finished == 1 && !TextUtils.isEmpty(info.tip)) {
            Toast.makeText(getContext(), info.tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the post's task again (GET forum/reply-task) and shows it.
     */
    public void getReplyPackageTaskInfo() {
        if (taskInfo == null) {
            return;
        }
        ApiClient.getInstance().create(ForumService.class).getReplyTaskInfo(taskInfo.tid).enqueue(new HttpCallback<BaseEntity<TaskReplyInfo>>() {
            @Override
            public void onSuc(BaseEntity<TaskReplyInfo> response) {
                if (response.getData() != null) {
                    showTaskInfo(response.getData());
                }
            }
        });
    }
}
