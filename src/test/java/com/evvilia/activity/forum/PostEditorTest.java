/*
 * Tests the post editor end to end: opening it for a forum or for an existing post, saving its
 * text as a draft through the back dialog, reopening that draft from the drafts screen, and the
 * drag rule that keeps the title block first. Each editor is started as the app starts it: a navTo
 * call runs against a plain Activity, and the Intent it started is launched. The test then waits
 * until the forum bar shows or the load-failure text appears. Saved drafts are read back from
 * UserDataStore's draft DAO, and the last entry is taken as the one just saved.
 */
package com.evvilia.activity.forum;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.My.MyDraftActivity;
import com.evvilia.activity.newforum.activity.NewForumPublishActivity;
import com.evvilia.activity.newforum.adapter.ForumPublishAdapter;
import com.evvilia.activity.newforum.callback.PostItemTouchCallback;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.NewDraftEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Consumer;

import database.UserDataStore;

import static com.evvilia.activity.forum.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17: the post editor (NewForumPublishActivity) writes a new post in a forum, keeps it as a draft that the drafts
 * screen lists and reopens, opens the user's own post by id; the title block stays first when blocks are dragged (PostItemTouchCallback).
 */
@RunWith(RobolectricTestRunner.class)
public class PostEditorTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void close() {
        closeAll();
    }

    /**
     * Every nav call runs against this plain Activity, so its shadow's next started Intent is the
     * editor to open.
     */
    private final Activity from = launch(Activity.class, null);

    /** The editor as the app starts it (a navTo... call), once its forum's config has come (or failed). */
    private NewForumPublishActivity open(Consumer<Activity> nav) throws InterruptedException {
        nav.accept(from);
        NewForumPublishActivity editor = launch(NewForumPublishActivity.class, shadowOf(from).getNextStartedActivity());
        // Either condition ends the wait, so the caller must check which one happened: a visible
        // forum title means the config arrived, and the retry text means it failed.
        until(rule, () -> editor.findViewById(R.id.publish_forum_title).getVisibility() == View.VISIBLE
                || shows(editor.getWindow().getDecorView(), "加载失败(1)，点击重试"));
        return editor;
    }

    private static EditText content(NewForumPublishActivity editor) {
        // Child 0 of the block list is the title header, so child 1 is the first content block;
        // getChildAt counts laid-out child views, not adapter positions.
        return ((RecyclerView) editor.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.et_content);
    }

    private static NewDraftEntity saveDraft(NewForumPublishActivity editor) {
        // Back on an editor with text opens a Custom2btnDialog; its OK button saves, shows the
        // 保存成功 toast and finishes the editor.
        editor.onBackPressed();
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        assertEquals("保存成功", toast());
        assertTrue(editor.isFinishing());
        List<NewDraftEntity> drafts = UserDataStore.getNewDraftDao().all();
        // The last entry of all() is returned as the draft just saved.
        return drafts.get(drafts.size() - 1);
    }

    @Test
    public void aNewPostIsKeptAsADraftThatReopens() throws Exception {
        rule.login("13800000001");
        NewForumPublishActivity editor = open(c -> NewForumPublishActivity.navToActivityWithFid(c, 1));
        assertEquals("综合讨论", text(editor.findViewById(R.id.publish_forum_title)));
        assertTrue(shows(editor.findViewById(R.id.rv_biao_qian), "求助"));
        RecyclerView blocks = editor.findViewById(R.id.recyclerView);
        // The callback is built on the editor's own adapter with a null second argument, only to
        // query its rules.
        PostItemTouchCallback drag = new PostItemTouchCallback((ForumPublishAdapter) blocks.getAdapter(), null);
        RecyclerView.ViewHolder header = blocks.findViewHolderForAdapterPosition(0), block = blocks.findViewHolderForAdapterPosition(1);
        assertEquals(0, drag.getMovementFlags(blocks, header));
        // Position 0 gets no movement flags, and moving a block onto it is refused, so the title
        // stays first.
        assertFalse(drag.onMove(blocks, block, header));
        ((EditText) editor.findViewById(R.id.et_title)).setText("周末爬山");
        content(editor).setText("山顶见");

        NewDraftEntity draft = saveDraft(editor);
        // Title, content and fid are joined so one assertion checks all three; fid 1 is the forum
        // the editor was opened for.
        assertEquals("周末爬山 山顶见 1", draft.title + " " + draft.content + " " + draft.fid);
        MyDraftActivity box = launch(MyDraftActivity.class, null);
        // Settling lets the drafts screen load its list before the row is searched.
        rule.settle();
        ((View) find(box.fragments.get(0).getView(), View.class, "周末爬山")).performClick();
        // The Intent the drafts screen started is replayed from the plain activity, so open can
        // launch it like any other.
        NewForumPublishActivity again = open(c -> c.startActivity(shadowOf(box).getNextStartedActivity()));
        assertEquals("周末爬山 山顶见", text(again.findViewById(R.id.et_title)) + " " + text(content(again)));
    }

    @Test
    public void onlyTheAuthorEditsAPostAndAnEmptyPostClosesWithoutAsking() throws Exception {
        rule.login("13800000001");
        NewForumPublishActivity mine = open(c -> NewForumPublishActivity.navToActivityWithTid(c, 4));
        assertEquals("欢迎来到社区", text(mine.findViewById(R.id.et_title)));
        assertEquals("发帖前请先阅读版规，文明交流。", text(content(mine)));
        // Opening post 4 by tid fills title and content from the server, and the saved draft keeps
        // tid 4.
        assertEquals(4, saveDraft(mine).tid);
        NewForumPublishActivity others = open(c -> NewForumPublishActivity.navToActivityWithTid(c, 5));
        // Post 5 was not written by this account, and the forum title bar stays GONE.
        assertEquals(View.GONE, others.findViewById(R.id.publish_forum_title).getVisibility());

        // The dialog record is reset so that the null check below sees only dialogs raised by the
        // empty editor.
        ShadowDialog.reset();
        NewForumPublishActivity empty = open(c -> NewForumPublishActivity.navToActivityWithFid(c, 1));
        empty.onBackPressed();
        // With nothing typed, back raises no dialog and finishes the editor at once.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(empty.isFinishing());
    }
}
