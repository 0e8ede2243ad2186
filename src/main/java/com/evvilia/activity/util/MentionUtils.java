package com.evvilia.activity.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mentions in a text: "@name" of a mentioned user is sent marked as "[at=uid]@name[/at]".
 */
public class MentionUtils {

    private static final Pattern MARK = Pattern.compile("\\[at=(\\d+)\\]");

    /**
     * text with each "@name" of mentions (name to uid) marked; null when none is in the text.
     */
    public static String mark(String text, Map<String, Integer> mentions) {
        String marked = text;
        for (Map.Entry<String, Integer> mention : mentions.entrySet()) {
            marked = marked.replace("@" + mention.getKey(), "[at=" + mention.getValue() + "]@" + mention.getKey() + "[/at]");
        }
        return marked.equals(text) ? null : marked;
    }

    /**
     * The uids marked in atContent (none for null), in order.
     */
    public static List<String> parseMentionIds(String atContent) {
        List<String> ids = new ArrayList<>();
        if (atContent != null) {
            Matcher matcher = MARK.matcher(atContent);
            while (matcher.find()) {
                ids.add(matcher.group(1));
            }
        }
        return ids;
    }
}
