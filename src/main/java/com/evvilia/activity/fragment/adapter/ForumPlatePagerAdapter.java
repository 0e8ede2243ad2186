package com.evvilia.activity.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.evvilia.activity.fragment.forum.ForumPlateChildFragment;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;

/**
 * The pages of a forum plate, one ForumPlateChildFragment a tab, titled with the tab's name. All
 * pages start with the plate's type and sort.
 */
public class ForumPlatePagerAdapter extends FragmentStatePagerAdapter {

    public final String fid;
    public final int typeId;
    public final int sortId;
    public final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    /**
     * The pages that exist now, by position.
     */
    public final SparseArray<ForumPlateChildFragment> pages = new SparseArray<>();

    public ForumPlatePagerAdapter(FragmentManager fm, String fid, int typeId,
                                  List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs, int sortId) {
        super(fm);
        this.fid = fid;
        this.typeId = typeId;
        this.tabs = tabs;
        this.sortId = sortId;
    }

    @Override
    public Fragment getItem(int position) {
        return ForumPlateChildFragment.newInstance(fid, typeId, tabs.get(position).getTab_id(), sortId, position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTab_name();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ForumPlateChildFragment page = (ForumPlateChildFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Reloads the page at position from its first page; nothing if it does not exist now.
     */
    public void refreshItem(int position) {
        ForumPlateChildFragment page = pages.get(position);
        if (page != null) {
            page.refresh();
        }
    }
}
