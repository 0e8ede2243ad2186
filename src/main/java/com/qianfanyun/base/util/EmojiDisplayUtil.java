package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.List;
import java.util.Map;

/**
 * Holds the emoji rules the app provides (its built-in emoji table and the downloaded expression
 * packs), so the base modules can turn emoji names into images.
 */
public class EmojiDisplayUtil {

    public static RulesProvider rules;

    public static void setDisplayRules(RulesProvider provider) {
        rules = provider;
    }

    public interface RulesProvider {
        Emojicon getEmojiFromName(String emojiName);

        List<Emojicon> getAllByType(int type);

        /**
         * The local file of a downloaded expression with this name, or "" when there is none.
         */
        String getLocalSmilePath(String name);

        /**
         * Every built-in emoji name with its drawable resource.
         */
        Map<String, Integer> getMapAll();
    }
}
