package builders;

/** The list builder under the name ProgressStore fills its entries by. */
public final class ProgressList extends C2.c_2 {
}
