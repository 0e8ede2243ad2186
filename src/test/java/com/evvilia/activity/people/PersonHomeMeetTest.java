package com.evvilia.activity.people;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Chat.ChatActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.*;
import com.evvilia.activity.fragment.my.LikeMeFragment;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import api.MeetApi;
import network.ApiClient;
import service.UserApi;
import user.UserSession;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static com.evvilia.activity.people.People.*;
import static org.junit.Assert.*;

/**
 * Jobs 19 and 21: a user's home page (header, tabs, DataListFragment, follow, blacklist), the anonymous home page;
 * 我的邂逅 (MyMeetActivity, MyMeetFragmentAdapter, MeetApi) and LikeMeFragment list who likes whom.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeMeetTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    private PersonHomeActivity home(String uid) throws Exception {
        return start(rule, PersonHomeActivity.class, new Intent().putExtra("uid", uid));
    }

    @Test
    public void aUserPageShowsHeaderAndTabsAndFollowsFromTheCollapsedTitle() throws Exception {
        rule.login("13800000001");
        PersonHomeActivity home = home("2");
        assertEquals("小明", text(home, R.id.person_header_name));
        assertEquals("资料", home.pagerAdapter.getPageTitle(3).toString());
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(3);
        rule.settle();
        assertEquals("喜欢旅行和摄影", text(home.pagerAdapter.getItem(3).getView(), R.id.tv_declaration));
        home.findViewById(R.id.scrollableLayout).scrollTo(0, 100000);
        assertEquals("关注", text(home, R.id.bt_care_top));
        tap(home.findViewById(R.id.bt_care_top));
        rule.settle();
        assertEquals("聊天", text(home, R.id.bt_care_top));
        assertEquals("粉丝 1", text(home, R.id.person_header_fans));
        assertEquals(1, await(ApiClient.getInstance().create(UserApi.class).getUserHome("2")).answer.getData().getIs_follow());
    }

    @Test
    public void theActionButtonOffersTheGreetingTheConfigSwitchesOnAndItListsTheGreetings() throws Exception {
        rule.login("13800000001");
        PersonHomeActivity home = home("2");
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
        home.shareDialog.show(); // the share button only prepares its panel
        withText(home.shareDialog.getWindow().getDecorView(), "拉黑").performClick();
        home.confirmDialog.getConfirmButton().performClick();
        rule.settle();
        assertEquals("拉进黑名单成功", ShadowToast.getTextOfLatestToast());
        rule.login("13800000002");
        home = home("1");
        home.followUser();
        assertEquals("对方拒绝了你的关注", ShadowToast.getTextOfLatestToast());
        UserSession.getInstance().clear();
        home.followUser();
        next(LoginActivity.class);
    }

    @Test
    public void theAnonymousPageShowsThePrivacyNoticeInsteadOfTabs() throws Exception {
        AnonymousPersonHomeActivity page = start(rule, AnonymousPersonHomeActivity.class, new Intent().putExtra("username", "匿名"));
        assertEquals("对方设置了隐私保护，\n您无法查看他的信息", text(page, R.id.tv_black_msg));
        assertEquals("匿名", text(page, R.id.person_header_name));
        assertEquals(View.GONE, page.findViewById(R.id.person_header_follow).getVisibility());
    }

    /** phone's user likes user uid. */
    private void like(String phone, int uid) throws Exception {
        rule.login(phone);
        assertEquals(0, await(ApiClient.getInstance().create(MeetApi.class).choiceV2(uid, 1, 1, 0)).ret);
    }

    private View page(MyMeetActivity meet, int index) throws Exception {
        ((ViewPager) meet.findViewById(R.id.vp_content)).setCurrentItem(index);
        rule.settle();
        return meet.adapter.fragments.get(index).getView();
    }

    @Test
    public void usersWhoLikeEachOtherAreListedAndCanBeMessaged() throws Exception {
        like("13800000002", 1);
        like("13800000001", 2);
        MyMeetActivity meet = start(rule, MyMeetActivity.class, null);
        assertEquals(3, meet.adapter.getCount());
        assertEquals("互相喜欢", meet.adapter.getPageTitle(0));
        View both = page(meet, 0);
        assertNotNull(withText(both, "小明"));
        tap(withText(both, "发消息"));
        assertEquals("2", next(ChatActivity.class).getStringExtra("uid"));
    }

    @Test
    public void typeZeroOpensWhoLikeMeWhoseRowsLeadHomeAndMyLikesOfferAGreeting() throws Exception {
        like("13800000002", 1);
        rule.login("13800000001");
        MyMeetActivity meet = start(rule, MyMeetActivity.class, new Intent().putExtra("type", "0"));
        assertEquals(2, ((ViewPager) meet.findViewById(R.id.vp_content)).getCurrentItem());
        tap(row(page(meet, 2), "小明"));
        assertEquals("2", next(PersonHomeActivity.class).getStringExtra("uid"));

        like("13800000001", 2);
        meet = start(rule, MyMeetActivity.class, null);
        tap(withText(page(meet, 1), "打招呼"));
        rule.settle();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你好，很高兴认识你"));
    }

    @Test
    public void theLikeMeListShowsWhoLikesTheUser() throws Exception {
        like("13800000002", 1);
        rule.login("13800000001");
        LikeMeFragment likeMe = new LikeMeFragment();
        start(rule, MyMeetActivity.class, null).getSupportFragmentManager().beginTransaction().add(android.R.id.content, likeMe).commitNow();
        rule.settle();
        assertNotNull(withText(likeMe.getView(), "小明"));
    }
}
