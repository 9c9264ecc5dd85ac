package app.sqlite;

import app.image.ReflectionProvider;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/** The platform's hidden SQLiteDatabase.getThreadSession, looked up once when first asked for. */
public final class SQLiteMethods {
	public static final Object threadSessionMethod = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ReflectionProvider(3));
}
