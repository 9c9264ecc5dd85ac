package lists;

import java.util.Collections;
import java.util.List;

import C2.c_2;
import builders.ProgressList;

/** List helpers of the progress store and the player: one-element lists and list builders. */
public class CursorHelper {
	public static List listOf(Object element) {
		return Collections.singletonList(element);
	}

	public static c_2 newListBuilder() {
		return new c_2();
	}

	public static ProgressList newList() {
		return new ProgressList();
	}

	public static c_2 build(c_2 builder) {
		return builder;
	}
}
