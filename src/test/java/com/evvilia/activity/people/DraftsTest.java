/*
 * Robolectric tests for the draft box and post uploads against the server behind ServerRule.
 * Drafts are written for the logged-in user (login runs @Before), and unstarted PublishForumTask
 * objects are put straight into UploadTaskManager's shared task list. MyDraftActivity then shows
 * waiting drafts on page 0, uploads on page 1 and failed drafts on page 2. The last test starts a
 * real task whose post has a picture but no title, and expects the picture uploaded, the post
 * refused and a failed draft kept with the uploaded URL. forgetTasks empties the shared list after
 * each test.
 */
package com.evvilia.activity.people;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.MyDraftActivity;
import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import database.MyDraftManager;
import draft.DraftDataHelper;
import upload.*;
import user.UserSession;

import static com.evvilia.activity.people.People.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20: MyDraftActivity lists drafts by state and the uploads (PublishUploadingFragment and adapter); a post's
 * upload task (PublishForumTask) uploads its pictures and keeps a refused post as a failed draft.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void forgetTasks() {
        // The task list lives in a singleton, so tasks left here would show up in later tests.
        UploadTaskManager.getInstance().taskList.clear();
    }

    /** A post draft of the logged-in user, as the editor or a failed publish keeps it. */
    private static void draft(long id, String title, int state) {
        // Stores the draft under the current uid, so it needs a login first.
        DraftDataHelper.insertOrUpdateDraft(id, 0, String.valueOf(UserSession.getInstance().getUid()), title, "", state, "1",
                "综合讨论", 0, "", "{}", 2);
    }

    private static FileEntity file(int uploadState) {
        FileEntity file = new FileEntity();
        file.setUploadState(uploadState);
        return file;
    }

    private static <T extends UploadTask> T uploading(T task) {
        // Marks the task as uploading and registers it without starting it, so the box shows it
        // without any network call.
        task.taskState = UploadTask.STATE_UPLOADING;
        UploadTaskManager.getInstance().taskList.add(task);
        return task;
    }

    @Before
    public void login() throws Exception {
        rule.login("13800000001");
    }

    private MyDraftActivity box(int tab) throws Exception {
        // TABINDEX picks the page the box opens on.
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
        // One file in state 2 and one in state 0 are expected to show as "1/2".
        post.uploadFiles.addAll(Arrays.asList(file(2), file(0)));
        PublishForumTask task = uploading(new PublishForumTask(post));
        // A file task for the unfinished file, so cancelling has something to stop.
        task.fileUploadTasks.add(new FileUploadTask(post.uploadFiles.get(1)));

        MyDraftActivity box = box(0);
        assertNotNull(withText(page(box, 0), "周末草稿"));
        assertNull(withText(page(box, 0), "没发出去的帖"));
        assertNotNull(withText(page(box, 2), "没发出去的帖"));
        View uploads = page(box, 1);
        assertNotNull(withText(uploads, "正在上传中（1/2)"));
        // The cancel tap goes through People.tap for the double-tap guard. The confirm dialog must
        // be accepted before anything is cancelled.
        tap(uploads.findViewById(R.id.cancel));
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling stops the file task, removes the post's task from the manager, and leaves the
        // page showing its empty hint.
        assertTrue(task.fileUploadTasks.get(0).stopped);
        assertFalse(UploadTaskManager.getInstance().taskList.contains(task));
        assertNotNull(withText(uploads, "取消发送或发送失败的内容可以被存为草稿"));
    }

    @Test
    public void anUploadWhoseAttachmentIsStillSendingCanBeCancelled() throws Exception {
        PublishForumPageData post = new PublishForumPageData();
        post.uploadFiles.add(file(2));
        // The count also includes attachments: one finished picture plus one pending attachment
        // gives "1/2", and cancel stays visible.
        post.fujianFiles.add(file(0));
        uploading(new PublishForumTask(post));
        View uploads = page(box(1), 1);
        assertNotNull(withText(uploads, "正在上传中（1/2)"));
        assertEquals(View.VISIBLE, uploads.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void aDeletedDraftLeavesTheOpenListAndAGuestGoesToLogin() throws Exception {
        draft(3, "要删的草稿", MyDraftEntity.STATE_FAILED);
        MyDraftActivity box = box(2);
        // Opening on tab 2 selects that page directly.
        assertEquals(2, ((ViewPager) box.findViewById(R.id.view_page)).getCurrentItem());
        // The draft is deleted behind the open box. Showing the page again lists nothing and shows
        // "暂无草稿".
        MyDraftManager.deleteDraft(3L);
        assertNotNull(withText(page(box, 2), "暂无草稿"));
        // Once the session is cleared, the box starts LoginActivity instead.
        UserSession.getInstance().clear();
        start(rule, MyDraftActivity.class, null);
        next(LoginActivity.class);
    }

    @Test
    public void aPostsPicturesAreUploadedAndARefusedPostIsKeptUnderFailed() throws Exception {
        File png = File.createTempFile("pic", ".png");
        png.deleteOnExit();
        // A real 4×3 PNG, so the upload reads an actual image file.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        CommonAttachEntity picture = new CommonAttachEntity();
        picture.setUrl(png.getPath());
        ForumItemEntity block = new ForumItemEntity();
        block.setType(7);
        block.content = block.contentWithOutHtml = "没有标题";
        block.attaches = new ArrayList<>(Collections.singletonList(picture));
        PublishForumPageData post = new PublishForumPageData();
        // The post has a forum and one block with a picture, but no title, which the server
        // refuses.
        post.target_fid = 1;
        post.items_data.add(block);

        PublishForumTask task = new PublishForumTask(post);
        task.start();
        // start() registers the task immediately, before any upload finishes.
        assertTrue(UploadTaskManager.getInstance().taskList.contains(task));
        rule.settle();
        // After settle, the refusal shows as a toast, the task is marked failed and removed from
        // the list.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(UploadTask.STATE_FAILED, task.taskState);
        assertFalse(UploadTaskManager.getInstance().taskList.contains(task));
        NewDraftEntity failed = MyDraftManager.getDrafts(MyDraftEntity.STATE_FAILED).get(0);
        assertEquals("没有标题", failed.content);
        // The saved JSON replaces the local picture path with the uploaded server URL under /img/.
        // The JSON itself is the assertion message.
        assertTrue(failed.publishJson, JSON.parseObject(failed.publishJson, PublishForumPageData.class)
                .items_data.get(0).attaches.get(0).getUrl().matches("http://.*/img/u\\d+\\.png"));
        // A freshly opened box lists the refused post on its failed page.
        assertNotNull(withText(page(box(2), 2), "没有标题"));
    }
}
