package com.qianfan;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.evvilia.activity.R;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.wangjing.utilslibrary.LoginStateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The built-in emoji table: each emoji's name (e.g. "[微笑]"), its drawable and its panel type.
 * The table is the app's resource arrays emoji_names, emoji_icons and emoji_types (same order),
 * read on first use.
 */
public class DisplayRules {

    public static List<Emojicon> all;

    public static synchronized List<Emojicon> getAll() {
        if (all == null) {
            Resources resources = LoginStateUtil.getContext().getResources();
            String[] names = resources.getStringArray(R.array.emoji_names);
            int[] types = resources.getIntArray(R.array.emoji_types);
            TypedArray icons = resources.obtainTypedArray(R.array.emoji_icons);
            List<Emojicon> list = new ArrayList<>();
            for (int i = 0; i < names.length && i < types.length && i < icons.length(); i++) {
                Emojicon emojicon = new Emojicon();
                emojicon.setEmojiStr(names[i]);
                emojicon.setIcon(icons.getResourceId(i, 0));
                emojicon.setType(types[i]);
                list.add(emojicon);
            }
            icons.recycle();
            all = list;
        }
        return all;
    }

    /**
     * The emoji with this name, or null.
     */
    public static Emojicon getEmojiFromName(String name) {
        for (Emojicon emojicon : getAll()) {
            if (emojicon.getEmojiStr().equals(name)) {
                return emojicon;
            }
        }
        return null;
    }

    public static List<Emojicon> getAllByType(int type) {
        List<Emojicon> list = new ArrayList<>();
        for (Emojicon emojicon : getAll()) {
            if (emojicon.getType() == type) {
                list.add(emojicon);
            }
        }
        return list;
    }

    /**
     * Every emoji name with its drawable resource, in table order.
     */
    public static Map<String, Integer> getMapAll() {
        Map<String, Integer> map = new LinkedHashMap<>();
        for (Emojicon emojicon : getAll()) {
            map.put(emojicon.getEmojiStr(), emojicon.getIcon());
        }
        return map;
    }
}
