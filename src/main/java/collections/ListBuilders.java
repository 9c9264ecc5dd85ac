package collections;

import java.util.ArrayList;

/** The list builder of the progress store and the player: a new list to add to, then the list itself. */
public final class ListBuilders {

	public static ArrayList newList() {
		return new ArrayList();
	}

	public static ArrayList build(ArrayList builder) {
		return builder;
	}
}
