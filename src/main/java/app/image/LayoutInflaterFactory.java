/*
 * Inflater factory that lets the AppCompat delegate create each view first and, when the delegate
 * returns null, creates the view through the activity's own LayoutInflater. Every view it returns
 * goes through ThemeUtils.applyThemeAttrs with the tag's attributes, so inflated layouts get
 * themed backgrounds, tints and text colours. The three-argument overload forwards with a null
 * parent.
 */
package app.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivel.tv.ui.MainActivity;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.Result;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.theme.ThemeColors;

public final class LayoutInflaterFactory implements LayoutInflater.Factory2 {
	public final AppCompatDelegate delegate;
	public final MainActivity activity;

	public LayoutInflaterFactory(AppCompatDelegate delegate, MainActivity activity) {
		this.delegate = delegate;
		this.activity = activity;
	}

	@Override
	public final View onCreateView(View parent, String name, Context context,
			AttributeSet attributeSet) {
		View inflated;
		Object obj;
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attributeSet, "attrs");
		View created = delegate.createView(parent, name, context, attributeSet);
		if (created == null) {
			boolean containsDot;
			String[] viewPackages = ThemeUtils.viewPackages;
			LayoutInflater inflater = activity.getLayoutInflater();
			Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
			// A dot marks a fully qualified class name, which is created as written with a null
			// prefix. A bare tag such as TextView needs a package prefix.
			containsDot = StringsKt.contains(name, '.', false);
			if (!containsDot) {
				// Unqualified tag: try each framework package prefix in turn.
				String[] prefixes = ThemeUtils.viewPackages;
				inflated = null;
				int i = 0;
				while (true) {
					// The bound 4 is the length of ThemeUtils.viewPackages, and the first prefix
					// that yields a view wins. For example, TextView resolves with
					// "android.widget." on the first pass.
					if (i >= 4) {
						break;
					}
					String prefix = prefixes[i];
					try {
						obj = inflater.createView(name, prefix, attributeSet);
					} catch (Throwable th) {
						// The error is not rethrown. The next line maps a Result.Failure to null,
						// so a class missing under one prefix just moves on to the next.
						obj = ThemeColors.createFailure(th);
					}
					inflated = (View) (obj instanceof Result.Failure ? null : obj);
					if (inflated != null) {
						break;
					}
					i++;
				}

			} else {
				try {
					obj = inflater.createView(name, null, attributeSet);
				} catch (Throwable th2) {
					obj = ThemeColors.createFailure(th2);
				}
				inflated = (View) (obj instanceof Result.Failure ? null : obj);

			}
			// Returning null lets the LayoutInflater fall back to its own way of creating the
			// view.
			if (inflated == null) {
				return null;
			}
		} else {
			inflated = created;
		}
		ThemeUtils.applyThemeAttrs(inflated, context, attributeSet);
		return inflated;
	}

	@Override
	public final View onCreateView(String name, Context context,
			AttributeSet attributeSet) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attributeSet, "attrs");
		return onCreateView(null, name, context, attributeSet);
	}
}
