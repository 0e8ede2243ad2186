package com.evvilia.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.Forum.ForumPlateActivity;
import com.evvilia.activity.activity.Forum.ForumPublishActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.entity.ZhiBuEntity;
import com.evvilia.activity.fragment.forum.ForumPlateFragment;
import com.evvilia.activity.fragment.home.HomeTopicFragment;
import com.evvilia.activity.newforum.activity.ForumPreviewActivity;
import com.evvilia.activity.util.JumpUtils;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.CloudSearchApi;
import api.DailyRecommendApi;
import api.HomeChannelApi;
import api.TribeApi;
import network.ApiClient;

import static com.evvilia.activity.base.retrofit.ServerCallsTest.await;
import static com.evvilia.activity.forum.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: the forum plate (ForumPlateFragment, a main tab or ForumPlateActivity) shows posts by theme type and
 * publishes; the topic column (HomeTopicFragment) shows its feed; the channel, search, recommend and tribe calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPlateTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void theForumShowsItsPostsByTypeAndPublishesIntoItOnceLoggedIn() throws Exception {
        Activity from = launch(Activity.class, null);
        JumpUtils.openForum(from, 1);
        ForumPlateActivity screen = launch(ForumPlateActivity.class, shadowOf(from).getNextStartedActivity());
        until(rule, () -> shows(screen.getWindow().getDecorView(), "周末去哪儿玩"));
        tap(screen, R.id.iv_publish);
        assertEquals(LoginActivity.class.getName(), started(screen));

        rule.login("13800000001");
        MainTabActivity main = launch(MainTabActivity.class, null);
        tap(main, R.id.main_tab_1);
        ForumPlateFragment plate = (ForumPlateFragment) main.fragments[1];
        View root = plate.getView();
        until(rule, () -> shows(root, "周末去哪儿玩") && shows(root, "欢迎来到社区"));
        assertEquals("综合讨论", text(root.findViewById(R.id.tv_forum_name)));
        root.findViewById(R.id.tv_forum_name).performClick();
        plate.typePopup.optionLayout.getChildAt(2).performClick();
        until(rule, () -> !shows(root, "周末去哪儿玩"));
        assertEquals("求助", text(root.findViewById(R.id.tv_forum_name)));

        root.findViewById(R.id.iv_publish).performClick();
        Intent publish = shadowOf(main).getNextStartedActivity();
        assertEquals(ForumPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("1 2", publish.getStringExtra("fid") + " " + publish.getIntExtra("type_id", 0));
        assertEquals(2, ((ThemeTypeEntity) publish.getSerializableExtra("ftheme")).getTypes().size());
    }

    @Test
    public void theTopicColumnShowsItsFeedAndNextTimeItsKeptFirstPageAtOnce() throws Exception {
        ForumPreviewActivity host = launch(ForumPreviewActivity.class, null);
        HomeTopicFragment topic = HomeTopicFragment.newInstance(3, 1, false, null), again = HomeTopicFragment.newInstance(3, 1, false, null);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, topic).commitNow();
        until(rule, () -> shows(topic.getView(), "周末去哪儿玩") && shows(topic.getView(), "欢迎来到社区"));
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, again).commitNow();
        assertEquals(3, again.adapter.getItemCount());
        until(rule, () -> !again.loading);
    }

    @Test
    public void theHomeSearchRecommendAndTribeCallsGetTheForumsPosts() throws Exception {
        ApiClient api = ApiClient.getInstance();
        assertEquals(2, await(api.create(HomeChannelApi.class).getChannel("1", null, null)).answer.getData().getFeed().size());
        assertEquals("周末去哪儿玩", await(api.create(DailyRecommendApi.class).getDailyRecommend(1)).answer.getData().get(0).title);
        assertEquals(2, await(api.create(CloudSearchApi.class).getCloudContent(1)).answer.getData().list.size());

        TribeApi tribes = api.create(TribeApi.class);
        assertEquals("户外部落", await(tribes.getTribeDetail("1")).answer.getData().getExt().getForum().getName());
        ZhiBuEntity first = await(tribes.getZhiBuRank("", 1, 10)).answer.getData().list.get(0);
        assertEquals("户外部落 2 1", first.name + " " + first.score + " " + first.index);
        assertEquals(401, await(tribes.getTribeStatus()).ret);
    }
}
