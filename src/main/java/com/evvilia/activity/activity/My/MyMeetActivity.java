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
import com.evvilia.activity.fragment.my.MyMeetFragment;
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
    public boolean isDropdownShowing = false;
    
    // 监听Fragment的状态变化
    public MyMeetFragment.TypeChangeListener fragmentListener = new MyMeetFragment.TypeChangeListener() {
        @Override
        public void onTypeChanged(int type) {
            // 当Fragment类型变化时更新UI状态
            if(AppSettings.getInstance().getSpecialRemindSwitch() == 1) {
                statusLayout.setVisibility(View.VISIBLE);
                initDropdownPopup();
                statusText.setText(getString(R.string.like_time));
                dropdownPopup.setMode(3);
                dropdownPopup.setType(type);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
    };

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
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager);

        if (getIntent() != null){
            String intentType = getIntent().getStringExtra("type");
            // An empty or absent "type" extra defaults to "2". A non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            int type = Integer.valueOf(StringUtil.isEmpty(intentType) ? "2" : intentType);
            // Page indices follow the adapter order, not the type value: type 0 opens page 2, type
            // 3 opens page 3, and anything else opens page 0.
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
     * dropdownPopup exists only after onTypeChanged has run with the switch on, which is also the
     * only time the status row is visible.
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
    
    public final void initDropdownPopup() {
        // The popup is created once and reused. The dismiss listener below is set again on every
        // call.
        if (dropdownPopup == null) {
            dropdownPopup = new MeetDropdownPopup(mContext, new Function2<String, Integer, Unit>() {
                @Override
                public Unit invoke(String s, Integer integer) {
                    statusText.setText(s);
                    dropdownPopup.dismiss();

                    // The filter is applied to the visible page first, then to every other page,
                    // so all tabs share the same selection.
                    MyMeetFragment fragment = (MyMeetFragment) adapter.fragments.get(viewPager.getCurrentItem());
                    fragment.applyFilter(integer);

                    for (int i = 0; i < adapter.fragments.size(); i++) {
                        if (i != viewPager.getCurrentItem()) {
                            MyMeetFragment currentFragment = (MyMeetFragment) adapter.fragments.get(i);
                            currentFragment.applyFilter(integer);
                        }
                    }
                    return null;
                }
            });
        }

        dropdownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down arrow whenever the popup closes, including the dismiss from
                // the selection callback.
                statusIcon.setImageResource(R.mipmap.ic_forum_drop_down);
            }
        });
    }

    /**
     * Page order and fragment type differ: page 0 holds type 2, page 1 type 1, page 2 type 0 and
     * page 3 type 3. pageTitles is indexed by page, so both lists must change together.
     */
    public class MeetPagerAdapter extends FragmentStatePagerAdapter {
        public String[] pageTitles = {mContext.getString(R.string.like_each_other), mContext.getString(R.string.my_like), mContext.getString(R.string.like_me), mContext.getString(R.string.special_remind)};
        public ArrayList<Fragment> fragments = new ArrayList<>();

        public MeetPagerAdapter(FragmentManager fm) {
            super(fm);
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 2);
            fragments.add(MyMeetFragment.newInstance(bundle1, fragmentListener));
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", 1);
            fragments.add(MyMeetFragment.newInstance(bundle2, fragmentListener));
            Bundle bundle3 = new Bundle();
            bundle3.putInt("type", 0);
            fragments.add(MyMeetFragment.newInstance(bundle3, fragmentListener));

            // The fourth page exists only when the switch is 1, giving three or four pages, while
            // pageTitles always has four entries.
            if (AppSettings.getInstance().getSpecialRemindSwitch() == 1){
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 3);
                fragments.add(MyMeetFragment.newInstance(bundle4, fragmentListener));
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for each page. Positions other than 1 to 3 fall back to
            // page 0.
            switch (position) {
                case 1:
                    return (MyMeetFragment) fragments.get(1);
                case 2:
                    return (MyMeetFragment) fragments.get(2);
                case 3:
                    return (MyMeetFragment) fragments.get(3);
                default:
                    return (MyMeetFragment) fragments.get(0);

            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            // The fragment is also removed from its manager, because getItem hands back this same
            // stored instance when the page returns.
            FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // position is always below getCount, which is at most 4, so it stays inside
            // pageTitles.
            return pageTitles[position];
        }
    }
}
