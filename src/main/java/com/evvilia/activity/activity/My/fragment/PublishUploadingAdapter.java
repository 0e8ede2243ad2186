/*
 * Binds each pending upload task to a row of the uploading list. Each row gets a thumbnail, a
 * start icon, a progress bar, an "n/m" count of files in upload state 2, and a cancel control. The
 * task's runtime type picks one of three branches: old forum, new forum or pai. Each branch
 * attaches a row tap listener that opens the detail screen and, while files remain, a cancel
 * listener that asks for confirmation. The listeners get this adapter so they can reach its
 * context.
 */
package com.evvilia.activity.activity.My.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvilia.activity.R;
import com.evvilia.activity.entity.forum.OldPublishForumTask;
import com.evvilia.activity.entity.pai.PaiPublishPageData;
import com.evvilia.activity.entity.pai.PaiPublishTask;
import com.evvilia.activity.newforum.entity.NewAddImgTextEntity;
import com.evvilia.activity.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RImageView;

import image.ImageLoader;

import java.util.List;

import upload.PublishForumTask;
import upload.UploadTask;

/**
 * The fragment reference is kept, but none of the shown binding code reads it.
 */
public class PublishUploadingAdapter extends BaseQuickAdapter<UploadTask, BaseView> {
    private final PublishUploadingFragment fragment;

    public PublishUploadingAdapter(PublishUploadingFragment fragment, int layoutResId, List<UploadTask> uploadTasks) {
        super(layoutResId, uploadTasks);
        this.fragment = fragment;
    }

    // Gives the listeners of this package access to the protected adapter context.
    Context getAdapterContext() {
        return mContext;
    }

