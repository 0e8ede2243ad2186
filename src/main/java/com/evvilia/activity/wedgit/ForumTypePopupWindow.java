package com.evvilia.activity.wedgit;

import android.app.Activity;

import com.evvilia.activity.MyApplication;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

import event.TypeSelectedEvent;

/**
 * The theme-type picker under a forum plate's title. Picking a type posts TypeSelectedEvent on the
 * app bus; the forum plate then marks it selected and closes this popup.
 */
public class ForumTypePopupWindow extends ForumOptionPopupWindow {

    public List<TypesBean> types = new ArrayList<>();

    public ForumTypePopupWindow(Activity activity) {
        super(activity);
    }

    /**
     * Shows types by name, the first one with select set drawn as picked.
     */
    public void setTypeData(List<TypesBean> types) {
        this.types = types;
        List<String> names = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < types.size(); i++) {
            names.add(types.get(i).getTypename());
            if (selected < 0 && types.get(i).isSelect()) {
                selected = i;
            }
        }
        setOptions(names, selected);
    }

    @Override
    public void onOptionClick(int index) {
        TypeSelectedEvent event = new TypeSelectedEvent();
        event.setTypeId(types.get(index).getTypeid());
        MyApplication.getBus().post(event);
        setTypeData(types);
    }
}
