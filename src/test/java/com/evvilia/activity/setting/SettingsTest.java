package com.evvilia.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Setting.CredentialsImageActivity;
import com.evvilia.activity.activity.Setting.DarkThemeActivity;
import com.evvilia.activity.activity.Setting.ExplainActivity;
import com.evvilia.activity.activity.Setting.adapter.SettingEMChatAdapter;
import com.evvilia.activity.activity.photo.PhotoSeeAndSaveChatActivity;
import com.evvilia.activity.base.retrofit.HostManager;
import com.evvilia.activity.powerfusearch.activity.PowerfulSearchActivity;
import com.evvilia.activity.wedgit.ToggleButton;
import com.qianfanyun.base.entity.my.SettingEMChatEntity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.ThemeUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.router.UrlRouter;
import settings.AppSettings;
import setting.BaseSettingListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: the dark theme choice, the agreements list with the licence images, the chat notice toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void forgetSettings() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppSettings.getInstance().reset();
    }

    @Test
    public void darkChoiceRestartsTheMainScreenInIt() {
        DarkThemeActivity activity = Robolectric.buildActivity(DarkThemeActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_choose).getVisibility());
        activity.findViewById(R.id.tlb_follow_system).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_choose).getVisibility());
        activity.findViewById(R.id.tv_night).performClick();
        assertNotNull(((TextView) activity.findViewById(R.id.tv_night)).getCompoundDrawables()[2]);
        assertNull(((TextView) activity.findViewById(R.id.tv_white)).getCompoundDrawables()[2]);

        activity.findViewById(R.id.btn_sure).performClick();
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), restart.getComponent().getClassName());
        Robolectric.buildActivity(MainTabActivity.class, restart).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, ThemeUtil.getNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void theModeInUseClosesWithoutAskingAndFollowSystemHidesTheChoice() {
        ThemeUtil.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        DarkThemeActivity activity = Robolectric.buildActivity(DarkThemeActivity.class).setup().get();
        assertNotNull(((TextView) activity.findViewById(R.id.tv_white)).getCompoundDrawables()[2]);
        activity.findViewById(R.id.tlb_follow_system).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_choose).getVisibility());
        activity.findViewById(R.id.tv_white).performClick();
        activity.findViewById(R.id.btn_sure).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSearchLinkOpensTheSearchTheSiteSettingsChooseWithItsKeyword() throws InterruptedException {
        AppSettings.getInstance().requestBaseSetting(new BaseSettingListener() {
            @Override
            public void onBaseSettingReceived(boolean isSuccess) {
                assertTrue(isSuccess);
            }
        });
        rule.settle();
        Activity from = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        assertNull(UrlRouter.INSTANCE.route(from, "shequ://forumsearch?keyword=周末", null));
        Intent search = shadowOf(from).getNextStartedActivity();
        assertEquals(PowerfulSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("周末", search.getStringExtra("keyword"));
    }

    @Test
    public void agreementsListOpensThePagesAndTheSiteLicences() throws InterruptedException {
        ExplainActivity explain = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        assertEquals(View.GONE, explain.findViewById(R.id.explain_credentials).getVisibility());
        explain.findViewById(R.id.explain_xieyi).performClick();
        assertTrue(shadowOf(explain).getNextStartedActivity().getStringExtra("url").endsWith("wap/agreement/service"));
        explain.findViewById(R.id.setting_app_collect_info).performClick();
        assertEquals("file:///android_asset/appprivacylist.html", shadowOf(explain).getNextStartedActivity().getStringExtra("url"));

        AppSettings.getInstance().requestBaseSetting(new BaseSettingListener() {
            @Override
            public void onBaseSettingReceived(boolean isSuccess) {
                assertTrue(isSuccess);
            }
        });
        rule.settle();
        explain = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        explain.findViewById(R.id.explain_credentials).performClick();
        Intent next = shadowOf(explain).getNextStartedActivity();
        assertEquals(CredentialsImageActivity.class.getName(), next.getComponent().getClassName());

        CredentialsImageActivity licences = Robolectric.buildActivity(CredentialsImageActivity.class, next).setup().get();
        RecyclerView list = ((PullRefreshRecycleView) licences.findViewById(R.id.recyclerView)).getRecycleView();
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        Intent photos = shadowOf(licences).getNextStartedActivity();
        assertEquals(PhotoSeeAndSaveChatActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("position", -1));
        @SuppressWarnings("unchecked")
        List<PhotoPreviewEntity> shown = (List<PhotoPreviewEntity>) photos.getSerializableExtra("photo_list");
        assertEquals(2, shown.size());
        assertTrue(shown.get(1).src.endsWith("/img/licence2.png"));
    }

    @Test
    public void chatNoticeTogglesTellTheServer() throws InterruptedException {
        rule.login("13800000001");
        rule.server.store.ignoredNotices.put(1, new HashSet<>(Arrays.asList(2)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SettingEMChatAdapter adapter = new SettingEMChatAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addData(Arrays.asList(notice(1, "私信", false), notice(2, "群聊", true)));
        rule.settle();
        ToggleButton first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting_togglebutton);
        ToggleButton second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.setting_togglebutton);
        assertTrue(first.isChecked());
        assertFalse(second.isChecked());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.line).getVisibility());

        first.performClick();
        second.performClick();
        rule.settle();
        assertEquals(new HashSet<>(Arrays.asList(1)), rule.server.store.ignoredNotices.get(1));

        HostManager.updateHost("http://127.0.0.1:1/");
        first.performClick();
        for (int i = 0; i < 50 && !ShadowToast.showedToast("网络错误"); i++) {
            rule.settle();
        }
        assertTrue(ShadowToast.showedToast("网络错误"));
    }

    private static SettingEMChatEntity.SettingEMChatData notice(int item, String name, boolean ignored) {
        SettingEMChatEntity.SettingEMChatData data = new SettingEMChatEntity.SettingEMChatData();
        data.setItem(item);
        data.setItem_name(name);
        data.setIgnore_notice(ignored);
        return data;
    }
}