    @Override
    public void convert(@NonNull BaseView helper, UploadTask item) {
        TextView tip = ((TextView) helper.getView(R.id.tv_progress_tip));
        TextView tv_cancel = ((TextView) helper.getView(R.id.cancel));
        ImageView iv_start = ((ImageView) helper.getView(R.id.iv_video_begin));
        ProgressBar progress = (ProgressBar) helper.getView(R.id.progress);
        RImageView avatar = (RImageView) helper.getView(R.id.iv_pic);
        // Requires mAddList to hold at least one entry, because get(0) is read before any size
        // check.
        if (item instanceof OldPublishForumTask) {//老帖子上传
            OldPublishForumTask oldPublishForumTask = (OldPublishForumTask) item;
            helper.itemView.setOnClickListener(new ForumTaskClickListener(this, oldPublishForumTask));
            OldPublishForumPageData oldPublishForumPageData = oldPublishForumTask.pageData;
            if (oldPublishForumPageData.mAddList.get(0).getImagePath().size() > 0) {
                if (oldPublishForumPageData.mAddList.get(0).getImagePath().size() > 0) {
                    ImageLoader.INSTANCE.loadImage(avatar, oldPublishForumPageData.mAddList.get(0).getImagePath().get(0).getPath());
                    // A file type of 0 hides the start icon over the thumbnail; any other type
                    // shows it.
                    if (oldPublishForumPageData.mAddList.get(0).getImagePath().get(0).getType() == 0) {
                        iv_start.setVisibility(View.GONE);
                    } else {
                        iv_start.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The total counts image paths across every entry of mAddList, not just the first one
            // shown as the thumbnail.
            int all_size = 0;
            for (NewAddImgTextEntity newAddImgTextEntity : oldPublishForumPageData.mAddList) {
                all_size += newAddImgTextEntity.getImagePath().size();
            }
            int uploading_size = 0;
            for (NewAddImgTextEntity newAddImgTextEntity : oldPublishForumPageData.mAddList) {
                for (FileEntity fileEntity : newAddImgTextEntity.getImagePath()) {
                    // The tip's numerator counts files whose upload state equals 2; for example 2
                    // such files out of 5 paths displays 2/5.
                    if (fileEntity.getUploadState() == 2) {
                        uploading_size += 1;
                    }
                }
            }
            // Both progress values are scaled by 100 and truncated to int; a total of 2.5 and a
            // current of 1.26 give max 250 and progress 126.
            progress.setMax((int) (oldPublishForumTask.getTotalProgress() * 100));
            progress.setProgress((int) (oldPublishForumTask.getCurrentProgress() * 100));
            tip.setText("正在上传中（" + uploading_size + "/" + all_size + ")");
            // When every file has state 2, the cancel control is hidden and no listener is set;
            // otherwise a new cancel listener replaces any left on the recycled view.
            if (uploading_size == all_size) {
                tv_cancel.setVisibility(View.GONE);
            } else {
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setOnClickListener(new ForumTaskCancelListener(this, oldPublishForumTask));
            }


        }

        // The newer forum task counts media files and attachment files together toward the total.
        if (item instanceof PublishForumTask) {//新的帖子上传
            PublishForumTask publishForumTask = (PublishForumTask) item;
            helper.itemView.setOnClickListener(new ForumTaskDetailListener(this, publishForumTask));
            PublishForumPageData pageData = publishForumTask.pageData;
            // Media files take precedence for the thumbnail; a fixed attachment icon is used only
            // when there are no media files but at least one attachment.
            if (pageData.uploadFiles.size() > 0) {
                ImageLoader.INSTANCE.loadImage(avatar, pageData.uploadFiles.get(0).getPath());
                if (pageData.uploadFiles.get(0).getType() == 0) {
                    iv_start.setVisibility(View.GONE);
                } else {
                    iv_start.setVisibility(View.VISIBLE);
                }
            } else if (pageData.fujianFiles.size() > 0) {
                ImageLoader.INSTANCE.loadResource(avatar,R.mipmap.fujian_icon);
            }
            // The finished count sums state-2 entries from both lists; for example 1 of 3 media
            // plus 1 of 1 attachment displays 2/4.
            int upload_finish_count = 0;
            for (FileEntity fileEntity : pageData.uploadFiles) {
                if (fileEntity.getUploadState() == 2) {
                    upload_finish_count += 1;
                }
            }
            for (FileEntity fileEntity : pageData.fujianFiles) {
                if (fileEntity.getUploadState() == 2) {
                    upload_finish_count += 1;
                }
            }
            // With no media and no attachments, both the count and the total are 0, so the cancel
            // control is hidden.
            int all = 0;
            all+=pageData.uploadFiles.size();
            all += pageData.fujianFiles.size();
            progress.setMax((int) (publishForumTask.getTotalProgress() * 100));
            progress.setProgress((int) (publishForumTask.getCurrentProgress() * 100));
            tip.setText("正在上传中（" + upload_finish_count + "/" + all + ")");
            if (upload_finish_count == all) {
                tv_cancel.setVisibility(View.GONE);
            } else {
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setOnClickListener(new PublishForumCancelListener(this, publishForumTask));
            }

        }

        // Pai tasks read their files from uploadData and use only fileEntityList for both
        // thumbnail and counts.
        if (item instanceof PaiPublishTask) {//动态类
            PaiPublishTask paiPublishTask = (PaiPublishTask) item;
            helper.itemView.setOnClickListener(new PaiTaskDetailListener(this, paiPublishTask));
            PaiPublishPageData pageData = paiPublishTask.uploadData;
            if (pageData.fileEntityList.size() > 0) {
                ImageLoader.INSTANCE.loadImage(avatar, pageData.fileEntityList.get(0).getPath());
                if (pageData.fileEntityList.get(0).getType() == 0) {
                    iv_start.setVisibility(View.GONE);
                } else {
                    iv_start.setVisibility(View.VISIBLE);
                }
            }
            int upload_finish_count = 0;
            for (FileEntity fileEntity : pageData.fileEntityList) {
                if (fileEntity.getUploadState() == 2) {
                    upload_finish_count += 1;
                }
            }
            progress.setMax((int) (paiPublishTask.getTotalProgress() * 100));
            progress.setProgress((int) (paiPublishTask.getCurrentProgress() * 100));
            tip.setText("正在上传中（" + upload_finish_count + "/" + pageData.fileEntityList.size() + ")");
            // An empty fileEntityList gives 0 equals 0, so the cancel control is hidden for such a
            // task.
            if (upload_finish_count == pageData.fileEntityList.size()) {
                tv_cancel.setVisibility(View.GONE);
            } else {
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setOnClickListener(new PaiTaskCancelListener(this, paiPublishTask));
            }

        }






    }


}
