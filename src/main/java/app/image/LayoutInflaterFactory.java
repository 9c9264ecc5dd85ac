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

	public LayoutInflaterFactory(AppCompatDelegate appCompatDelegate, MainActivity mainActivity) {
		this.delegate = appCompatDelegate;
		this.activity = mainActivity;
	}

	@Override
	public final View onCreateView(View view, String str, Context context,
			AttributeSet attributeSet) {
		View createView;
		Object obj;
		Intrinsics.checkNotNullParameter(str, "name");
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attributeSet, "attrs");
		// The AppCompat delegate gets the first try. The factory inflates the tag itself only when
		// the delegate returns null.
		View created = delegate.createView(view, str, context, attributeSet);
		if (created == null) {
			boolean containsDot;
			String[] viewPackages = ThemeUtils.viewPackages;
			LayoutInflater from = activity.getLayoutInflater();
			Intrinsics.checkNotNullExpressionValue(from, "getLayoutInflater(...)");
			containsDot = StringsKt.contains(str, '.', false);
			// A dotted name is a full class name and is created without a prefix.
			if (!containsDot) {
				// Unqualified tag: try each framework package prefix in turn.
				String[] viewPackages2 = ThemeUtils.viewPackages;
				createView = null;
				int i = 0;
				while (true) {
					// The bound 4 matches the four viewPackages entries. The first prefix that
					// yields a view wins.
					if (i >= 4) {
						break;
					}
					String str2 = viewPackages2[i];
					try {
						obj = from.createView(str, str2, attributeSet);
					} catch (Throwable th) {
						// A failure with one prefix is kept as a Result.Failure so the next prefix
						// can be tried.
						obj = ThemeColors.createFailure(th);
					}
					createView = (View) (obj instanceof Result.Failure ? null : obj);
					if (createView != null) {
						break;
					}
					i++;
				}

			} else {
				try {
					obj = from.createView(str, null, attributeSet);
				} catch (Throwable th2) {
					obj = ThemeColors.createFailure(th2);
				}
				createView = (View) (obj instanceof Result.Failure ? null : obj);

			}
			// Returning null lets the LayoutInflater fall back to its own view creation.
			if (createView == null) {
				return null;
			}
		} else {
			createView = created;
		}
		// Every view built here, whether by the delegate or by the fallback, gets the theme
		// attributes.
		ThemeUtils.applyThemeAttrs(createView, context, attributeSet);
		return createView;
	}

	@Override
	public final View onCreateView(String str, Context context,
			AttributeSet attributeSet) {
		Intrinsics.checkNotNullParameter(str, "name");
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attributeSet, "attrs");
		// This variant has no parent and forwards null as the parent.
		return onCreateView(null, str, context, attributeSet);
	}
}
