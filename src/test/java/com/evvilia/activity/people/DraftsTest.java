package com.evvilia.activity.people;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.MyDraftActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.MyDraftEntity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import database.MyDraftManager;
import database.UserDataStore;
import upload.*;
import user.UserSession;

import static com.evvilia.activity.people.People.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: MyDraftActivity lists drafts by state and the uploads (PublishUploadingFragment and adapter). */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void forgetTasks() {
        UploadTaskManager.getInstance().taskList.clear();
    }

    private static void draft(long id, String title, int state) {
        MyDraftEntity draft = new MyDraftEntity();
        draft.setId(id);
        draft.setTitle(title);
        draft.setState(state);
        UserDataStore.getMyDraftDao().put(id, 0, draft);
    }

    private static FileEntity file(int uploadState) {
        FileEntity file = new FileEntity();
        file.setUploadState(uploadState);
        return file;
    }

    private static <T extends UploadTask> T uploading(T task) {
        task.taskState = UploadTask.STATE_UPLOADING;
        UploadTaskManager.getInstance().taskList.add(task);
        return task;
    }

    private MyDraftActivity box(int tab) throws Exception {
        rule.login("13800000001");
        return start(rule, MyDraftActivity.class, new Intent().putExtra(MyDraftActivity.TABINDEX, tab));
    }

    private static View page(MyDraftActivity box, int index) {
        ((ViewPager) box.findViewById(R.id.view_page)).setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return box.fragments.get(index).getView();
    }

    @Test
    public void theBoxListsDraftsByStateAndCancelsAnUpload() throws Exception {
        draft(1, "周末草稿", MyDraftEntity.STATE_WAIT);
        draft(2, "没发出去的帖", MyDraftEntity.STATE_FAILED);
        PublishForumPageData post = new PublishForumPageData();
        post.uploadFiles.addAll(Arrays.asList(file(2), file(0)));
        PublishForumTask task = uploading(new PublishForumTask(post));
        task.fileUploadTasks.add(new FileUploadTask(post.uploadFiles.get(1)));

        MyDraftActivity box = box(0);
        assertNotNull(withText(page(box, 0), "周末草稿"));
        assertNull(withText(page(box, 0), "没发出去的帖"));
        assertNotNull(withText(page(box, 2), "没发出去的帖"));
        View uploads = page(box, 1);
        assertNotNull(withText(uploads, "正在上传中（1/2)"));
        tap(uploads.findViewById(R.id.cancel));
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.fileUploadTasks.get(0).stopped);
        assertFalse(UploadTaskManager.getInstance().taskList.contains(task));
        assertNotNull(withText(uploads, "取消发送或发送失败的内容可以被存为草稿"));
    }

    @Test
    public void aDeletedDraftLeavesTheOpenListAndAGuestGoesToLogin() throws Exception {
        draft(3, "要删的草稿", MyDraftEntity.STATE_FAILED);
        MyDraftActivity box = box(2);
        assertEquals(2, ((ViewPager) box.findViewById(R.id.view_page)).getCurrentItem());
        MyDraftManager.deleteDraft(3L);
        assertNotNull(withText(page(box, 2), "暂无草稿"));
        UserSession.getInstance().clear();
        start(rule, MyDraftActivity.class, null);
        next(LoginActivity.class);
    }
}
