/*
 * Builds each dialog on a plain Activity and clicks it as a user would. It then checks what the
 * dialog posts on the app bus, which rows it hides, and the toast's view. The Events collector is
 * registered on the bus before each test and unregistered after it, so posted holds only that
 * test's events.
 */
package com.evvilia.activity.wedgit;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.qianfanyun.base.entity.my.MakeFriendsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import event.ItemSelectEvent;
import event.OptionSelectedEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job 33: the app's dialogs and toast.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** Collects what the dialogs post on the app's bus. */
    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        /**
         * One onEvent for each event type the dialogs post, each appending to posted in arrival
         * order.
         */
        public void onEvent(ItemSelectEvent event) {
            posted.add(event);
        }

        public void onEvent(OptionSelectedEvent event) {
            posted.add(event);
        }
    }

    public final Events events = new Events();
    public Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.getBus().register(events);
    }

    @After
    public void tearDown() {
        // Unregistering after each test keeps earlier test instances from still collecting on the
        // shared bus.
        MyApplication.getBus().unregister(events);
    }

    @Test
    public void listPickerPostsTheRowOneBasedWithItsTypeAndCloses() {
        ListPickerDialog dialog = new ListPickerDialog(activity, new String[]{"男", "女"});
        dialog.showWithSelection(7);
        // Clicking row index 1, the second name, posts position 2, so the position is one-based,
        // while the 7 from showWithSelection comes back as the type.
        dialog.getListView().performItemClick(null, 1, 1);
        ItemSelectEvent event = (ItemSelectEvent) events.posted.get(0);
        assertEquals(7, event.getType());
        assertEquals("女", event.getName());
        assertEquals(2, event.getPosition());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void optionsDialogPostsTheCallersSlotWithTheOption() {
        MakeFriendsData.OptionsEntity option = new MakeFriendsData.OptionsEntity();
        option.setName("本科");
        option.setVal("3");
        OptionsDialog dialog = new OptionsDialog(activity, Arrays.asList(new MakeFriendsData.OptionsEntity(), option));
        dialog.showAt(5);
        // Row 1 is clicked, but the event's position is the 5 given to showAt; only the name and
        // value come from the row.
        dialog.getListView().performItemClick(null, 1, 1);
        OptionSelectedEvent event = (OptionSelectedEvent) events.posted.get(0);
        assertEquals(5, event.getPosition());
        assertEquals("本科", event.getName());
        // The option's value string "3" arrives as the int 3.
        assertEquals(3, event.getValue());
    }

    @Test
    public void itemAndMessageDialogsHideTheRowsTheyDoNotUse() {
        ThreeItemDialog items = new ThreeItemDialog(activity);
        items.setTwoTexts("拍照", "相册");
        assertEquals(View.VISIBLE, items.getSecondText().getVisibility());
        // Setting two texts hides the third row.
        assertEquals(View.GONE, items.getThirdText().getVisibility());

        MessageDialog message = new MessageDialog(activity);
        message.showWithOkOnly("已绑定", "知道了");
        assertEquals(View.GONE, message.getCancelButton().getVisibility());
        // Showing the same dialog again with a cancel label makes the cancel button visible again,
        // so each show sets its visibility afresh.
        message.showWithButtons("已绑定", "知道了", "联系管理员");
        assertEquals(View.VISIBLE, message.getCancelButton().getVisibility());
        assertEquals("联系管理员", message.getCancelButton().getText().toString());
    }

    @Test
    public void toastShowsTheMessageInItsOwnLayout() {
        ToastHelper.getInstance().showToast(activity, "已保存");
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("已保存", ((TextView) view.findViewById(R.id.mytoastTv)).getText().toString());
    }
}
