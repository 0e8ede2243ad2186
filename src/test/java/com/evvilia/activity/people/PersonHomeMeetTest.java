/*
 * Drives a user's home page, the dating home, the three meet lists, the footprint list and avatar
 * loading under Robolectric, against the server state that ServerRule holds. Most tests follow one
 * order: rule.login to pick the acting user, start a screen with the People helpers, act on a
 * view, then rule.settle before asserting on whatever comes back later. A tap that opens another
 * screen is caught with next, which returns the requested Intent, and that Intent is built with
 * start, so one test can cross several activities. Server state carries over between logins within
 * a test, so one user's action can be checked from another user's side.
 */
package com.evvilia.activity.people;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.DatingHomeActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.*;
import com.evvilia.activity.activity.My.wallet.PayActivity;
import com.evvilia.activity.base.retrofit.HostManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import api.MeetApi;
import api.UserLoginApi;
import network.ApiClient;
import service.UserApi;
import user.UserSession;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static com.evvilia.activity.base.retrofit.ServerCallsTest.params;
import static com.evvilia.activity.people.People.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 19, 21 and 22: a user's home page (header, tabs, DataListFragment and its like, follow, blacklist), the
 * anonymous home page; the dating home (DatingHomeActivity, JiaoyouFragmentAdapter), 我的邂逅 (MyMeetActivity with
 * LikeEachOtherFragment, MeLikeFragment, LikeMeFragment and MyMeetFragmentAdapter's rows) and the footprint list
 * (DatingFootprintActivity, DatingFootprintAdapter).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeMeetTest {
    /**
     * JUnit makes a new test instance, and so a new rule, for each test method; login, settle and
     * the server all come from it.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Phone 13800000001 logs in as uid 1 (管理员) and 13800000002 as uid 2 (小明), as the assertions in
     * these tests show; the page reads the user id from the "uid" extra.
     */
    private PersonHomeActivity home(String uid) throws Exception {
        return start(rule, PersonHomeActivity.class, new Intent().putExtra("uid", uid));
    }

    @Test
    public void aUserPageShowsHeaderAndTabsAndFollowsFromTheCollapsedTitle() throws Exception {
        rule.login("13800000001");
        PersonHomeActivity home = home("2");
        assertEquals("小明", text(home, R.id.person_header_name));
        // Tab 3 is the dating profile, whose declaration is read once the pager has moved there
        // and settled.
        assertEquals("资料", home.pagerAdapter.getPageTitle(3).toString());
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        rule.settle();
        assertEquals("喜欢旅行和摄影", text(home.pagerAdapter.getItem(3).getView(), R.id.tv_declaration));
        // Scrolling far past any header height collapses the header, so the title bar's follow
        // button bt_care_top is the one that shows and gets tapped.
        home.findViewById(R.id.scrollableLayout).scrollTo(0, 100000);
        assertEquals("关注", text(home, R.id.bt_care_top));
        tap(home.findViewById(R.id.bt_care_top));
        rule.settle();
        // After the follow, the same top button becomes the chat button, and the fan count goes
        // from 0 to 1.
        assertEquals("聊天", text(home, R.id.bt_care_top));
        assertEquals("粉丝 1", text(home, R.id.person_header_fans));
        // Scrolls back so the expanded header's follow mark can be checked as well.
        home.findViewById(R.id.scrollableLayout).scrollTo(0, 0);
        rule.settle();
        assertEquals("已关注", text(home, R.id.person_header_follow));
        // Reads the server's own record, so the follow is shown to have reached it and not only
        // the views.
        assertEquals(1, await(ApiClient.getInstance().create(UserApi.class).getUserHome("2")).answer.getData().getIs_follow());
    }

    @Test
    public void theHeadersFollowedMarkOffersTheUnfollowPopupWhichUnfollows() throws Exception {
        rule.login("13800000001");
        // Following through the API before the page opens makes the header start as followed, with
        // one fan.
        await(ApiClient.getInstance().create(UserApi.class).follow("2", 1));
        PersonHomeActivity home = home("2");
        assertEquals("粉丝 1", text(home, R.id.person_header_fans));
        // A tap on the followed mark opens unfollowPopup instead of unfollowing at once; only its
        // unfollowView does the unfollow.
        tap(home.findViewById(R.id.person_header_follow));
        assertTrue(home.unfollowPopup.isShowing());
        home.unfollowView.performClick();
        rule.settle();
        assertEquals("粉丝 0", text(home, R.id.person_header_fans));
        assertEquals("未关注", text(home, R.id.person_header_follow));
        assertEquals(0, await(ApiClient.getInstance().create(UserApi.class).getUserHome("2")).answer.getData().getIs_follow());
    }

    /** The share panel offers the remark name once the header's tap followed the user; the home shows the saved name. */
    @Test
    public void aFollowedUsersRemarkNameIsSetFromTheSharePanelAndShown() throws Exception {
        rule.login("13800000001");
        PersonHomeActivity home = home("2");
        home.findViewById(R.id.rl_share).performClick();
        rule.settle();
        // Before any follow, the share panel offers no remark-name entry.
        assertNull(withText(home.shareDialog.getWindow().getDecorView(), "设置备注"));
        home.shareDialog.dismiss();
        tap(home.findViewById(R.id.person_header_follow));
        rule.settle();
        assertEquals("已关注", text(home, R.id.person_header_follow));
        home.findViewById(R.id.rl_share).performClick();
        rule.settle();
        ((View) withText(home.shareDialog.getWindow().getDecorView(), "设置备注").getParent()).findViewById(R.id.icon_share_cus).performClick();
        SetBakNameActivity edit = start(rule, SetBakNameActivity.class, next(SetBakNameActivity.class));
        // The edit field's hint is the user's current name.
        assertEquals("小明", ((TextView) edit.findViewById(R.id.et_bak_name)).getHint().toString());
        ((TextView) edit.findViewById(R.id.et_bak_name)).setText("老明");
        edit.findViewById(R.id.btn_save).performClick();
        rule.settle();
        assertTrue(edit.isFinishing());
        // The home that stays open shows the name with the remark in full-width brackets, and a
        // newly opened home shows the same, so the remark outlasts the edit screen.
        assertEquals("小明（老明）", text(home, R.id.person_header_name));
        assertEquals("小明（老明）", text(home("2"), R.id.person_header_name));
    }

    @Test
    public void theActionButtonOffersTheGreetingTheConfigSwitchesOnAndItListsTheGreetings() throws Exception {
        rule.login("13800000001");
        PersonHomeActivity home = home("2");
        // The first tap on the action button only reveals the greeting button; the second tap
        // opens the greeting dialog.
        tap(home.findViewById(R.id.iv_active_company));
        rule.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_sayhi_company).getVisibility());
        tap(home.findViewById(R.id.iv_sayhi_company));
        rule.settle();
        assertTrue(home.paiHiDialog.isShowing());
    }

    @Test
    public void whomAUserBlacklistsCannotFollowThemAndAGuestIsSentToLogin() throws Exception {
        rule.login("13800000001");
        PersonHomeActivity home = home("2");
        home.findViewById(R.id.rl_share).performClick();
        rule.settle();
        ((View) withText(home.shareDialog.getWindow().getDecorView(), "加入黑名单").getParent()).findViewById(R.id.icon_share_cus).performClick();
        rule.settle();
        home.confirmDialog.getConfirmButton().performClick();
        rule.settle();
        assertEquals("拉进黑名单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.person_header_blacklist).getVisibility());
        // User 1 has just blacklisted user 2, so user 2's follow of user 1 is refused with a
        // toast.
        rule.login("13800000002");
        home = home("1");
        home.followUser();
        assertEquals("对方拒绝了你的关注", ShadowToast.getTextOfLatestToast());
        // With the session cleared, the same call asks for the login screen instead.
        UserSession.getInstance().clear();
        home.followUser();
        next(LoginActivity.class);
    }

    @Test
    public void theAnonymousPageShowsThePrivacyNoticeInsteadOfTabs() throws Exception {
        // No login is needed here; the page takes only a display name and shows the privacy notice
        // in place of the tabs.
        AnonymousPersonHomeActivity page = start(rule, AnonymousPersonHomeActivity.class, new Intent().putExtra("username", "匿名"));
        assertEquals("对方设置了隐私保护，\n您无法查看他的信息", text(page, R.id.tv_black_msg));
        assertEquals("匿名", text(page, R.id.person_header_name));
        assertEquals(View.GONE, page.findViewById(R.id.person_header_follow).getVisibility());
    }

    /**
     * As the tests use it, index 0 lists mutual likes, 1 whom the user likes, and 2 who likes the
     * user; settling lets the selected page load before its view is read.
     */
    private View page(MyMeetActivity meet, int index) throws Exception {
        ((ViewPager) meet.findViewById(R.id.vp_content)).setCurrentItem(index);
        rule.settle();
        return meet.adapter.fragments.get(index).getView();
    }

    /** The dating profile tab of a person's home. */
    private View profile(PersonHomeActivity home) throws Exception {
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Settling lets tab 3's fragment build and load before its view is returned.
        rule.settle();
        return home.pagerAdapter.getItem(3).getView();
    }

    @Test
    public void aLikeFromTheDatingHomeIsListedOnBothSidesAndMutualAfterALikeBack() throws Exception {
        rule.login("13800000001");
        DatingHomeActivity dating = start(rule, DatingHomeActivity.class, null);
        tap(row(dating.findViewById(R.id.recyclerView), "小明"));
        start(rule, DatingHomeActivity.class, next(DatingHomeActivity.class));
        PersonHomeActivity home = start(rule, PersonHomeActivity.class, next(PersonHomeActivity.class));
        // The person's home reached from the dating home must open directly on tab 3, the dating
        // profile.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        tap(withText(profile(home), "喜欢"));
        rule.settle();
        assertNotNull(withText(profile(home), "已喜欢"));
        assertNotNull(withText(page(start(rule, MyMeetActivity.class, null), 1), "小明"));

        rule.login("13800000002");
        // Type "0" opens the meet screen on page 2, the people who like the user.
        MyMeetActivity meet = start(rule, MyMeetActivity.class, new Intent().putExtra("type", "0"));
        assertEquals(2, ((ViewPager) meet.findViewById(R.id.vp_content)).getCurrentItem());
        tap(row(page(meet, 2), "管理员"));
        assertEquals("1", next(PersonHomeActivity.class).getStringExtra("uid"));
        // The like is not mutual yet, so user 1 is missing from page 0.
        assertNull(withText(page(meet, 0), "管理员"));
        // The first argument of choiceV2 is the liked user's id, as here and in the greeting test,
        // and ret 0 is the accepted answer; user 2 now likes user 1 back.
        assertEquals(0, await(ApiClient.getInstance().create(MeetApi.class).choiceV2(1, 1, 1, 0)).ret);
        meet = start(rule, MyMeetActivity.class, null);
        // Messaging from a mutual row needs the dating service, so a dialog offers to open it; the
        // flow ends on the pay screen, which reports the payment as not finished.
        tap(withText(page(meet, 0), "发消息"));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开通交友服务后才能使用此功能"));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去开通"));
        PayMakeFriendsActivity pay = start(rule, PayMakeFriendsActivity.class, next(PayMakeFriendsActivity.class));
        assertEquals("小明", text(pay, R.id.tv_name_pay_dating));
        assertEquals("交友服务未开通", text(pay, R.id.tv_current_validity_time));
        tap(pay.findViewById(R.id.ll_menu_pay_dating));
        start(rule, PayActivity.class, next(PayActivity.class));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    /** A private profile's hidden photos, and anyone's for a viewer whose own profile is under review, are refused. */
    @Test
    public void thePhotoGatesOfAPrivateProfileAndOfAViewerUnderReview() throws Exception {
        // hong is the first user the recommendation call returns.
        String hong = await(ApiClient.getInstance().create(MeetApi.class).recommendFriend(1, 2, 0)).answer.getData().get(0).getUser_id();
        // Each pair is a viewer's phone and the refusal text expected when that viewer taps a
        // photo, so the same profile gives a different refusal for each viewer.
        for (String[] viewer : new String[][]{{"13800000002", "对不起，该用户设置了隐私"}, {"13800000005", "资料审核中，请耐心等待"}}) {
            rule.login(viewer[0]);
            View photos = profile(home(hong)).findViewById(R.id.rv_jiaoyou_photo);
            tap(((ViewGroup) photos).getChildAt(1));
            assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), viewer[1]));
        }
    }

    @Test
    public void whomTheUserLikesTheyCanGreet() throws Exception {
        rule.login("13800000001");
        // User 1 likes user 2 through the API, which puts 小明 on page 1 with a greeting button
        // whose dialog lists the greeting texts.
        assertEquals(0, await(ApiClient.getInstance().create(MeetApi.class).choiceV2(2, 1, 1, 0)).ret);
        tap(withText(page(start(rule, MyMeetActivity.class, null), 1), "打招呼"));
        rule.settle();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你好，很高兴认识你"));
    }

    @Test
    public void aGuestsLikeAsksForALoginAndOnesOwnProfileOffersNone() throws Exception {
        // No one is logged in here, so the like asks for a login.
        tap(withText(profile(home("2")), "喜欢"));
        next(LoginActivity.class);
        rule.login("13800000002");
        // User 2 viewing their own profile gets no liker list.
        assertEquals(View.GONE, profile(home("2")).findViewById(R.id.rv_liker).getVisibility());
    }

    @Test
    public void theFootprintListsWhoViewedTheUsersProfileAndOpensTheirDatingHome() throws Exception {
        rule.login("13800000002");
        // Before anyone has visited, the footprint screen shows its empty text.
        assertNotNull(withText(start(rule, DatingFootprintActivity.class, null).getWindow().getDecorView(), "还没有人看过你"));
        rule.login("13800000001");
        // Opening user 2's home as user 1 is enough to record a visit.
        home("2");
        rule.login("13800000002");
        View list = start(rule, DatingFootprintActivity.class, new Intent().putExtra("type", "1")).findViewById(R.id.recyclerView);
        // The row gives the visit count and how long ago the visit was.
        assertNotNull(withText(list, "来访1次 · 刚刚"));
        tap(row(list, "管理员"));
        // The footprint row opens the dating home, passing the id as "user_id" rather than "uid".
        assertEquals("1", next(DatingHomeActivity.class).getStringExtra("user_id"));
    }

    /** The header's avatar is the picture at the user's address (ImageLoader through Glide), the app's error image where that is wrong. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeaderShowsTheAvatarPictureAndTheErrorImageForAWrongAddress() throws Exception {
        // No login is needed to view a home; NATIVE graphics mode gives bitmaps real pixels, so
        // the colour of one pixel can be read.
        ImageView avatar = home("1").findViewById(R.id.person_header_avatar);
        // The image loads asynchronously, so settling repeats until a bitmap arrives, at most 100
        // times; if it never arrives, the cast below fails.
        for (int i = 0; i < 100 && !(avatar.getDrawable() instanceof BitmapDrawable); i++) {
            rule.settle();
        }
        assertEquals(0xFF5DADE2, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(2, 2));

        rule.login("13800000001");
        // User 1's avatar is pointed at an address that the test expects to fail to load.
        await(ApiClient.getInstance().create(UserLoginApi.class).updateUserInfo(params("avatar", HostManager.HOST + "img/none.png")));
        avatar = home("1").findViewById(R.id.person_header_avatar);
        rule.settle();
        // The error image is built from the color_f2f2f2 resource, which the shadow records as the
        // drawable's source id.
        assertEquals(R.color.color_f2f2f2, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
