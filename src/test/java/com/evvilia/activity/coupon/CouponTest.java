/*
 * Drives the coupon screens against the seed data that ServerRule serves. coupons logs a user in
 * and opens CouponActivity, and tap waits out the click guard, clicks and settles. names reads the
 * tv_name of each laid-out row, and detail checks the started intent and builds
 * CouponDetailActivity. The tests move from the list through manage, delete and sort to
 * CouponHistoryActivity and the detail screen. One test deletes coupons directly through CouponApi
 * to see how the open list reacts.
 */
package com.evvilia.activity.coupon;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.evvilia.activity.ServerRule;
import com.evvilia.activity.activity.coupon.CouponActivity;
import com.evvilia.activity.activity.coupon.CouponDetailActivity;
import com.evvilia.activity.activity.coupon.CouponHistoryActivity;
import com.evvilia.activity.base.retrofit.ServerCallsTest;
import com.qianfanyun.base.entity.CouponBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.CouponApi;
import network.ApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 29: the user's coupons (AllCouponFragment in CouponActivity), a coupon's detail and the used, expired and
 * deleted ones (CouponHistoryActivity). Seed: user 1 holds 满50减10 (5 days left, received 25 days ago), 免费咖啡一杯
 * (6 days left, received yesterday), a used and an expired one.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Rule
    public final ServerRule rule = new ServerRule();

    private CouponActivity coupons(String phone) throws Exception {
        rule.login(phone);
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // Settling after setup lets the first page load before tests read the list.
        rule.settle();
        return screen;
    }

    /** A tap after the double-tap guard's interval. */
    private void tap(View view) throws Exception {
        // Moves the main looper's clock on one second before clicking, so a guard against quick
        // repeat clicks lets the click through; settle then finishes the server calls it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        rule.settle();
    }

    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a tv_name are skipped, and only laid-out children are read. With no
            // such rows the result is the empty string.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return String.join(",", names);
    }

    private CouponDetailActivity detail(Intent intent) throws Exception {
        // Fails if the intent targets another screen, before anything is built.
        assertEquals(CouponDetailActivity.class.getName(), intent.getComponent().getClassName());
        CouponDetailActivity screen = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        rule.settle();
        return screen;
    }

    @Test
    public void sortedCouponsAreDeletedIntoTheHistory() throws Exception {
        CouponActivity screen = coupons("13800000001");
        RecyclerView list = screen.findViewById(R.id.rv_coupon);
        // By the seed data, 免费咖啡一杯 was received later and 满50减10 runs out sooner. The default
        // order and the order after the second menu item follow those two facts in turn.
        assertEquals("免费咖啡一杯,满50减10", names(list));
        tap(((RecyclerView) screen.findViewById(R.id.rv_menu)).getChildAt(1));
        assertEquals("满50减10,免费咖啡一杯", names(list));

        tap(screen.findViewById(R.id.tv_manage));
        // In manage mode a tap selects a row, and the delete button shows the number selected.
        tap(list.getChildAt(0));
        TextView delete = screen.findViewById(R.id.tv_delete);
        assertEquals("删除(1)", delete.getText().toString());
        // After deleting, the row leaves the list and the delete bar hides.
        tap(delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("免费咖啡一杯", names(list));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_delete_bar).getVisibility());

        tap(screen.findViewById(R.id.tv_history));
        // The history screen is built from the intent the history button started and kept as a
        // controller so it can be recreated.
        ActivityController<CouponHistoryActivity> historyScreen = Robolectric.buildActivity(CouponHistoryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        CouponHistoryActivity history = historyScreen.get();
        ViewPager pager = history.findViewById(R.id.view_pager_coupon_history);
        // Page 2 lists the deleted coupons, and its fragment is found by the ViewPager tag
        // "android:switcher:<id>:<position>".
        pager.setCurrentItem(2);
        rule.settle();
        RecyclerView deleted = history.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_coupon_history + ":2").getView().findViewById(R.id.rv_coupon);
        assertEquals("满50减10", names(deleted));
        tap(deleted.getChildAt(0));
        CouponDetailActivity detail = detail(shadowOf(history).getNextStartedActivity());
        // A deleted coupon's detail shows the cover and status image and hides the expiry.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cover_coupon_detail).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_status_coupon_detail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_expire_coupon_detail).getVisibility());

        history = historyScreen.recreate().get(); // a rotation: the tabs are made again from saved state
        rule.settle();
        assertEquals("满50减10", names(history.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_coupon_history + ":2").getView().findViewById(R.id.rv_coupon)));
    }

    @Test
    public void usableCouponShowsItsQrCodeAndExpiry() throws Exception {
        CouponActivity screen = coupons("13800000001");
        // Under the default order, row 0 is the coffee coupon.
        tap(((RecyclerView) screen.findViewById(R.id.rv_coupon)).getChildAt(0));
        CouponDetailActivity detail = detail(shadowOf(screen).getNextStartedActivity());
        assertEquals("免费咖啡一杯", ((TextView) detail.findViewById(R.id.tv_name_noimg_coupon_detail)).getText().toString());
        // For a usable coupon the top image area is hidden, a QR drawable is set, the expiry text
        // ends with 过期 and there is no cover.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_top_coupon_detail).getVisibility());
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_qr_code_coupon_detail)).getDrawable());
        assertTrue(((TextView) detail.findViewById(R.id.tv_expire_coupon_detail)).getText().toString().endsWith("过期"));
        assertEquals(View.GONE, detail.findViewById(R.id.cover_coupon_detail).getVisibility());
    }

    @Test
    public void emptyListRefusesEditingAndSortingAndAnotherUsersCouponFails() throws Exception {
        // User 2 has no coupons, so manage mode is refused with a toast and the bar stays hidden.
        CouponActivity screen = coupons("13800000002");
        tap(screen.findViewById(R.id.tv_manage));
        assertEquals("暂无数据可操作", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_delete_bar).getVisibility());
        // Sorting an empty list is refused as well.
        tap(((RecyclerView) screen.findViewById(R.id.rv_menu)).getChildAt(1));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        // As user 2, coupon 1 fails to load, and the loading view offers a retry.
        CouponDetailActivity detail = detail(new Intent(screen, CouponDetailActivity.class).putExtra("coupon_id", 1));
        TextView failed = detail.mLoadingView.textView;
        assertEquals("加载失败(1)，点击重试", failed.getText().toString());
        // served counts the requests the server has answered, and one retry click must add exactly
        // one.
        int served = rule.server.served();
        failed.performClick();
        rule.settle();
        assertEquals(served + 1, rule.server.served());
    }

    @Test
    public void sortingAfterTheCouponsWereDeletedElsewhereEmptiesTheList() throws Exception {
        CouponActivity screen = coupons("13800000001");
        RecyclerView list = screen.findViewById(R.id.rv_coupon);
        assertEquals("免费咖啡一杯,满50减10", names(list));
        // The user deletes both coupons on another device, then sorts the list here.
        CouponApi api = ApiClient.getInstance().create(CouponApi.class);
        List<String> ids = new ArrayList<>();
        // Lists user 1's coupons through the API and collects every id.
        for (CouponBean coupon : ServerCallsTest.await(api.getCouponList(0, 0, 1)).answer.getData().list) {
            ids.add(String.valueOf(coupon.id));
        }
        // Deletes all of them in one call with the ids joined by commas, so the server now holds
        // none.
        assertEquals(0, ServerCallsTest.await(api.deleteCoupons(String.join(",", ids))).ret);
        // Sorting reloads from the server, so the open list empties.
        tap(((RecyclerView) screen.findViewById(R.id.rv_menu)).getChildAt(1));
        assertEquals("", names(list));
    }
}
