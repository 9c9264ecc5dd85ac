/*
 * Holds either a lazily made view model or a set of login views, and the constructor decides
 * which. The four-producer constructor wraps ViewModelLazy and leaves every view field null. The
 * six-argument one stores the views and leaves the lazy null.
 */
package common;

import androidx.lifecycle.ViewModelLazy;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Two things under one name: a screen's view model, made on first use (AndroidX's ViewModelLazy), and, built
 * with kind 4, the login screen's view binding.
 */
public final class ViewModelDelegate implements Lazy {
    private final Lazy viewModel;
    public final Object root;
    public final Object aside;
    public final Object closeButton;
    public final Object form;
    public final Object footerText;

    public ViewModelDelegate(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        this.root = null;
        this.aside = null;
        this.closeButton = null;
        this.form = null;
        this.footerText = null;
    }

    public ViewModelDelegate(Object root, Object aside, Object closeButton, Object form, Object footerText, int kind) {
        this.viewModel = null;
        this.root = root;
        this.aside = aside;
        this.closeButton = closeButton;
        this.form = form;
        this.footerText = footerText;
    }

    @Override
    public Object getValue() {
        // Valid only for the view-model constructor: on an instance built with views, viewModel is
        // null and this throws NullPointerException.
        return viewModel.getValue();
    }

    @Override
    public boolean isInitialized() {
        // The null check lets a view-holding instance report false instead of throwing.
        return viewModel != null && viewModel.isInitialized();
    }
}
