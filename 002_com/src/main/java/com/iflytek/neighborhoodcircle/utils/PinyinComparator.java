package com.iflytek.neighborhoodcircle.utils;

import com.iflytek.neighborhoodcircle.bean.FriendBean;

import java.util.Comparator;

/**
 * Orders friends by the first letter of their name's pinyin: "@" first, then A–Z, "#" (no
 * letter) last.
 */
public class PinyinComparator implements Comparator<FriendBean> {

    @Override
    public int compare(FriendBean o1, FriendBean o2) {
        return rank(o1.sortLetters).compareTo(rank(o2.sortLetters));
    }

    private static String rank(String letters) {
        if (letters == null || "#".equals(letters)) {
            return "\uffff";
        }
        if ("@".equals(letters)) {
            return "";
        }
        return letters;
    }
}
