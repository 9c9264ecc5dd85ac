/*
 * Comparator whose ordering depends on the type chosen at construction. Type 0 orders string keys
 * as season numbers; the other types order Map.Entry objects by their Integer keys.
 */
package app.xtream;

import kotlin.text.StringsKt;

import java.util.Comparator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

import kotlin.comparisons.ComparisonsKt;

/**
 * type picks the ordering. Any value other than 0 and 4 uses the last one.
 */
public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(final int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
       switch (type) {
           case 0: {
               // Numeric keys first, in numeric order; non-numeric keys last
               String firstKey = (String) first;
               Intrinsics.checkNotNull(firstKey);
               Integer firstNumber = StringsKt.toIntOrNull(firstKey);
               // A key that is not an int ranks as Integer.MAX_VALUE, so "2", "10", "S1" sort as
               // 2, 10, S1. Non-numeric keys tie with one another and with "2147483647".
               Integer firstOrder = firstNumber != null ? firstNumber.intValue() : Integer.MAX_VALUE;
               String secondKey = (String) second;
               Intrinsics.checkNotNull(secondKey);
               Integer secondNumber = StringsKt.toIntOrNull(secondKey);
               return ComparisonsKt.compareValues(firstOrder,
                       secondNumber != null ? secondNumber.intValue() : Integer.MAX_VALUE);
           }

           case 4: {
               // The keys must be Integer, or the cast throws ClassCastException; compareValues
               // places null keys first.
               return ComparisonsKt.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
           }

           default: {
               return ComparisonsKt.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
           }

       }
    }
}
