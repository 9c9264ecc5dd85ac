/*
 * Reads loosely typed JSON into trimmed strings. strings turns an array into a list, dropping JSON
 * nulls and entries that are blank after trimming; text reads one key and falls back to an empty
 * string, so neither method returns null.
 */
package com.dorvivel.tv.data.backend;

import kotlin.collections.EmptyList;

import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.IntIterator;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProviderJsonValues {
    /** The trimmed, non-empty entries of {@code array}; an empty list when it is null. */
    public static final List<String> strings(JSONArray array) {
        if (array == null) {
            return EmptyList.INSTANCE;
        }
        // Walks indices 0 until length, so an empty array yields a new empty ArrayList, while only
        // a null array yields the shared EmptyList.
        Iterable indices = RangesKt.until(0, array.length());
        ArrayList<String> list = new ArrayList<>();
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            java.lang.String item = null;
            // isNull is true for JSONObject.NULL as well as a missing index; values that are not
            // strings are kept through toString, so the number 42 becomes "42".
            if (!array.isNull(index)) {
                Object raw = array.opt(index);
                if (raw != null) {
                    java.lang.String value = raw.toString();
                    if (value != null) {
                        java.lang.String it = StringsKt.trim(value).toString();
                        // An entry of "  " trims to empty and is skipped, while " a " is added as
                        // "a".
                        if (it != null && it.length() > 0) {
                            item = it;
                        }
                    }
                }
            }
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /** The trimmed value under {@code key}, or an empty string when it is missing or null. */
    public static final java.lang.String text(JSONObject object, java.lang.String key) {
        Intrinsics.checkNotNullParameter(object, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        java.lang.String s = null;
        // Unlike strings, a present value that trims to empty is returned as the empty string, the
        // same result as a missing key.
        if (object.has(key) && !object.isNull(key)) {
            Object raw = object.opt(key);
            if (raw != null) {
                java.lang.String value = raw.toString();
                if (value != null) {
                    s = StringsKt.trim(value).toString();
                }
            }
            if (s == null) {
                s = "";
            }
        } else {
            s = "";
        }
        return s;
    }
}
