/*
 * Zero-argument provider whose result depends on kind. Kinds 0 and 1 return ThemeColors.iconColor,
 * kind 2 returns Unit, kind 3 looks up SQLiteDatabase's getThreadSession, and any other kind looks
 * up beginTransaction on that method's return type. Both reflective cases swallow any Throwable
 * and return null.
 */
package app.image;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.Unit;

import app.theme.ThemeColors;

import app.sqlite.SQLiteMethods;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

public final class ReflectionProvider implements Function0 {
	public final int kind;

	public ReflectionProvider(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		Method method = null;
		switch (kind) {
		case 0: {
			// The field is read on each call, so a changed iconColor shows up without rebuilding
			// the maps that hold this provider.
			Object obj = ThemeColors.iconColor;
			return obj;
		}
		case 1: {
			Object obj = ThemeColors.iconColor;
			return obj;
		}
		case 2: {
            return Unit.INSTANCE;
		}
		case 3: {
			// Hidden platform method; null when it cannot be reached.
			try {
				Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod(
						"getThreadSession", (Class[]) null);
				// setAccessible lets later invoke calls reach the non-public method.
				declaredMethod.setAccessible(true);
				method = declaredMethod;
			} catch (Throwable ignored) {
			}
			return method;
		}
		default: {
			// Looked up on the session type returned by getThreadSession.
			try {
				Method threadSessionMethod = (Method) ((Lazy) SQLiteMethods.threadSessionMethod)
						.getValue();
				// Uses the lazily resolved getThreadSession method from SQLiteMethods; if that
				// lookup gave null, this result is null too.
				if (threadSessionMethod != null) {
					Class<?> returnType = threadSessionMethod.getReturnType();
					if (returnType != null) {
						method = returnType.getDeclaredMethod(
								"beginTransaction", new Class[] { Integer.TYPE,
										SQLiteTransactionListener.class,
										Integer.TYPE,
										CancellationSignal.class });
					}
				}
			} catch (Throwable ignored) {
			}
			return method;
		}
		}
	}
}
