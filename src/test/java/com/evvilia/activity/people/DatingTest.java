/*
 * Robolectric tests for the dating screens against the server behind ServerRule, using the People
 * helpers to start screens, tap, and find views by text. They pick and validate a dating nickname
 * on EditDatingNameActivity and check the saved result through MakeFriendsApi's join status, on
 * the already open profile, and on another user's DatingHomeActivity. They fill
 * JiaoyouFragmentAdapter from inline JSON to check the feed rows, route an enterprise account away
 * from dating, and inflate the databinding layouts.
 */
package com.evvilia.activity.people;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.DatingHomeActivity;
import com.evvilia.activity.activity.My.*;
import com.evvilia.activity.databinding.*;
import com.evvilia.activity.fragment.adapter.JiaoyouFragmentAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.Arrays;

import app.router.UrlRouter;
import dialog.TwoButtonDialog;
import makefriends.MakeFriendsApi;
import network.ApiClient;
import settings.AppSettings;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static com.evvilia.activity.people.People.*;
import static org.junit.Assert.*;

/** Job 22: the dating nickname, the dating feed, the databinding screens. */
@RunWith(RobolectricTestRunner.class)
public class DatingTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Logs in, then opens the name screen with two suggested nicknames, 阿明 and 小月亮.
     */
    private EditDatingNameActivity nameScreen() throws Exception {
        rule.login("13800000001");
        return start(rule, EditDatingNameActivity.class,
                new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("阿明", "小月亮"))));
    }

    private int joinStatus() throws Exception {
        // Join status of user id 1, read synchronously through await. The tests expect 1 after a
        // saved nickname and 0 when the edit is dropped.
        return await(ApiClient.getInstance().create(MakeFriendsApi.class).setUserId(1)).answer.getData().getJoin_status();
    }

    @Test
    public void aPickedNicknameIsSavedAsTheUsersDatingProfileAndShowsOnItAndOnTheDatingHome() throws Exception {
        rule.login("13800000001");
        EditPersonInfoActivity profile = start(rule, EditPersonInfoActivity.class, null);
        assertEquals(View.GONE, profile.findViewById(R.id.rl_stature).getVisibility()); // a row the answer leaves empty
        // Robolectric only records a started activity, so next() checks the intent and the test
        // starts the name screen itself.
        tap(profile.findViewById(R.id.rl_nick));
        next(EditDatingNameActivity.class);
        EditDatingNameActivity screen = nameScreen();
        // Saving stays disabled until a nickname is present.
        assertFalse(screen.findViewById(R.id.tv_save).isEnabled());
        // Tapping a suggestion copies it into the nickname field.
        withText(screen.findViewById(R.id.rv_nicknames), "小月亮").performClick();
        assertEquals("小月亮", text(screen, R.id.nickname));
        tap(screen.findViewById(R.id.tv_save));
        // Waits for the save request to finish before the screen and the server state are checked.
        rule.settle();
        assertTrue(screen.isFinishing());
        assertEquals(1, joinStatus());
        // The profile opened before the edit now shows the new name.
        assertEquals("小月亮", text(profile, R.id.tv_name));
        // A second account then finds the nickname in the dating home list.
        rule.login("13800000002");
        assertNotNull(withText(start(rule, DatingHomeActivity.class, null).findViewById(R.id.recyclerView), "小月亮"));
    }

    @Test
    public void thePersonDetailShowsTheLoggedInUser() throws Exception {
        rule.login("13800000002");
        PersonDetailActivity detail = start(rule, PersonDetailActivity.class, null);
        assertEquals("小明", text(detail, R.id.tv_username));
        assertEquals("男", text(detail, R.id.tv_gender));
        assertEquals("13800000002", text(detail, R.id.tv_phone_num));
    }

    @Test
    public void aNameOutsideTwoToTwelveCharactersIsRefusedAndBackAsksBeforeDroppingAValidOne() throws Exception {
        EditDatingNameActivity screen = nameScreen();
        EditText name = screen.findViewById(R.id.nickname);
        // Validation runs as the text changes. One character is below the minimum of 2.
        name.setText("明");
        assertEquals("昵称不能少于2个字", ShadowToast.getTextOfLatestToast());
        // Thirteen characters are one over the maximum of 12.
        name.setText("一二三四五六七八九十一二三");
        assertEquals("昵称不能超过12个字", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.tv_save).isEnabled());
        name.setText("阿明");
        // A valid but unsaved name makes back ask first, so the screen stays open until the
        // dialog's cancel button drops the edit.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        ((TwoButtonDialog) ShadowDialog.getLatestDialog()).getCancelButton().performClick();
        assertTrue(screen.isFinishing());
        // Nothing was saved, so the join status is still 0.
        assertEquals(0, joinStatus());
    }

    @Test
    public void theFeedShowsEachProfilesInfoAndMembershipOverItsHotTag() throws Exception {
        Activity host = start(rule, Activity.class, null);
        JiaoyouFragmentAdapter feed = new JiaoyouFragmentAdapter(host);
        // Fastjson accepts unquoted keys and single quotes here. 小明 has a height, a job and is_vip
        // 1. 小月 has hot_tag 2 and no vip flag.
        feed.setData(JSON.parseObject("{feed:[{data:{user_id:'2',username:'小明',age:'26',height:'175cm',job:'设计师',"
                + "hot_tag:1,is_vip:1}},{data:{user_id:'5',username:'小月',age:'24',hot_tag:2}}]}", ModuleDataEntity.DataEntity.class));
        View list = show(host, feed);
        // Age, height and job are joined with a middle dot.
        assertNotNull(withText(list, "26·175cm·设计师"));
        assertEquals(View.VISIBLE, row(list, "小明").findViewById(R.id.iv_vip_item_jiaoyou).getVisibility());
        assertEquals(View.GONE, row(list, "小月").findViewById(R.id.iv_vip_item_jiaoyou).getVisibility());
        // 小月 has no vip mark, but its payvip image is shown.
        assertEquals(View.VISIBLE, row(list, "小月").findViewById(R.id.iv_payvip_item_jiaoyou).getVisibility());
    }

    @Test
    public void aProfileWithoutHeightStillSeparatesAgeAndJob() throws Exception {
        Activity host = start(rule, Activity.class, null);
        JiaoyouFragmentAdapter feed = new JiaoyouFragmentAdapter(host);
        // With an empty height, age and job still get exactly one dot between them: "24·教师", not
        // "24··教师".
        feed.setData(JSON.parseObject("{feed:[{data:{user_id:'5',username:'小月',age:'24',height:'',job:'教师'}}]}",
                ModuleDataEntity.DataEntity.class));
        assertNotNull(withText(show(host, feed), "24·教师"));
    }

    @Test
    public void anEnterpriseAccountIsKeptOutOfDating() throws Exception {
        // user_type 1 marks the account as an enterprise one. requestBaseSetting loads it, and
        // settle waits for that answer.
        rule.server.store.settings.put("user_type", 1);
        AppSettings.getInstance().requestBaseSetting(success -> {
        });
        rule.settle();
        // The router refuses the encounter link for such an account: it returns null and shows a
        // toast.
        assertNull(UrlRouter.INSTANCE.route(start(rule, Activity.class, null), "shequ://encounter", null));
        assertEquals("企业账号暂不支持此功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDatingScreensBindingsFindEveryViewOfTheirLayouts() throws Exception {
        // Each binding's inflate must succeed and yield a root view.
        LayoutInflater inflater = LayoutInflater.from(start(rule, Activity.class, null));
        assertNotNull(ActivityEditPersonInfoBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityPersonDetailBinding.inflate(inflater).getRoot());
        assertNotNull(ActivitySetPrivateInfoBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityPayDatingBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityMyShippingAddressBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityMyWalletDetailBinding.inflate(inflater).getRoot());
    }
}
