package app.xtream;

import W2.p_2;

import java.util.Comparator;
import java.util.Map;

import o1.w_2;

import v1.q_2;

/**
 * type picks the ordering. Any value other than 0 to 6 uses the last one.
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
               O2.j.b(firstKey);
               Integer firstNumber = p_2.a0(firstKey);
               // Non-numeric keys take Integer.MAX_VALUE, so "3", "12", "x" sort as 3, 12, x.
               Integer firstOrder = firstNumber != null ? firstNumber.intValue() : Integer.MAX_VALUE;
               String secondKey = (String) second;
               O2.j.b(secondKey);
               Integer secondNumber = p_2.a0(secondKey);
               return android.support.v4.media.session.b_2.i(firstOrder,
                       secondNumber != null ? secondNumber.intValue() : Integer.MAX_VALUE);
           }

           case 1: {
               return ((o1.m_2) first).a - ((o1.m_2) second).a;
           }

           case 2: {
               final w_2 lhs = (w_2) first;
               final w_2 rhs = (w_2) second;
               // Items whose d is null go last. Otherwise, a true a comes first, then larger b,
               // then smaller c.
               if ((lhs.d == null) != (rhs.d == null)) {
                   if (lhs.d == null) {
                       return 1;
                   }
               } else if (lhs.a == rhs.a) {
                   int delta = rhs.b - lhs.b;
                   if (delta != 0) {
                       return delta;
                   }
                   return lhs.c - rhs.c;
               } else if (!lhs.a) {
                   return 1;
               }
               return -1;
           }


           case 3: {
               return ((s.f) first).k - ((s.f) second).k;
           }

           case 4: {
               return android.support.v4.media.session.b_2.i((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
           }

           case 5: {
               return android.support.v4.media.session.b_2.i((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
           }

           case 6: {
               return android.support.v4.media.session.b_2.i(((v1.o_2) first).a, ((v1.o_2) second).a);
           }

           default:
               return android.support.v4.media.session.b_2.i(((q_2) first).a, ((q_2) second).a);
       }
    }
}
