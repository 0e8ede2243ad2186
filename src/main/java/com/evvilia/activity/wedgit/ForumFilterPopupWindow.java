package com.evvilia.activity.wedgit;

import android.app.Activity;
import android.util.SparseIntArray;

import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;

import java.util.ArrayList;
import java.util.List;

import event.ForumSortSelectedEvent;

/**
 * The sort-order picker of a forum plate. Each tab page keeps its own order: setTabIndex tells
 * which page is shown, and picking an order posts ForumSortSelectedEvent for that page on the app
 * bus and closes the popup.
 */
public class ForumFilterPopupWindow extends ForumOptionPopupWindow {

    public List<ForumPlateFilterEntity> filters = new ArrayList<>();
    /**
     * The order each tab page is sorted by, by page index; a page not in it uses defaultSortId.
     */
    public final SparseIntArray tabSortIds = new SparseIntArray();
    public int defaultSortId;
    public int tabIndex;

    public ForumFilterPopupWindow(Activity activity) {
        super(activity);
    }

    /**
     * Sets the orders to pick from; every page starts sorted by sortId.
     */
    public void setFilterData(List<ForumPlateFilterEntity> filters, int sortId) {
        this.filters = filters;
        defaultSortId = sortId;
        tabSortIds.clear();
        showOptions();
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        showOptions();
    }

    @Override
    public void onOptionClick(int index) {
        int sortId = filters.get(index).getSortid();
        tabSortIds.put(tabIndex, sortId);
        showOptions();
        MyApplication.getBus().post(new ForumSortSelectedEvent(tabIndex, sortId));
        close();
    }

    private void showOptions() {
        int current = tabSortIds.get(tabIndex, defaultSortId);
        List<String> names = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < filters.size(); i++) {
            names.add(filters.get(i).getName());
            if (filters.get(i).getSortid() == current) {
                selected = i;
            }
        }
        setOptions(names, selected);
    }
}
