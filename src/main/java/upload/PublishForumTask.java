/*
 * Data flows in one chain: start gathers the local pictures, upload walks them through nested
 * network callbacks, and publish runs only once the last one is done. The instance's shared state
 * lives in taskState and in pageData, which is changed in place: attachment addresses are
 * rewritten, uploadFiles is rebuilt and target_id is set. Any failure goes to failed, which acts
 * only while the task is still uploading.
 */
package upload;

import android.widget.Toast;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.api.ForumApi;
import com.evvilia.activity.api.PostApi;
import com.evvilia.activity.util.JumpUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.utilslibrary.LoginStateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callback.HttpCallback;
import draft.DraftDataHelper;
import network.ApiClient;
import retrofit2.Call;
import task.TaskAddedEvent;
import task.TaskChangedEvent;
import user.UserSession;

/**
 * The background publish of a forum post from the new editor: it uploads the post's pictures on
 * this device one by one (upload/image), puts their addresses in the post and publishes it
 * (forum/publish). Published, it deletes the draft it came from and opens the forum; refused or
 * failed, it keeps the post as a failed draft (MyDraftEntity.STATE_FAILED).
 */
public class PublishForumTask extends UploadTask {

    /**
     * Changed as the task runs: local attachment urls become uploaded addresses, uploadFiles lists
     * the local pictures and target_id gets the new post's id.
     */
    public final PublishForumPageData pageData;
    /** The editor's draft the post came from (new_draft id), -1 for none. */
    public final Long draftId;

    /**
     * Without a draft the id is -1L, so publish deletes nothing and failed saves under -1.
     */
    public PublishForumTask(PublishForumPageData pageData) {
        this(pageData, -1L);
    }

    public PublishForumTask(PublishForumPageData pageData, Long draftId) {
        this.pageData = pageData;
        this.draftId = draftId;
    }

    /**
     * Joins UploadTaskManager's tasks as uploading and starts with the first picture.
     */
    public void start() {
        // uploadFiles is rebuilt from the attachments as they are now, so the draft thumbnail in
        // failed comes from this run's pictures.
        pageData.uploadFiles.clear();
        for (CommonAttachEntity attach : attaches()) {
            if (attach.getUrl() != null && !attach.getUrl().startsWith("http")) {
                FileEntity file = new FileEntity();
                file.setPath(attach.getUrl());
                file.setType(attach.getType());
                pageData.uploadFiles.add(file);
                fileUploadTasks.add(new FileUploadTask(file));
            }
        }
        taskState = STATE_UPLOADING;
        UploadTaskManager.getInstance().taskList.add(this);
        // With no local pictures, index 0 already equals the size, so the post is published at
        // once.
        upload(0);
    }

    /**
     * The list is built fresh on each call but holds the same attachment objects, so setUrl on
     * them changes pageData.
     */
    private List<CommonAttachEntity> attaches() {
        List<CommonAttachEntity> list = new ArrayList<>();
        for (ForumItemEntity item : pageData.items_data) {
            if (item.attaches != null) {
                list.addAll(item.attaches);
            }
        }
        if (pageData.attaches != null) {
            list.addAll(pageData.attaches);
        }
        return list;
    }

    private void upload(final int index) {
        // A failed, cancelled or finished task ends the chain here, so no later picture is sent.
        if (taskState != STATE_UPLOADING) {
            return;
        }
        if (index == fileUploadTasks.size()) {
            publish();
            return;
        }
        final FileUploadTask upload = fileUploadTasks.get(index);
        File file = new File(upload.file.getPath().replace("file://", ""));
        PostApi.uploadImage(file).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                // A stopped file ends the chain silently: nothing is published and no draft is
                // saved.
                if (upload.stopped) {
                    return;
                }
                // Every attachment whose url is this local path gets the returned address, so
                // publish sends remote addresses.
                for (CommonAttachEntity attach : attaches()) {
                    if (upload.file.getPath().equals(attach.getUrl())) {
                        attach.setUrl(response.getData());
                    }
                }
                // A progress of 1 adds one whole file to UploadTask.getCurrentProgress; the file
                // is then posted so pages can mark it uploaded.
                upload.progress = 1;
                upload.file.setUploadState(2);
                MyApplication.getBus().post(upload.file);
                upload(index + 1);
            }

            @Override
            public void onOtherRet(BaseEntity<String> response, int ret) {
                failed();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                failed();
            }
        });
    }

    private void publish() {
        ApiClient.getInstance().create(ForumApi.class).publishForum(pageData).enqueue(new HttpCallback<BaseEntity<ForumPublishResultData>>() {
            @Override
            public void onSuc(BaseEntity<ForumPublishResultData> response) {
                // The state is set before anything else, so a late failure reaching failed is
                // ignored.
                taskState = STATE_FINISHED;
                UploadTaskManager.getInstance().taskList.remove(PublishForumTask.this);
                pageData.target_id = response.getData().id;
                if (draftId != -1L) {
                    DraftDataHelper.deleteDraft(draftId);
                }
                TaskAddedEvent event = new TaskAddedEvent(PublishForumTask.this);
                event.setTid(pageData.target_id);
                event.setFid(pageData.target_fid);
                event.setTitle(pageData.title);
                MyApplication.getBus().post(event);
                Toast.makeText(LoginStateUtil.getContext(), "发布成功", Toast.LENGTH_SHORT).show();
                JumpUtils.openForum(LoginStateUtil.getCurrentContext(), pageData.target_fid);
            }

            @Override
            public void onOtherRet(BaseEntity<ForumPublishResultData> response, int ret) {
                failed();
            }

            @Override
            public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int httpCode) {
                failed();
            }
        });
    }

    /**
     * Leaves the uploads and keeps the post, as it is now, as a failed draft.
     */
    private void failed() {
        // Only the first failure while uploading saves a draft and posts TaskChangedEvent; after a
        // cancel or finish it does nothing.
        if (taskState != STATE_UPLOADING) {
            return;
        }
        taskState = STATE_FAILED;
        UploadTaskManager.getInstance().taskList.remove(this);
        String content = "";
        for (ForumItemEntity item : pageData.items_data) {
            // The draft's content is the plain text of the first item of type 7, or "" if there is
            // none.
            if (item.getItemType() == 7) {
                content = item.contentWithOutHtml;
                break;
            }
        }
        // uploadFiles keeps the local paths, so the thumbnail is the first local picture, or "" if
        // there were none.
        String thumb = pageData.uploadFiles.isEmpty() ? "" : pageData.uploadFiles.get(0).getPath();
        // pageData is saved as JSON with the addresses uploaded so far already in it.
        DraftDataHelper.insertOrUpdateDraft(draftId, pageData.target_id, String.valueOf(UserSession.getInstance().getUid()),
                pageData.title, content, MyDraftEntity.STATE_FAILED, "" + pageData.target_fid, pageData.forum_name, 0, thumb,
                com.alibaba.fastjson.JSON.toJSONString(pageData), 2);
        MyApplication.getBus().post(new TaskChangedEvent(this));
    }
}
