package com.evvilia.activity.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
        List<String> names = new ArrayList<>(mentions.keySet());
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.compare(b.length(), a.length());
            }
        });
        StringBuilder alternatives = new StringBuilder();
        for (String name : names) {
            if (alternatives.length() > 0) {
                alternatives.append('|');
            }
            alternatives.append(Pattern.quote(name));
        }
        if (!names.isEmpty()) {
            Matcher matcher = Pattern.compile("@(" + alternatives + ")").matcher(text);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                String name = matcher.group(1);
                matcher.appendReplacement(sb, Matcher.quoteReplacement("[at=" + mentions.get(name) + "]@" + name + "[/at]"));
            }
            matcher.appendTail(sb);
            marked = sb.toString();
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
