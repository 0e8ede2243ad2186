/*
 * Shows the signed-in user's matches in a tabbed pager: mutual likes, people the user likes and
 * people who like the user. init checks the session, then initViews fills the view fields, and
 * only after that does setupViewPager use them. That order matters, because setupViewPager reads
 * toolbar, viewPager and tabLayout. A status row can open a dropdown: toggleDropdown and the
 * popup's dismiss listener share isDropdownShowing and the arrow icon.
 */
package com.evvilia.activity.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.fragment.my.LikeEachOtherFragment;
import com.evvilia.activity.fragment.my.LikeMeFragment;
import com.evvilia.activity.fragment.my.MeLikeFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.wangjing.utilslibrary.StringUtil;

import com.evvilia.activity.wedgit.MeetDropdownPopup;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import settings.AppSettings;

import user.UserSession;

/**
 * 我的约会
 */
public class MyMeetActivity extends BaseActivity {

    public Toolbar toolbar;
    public QFSlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public MeetPagerAdapter adapter;
    public TextView toolbarTitle;
    public LinearLayout statusLayout;
    public TextView statusText;
    public ImageView statusIcon;
    public LinearLayout matchmakerLayout;

    public MeetDropdownPopup dropdownPopup;
    /**
     * Tracks the popup's state for toggleDropdown; the popup's dismiss listener resets only the
     * icon, not this flag.
     */
    public boolean isDropdownShowing = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_meet);
        setSlideBack();
        if (!UserSession.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        initViews();
        setupViewPager();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {

    }

    public final void setupViewPager() {
        setBaseBackToolbar(toolbar, "我的邂逅");
        setUniversalTitle(toolbarTitle);
        adapter = new MeetPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page; pages further away are destroyed and
        // later rebuilt through getItem.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager);

        // The type extra picks the opening page. An empty or missing value becomes "2" and opens
        // page 0; "0" opens page 2. "3" requests item 3, which ViewPager clamps to the last page,
        // 2. A non-numeric value makes Integer.valueOf throw.
        if (getIntent() != null){
            String intentType = getIntent().getStringExtra("type");
            int type = Integer.valueOf(StringUtil.isEmpty(intentType) ? "2" : intentType);
            if (type == 0){
                viewPager.setCurrentItem(2);
            }else if (type == 3){
                viewPager.setCurrentItem(3);
            }
            else{
                viewPager.setCurrentItem(0);
            }
        }
    }


    public final void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vp_content);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        statusLayout = findViewById(R.id.ll_status_my_meet);
        statusText = findViewById(R.id.tv_status_my_meet);
        statusIcon = findViewById(R.id.iv_status_my_meet);
        matchmakerLayout = findViewById(R.id.fl_matchmaker_meet);
        matchmakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The status row and its arrow icon both toggle the same dropdown, so a tap on either one
        // has the same effect.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDropdown();
            }
        });

        statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDropdown();
            }
        });
    }
    
    /**
     * The status row this opens from stays hidden (layout default): no page offers a like-time
     * filter, so dropdownPopup is never created.
     */
    public final void toggleDropdown() {
        if (isDropdownShowing) {
            isDropdownShowing = false;
            dropdownPopup.dismiss();
            statusIcon.setImageResource(R.mipmap.ic_forum_drop_down);
        } else {
            isDropdownShowing = true;
            statusIcon.setImageResource(R.mipmap.ic_forum_drop_up);
            dropdownPopup.showAsDropDown(statusLayout);
        }
    }
    
    /**
     * Creates the popup only once. Picking an entry copies its text into statusText and closes the
     * popup.
     */
    public final void initDropdownPopup() {
        if (dropdownPopup == null) {
            dropdownPopup = new MeetDropdownPopup(mContext, new Function2<String, Integer, Unit>() {
                @Override
                public Unit invoke(String s, Integer integer) {
                    statusText.setText(s);
                    dropdownPopup.dismiss();
                    return null;
                }
            });
        }

        // The listener is set each time this runs, so the arrow resets to the down icon however
        // the popup is closed, including a tap outside it.
        dropdownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                statusIcon.setImageResource(R.mipmap.ic_forum_drop_down);
            }
        });
    }

    /**
     * Page 0 lists those who like each other, page 1 whom the user likes, page 2 who like the
     * user. pageTitles is indexed by page; its fourth title has no page.
     */
    public class MeetPagerAdapter extends FragmentStatePagerAdapter {
        public String[] pageTitles = {mContext.getString(R.string.like_each_other), mContext.getString(R.string.my_like), mContext.getString(R.string.like_me), mContext.getString(R.string.special_remind)};
        /**
         * The three fragments are created once, in the constructor, and getItem hands back these
         * same instances whenever a page is rebuilt.
         */
        public ArrayList<Fragment> fragments = new ArrayList<>();

        public MeetPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new LikeEachOtherFragment());
            fragments.add(new MeLikeFragment());
            fragments.add(new LikeMeFragment());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map directly to list indexes; any other value falls back to the
            // mutual-likes page.
            switch (position) {
                case 1:
                    return fragments.get(1);
                case 2:
                    return fragments.get(2);
                case 3:
                    return fragments.get(3);
                default:
                    return fragments.get(0);

            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After the state adapter saves and detaches the page, the fragment is also removed
            // through its own manager in a separate commit.
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by position, so they line up with the fragment order built in the
            // constructor.
            return pageTitles[position];
        }
    }
}
