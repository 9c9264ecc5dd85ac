/*
 * Shows a login screen with a side panel and a form, and turns what is typed into login attempts
 * held by LoginViewModel. onCreateView inflates the layout, looks up every required view and
 * stores them in binding as an aside HomeBinding, a form HeroBinding, a close button and a footer.
 * onViewCreated styles those views, attaches listeners, starts LoginFormObserver and calls
 * observeState to hook up the PairingServer. submit() moves the view model's formState to Failure
 * or Checking. binding is usable only from onCreateView until onDestroyView clears it.
 */
package login;

import nav.NavHelper;

import coroutines.CoroutineLauncher;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import flow.StateHolder;

import java.util.List;

import app.home.HomeBinding;

import app.channels.LayoutChangeListener;
import app.channels.ViewStyles;
import app.channels.ClickHandler2;
import app.channels.TextChangeWatcher;
import app.channels.OwnerAccessor;

import app.binding.HeroBinding;

import app.catalogue.LazyInitializer;

import kotlin.collections.ArraysKt;
import pairing.PairedCredentialsCallback;
import common.ViewModelDelegate;
import androidx.lifecycle.LifecycleOwnerKt;
import data.AppLanguages;
import app.ui.WeightedTypefaces;
import fragment.BaseFragment;
import app.core.LazyValue;
import providers.OwnerProducer;
import res.FontLoader;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import pairing.PairingServer;
import factory.FactoryProducer;
import kotlin.text.StringsKt;
import kotlin.math.MathKt;
import app.theme.ThemeColors;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelKt;

public final class LoginFragment extends BaseFragment {
    /**
     * Set at the end of a successful onCreateView and set back to null at the end of
     * onDestroyView. getAside, getForm and onViewCreated all check it non-null, so calling them
     * outside that window throws instead of reaching old views.
     */
    public ViewModelDelegate binding;
    public boolean ready;
    /**
     * Gives the LoginViewModel through getViewModel(). It is built from the LoginViewModel Kotlin
     * class, two OwnerAccessor objects and a FactoryProducer, all sharing the one ownerLazy made
     * in the constructor.
     */
    public final ViewModelDelegate viewModelLazy;
    /**
     * Read only through getPairingServer(), which observeState and onDestroyView both use to reach
     * the server.
     */
    public final LazyValue pairingServerLazy;

    /**
     * ownerLazy wraps an OwnerProducer that itself wraps a second OwnerProducer holding this
     * fragment. The same ownerLazy is then handed to both accessors and to the factory producer,
     * so all three parts of the view model delegate see one owner.
     */
    public LoginFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(11, this);
        Lazy ownerLazy = app.ui.ViewHelpers.lazyUnsynchronized(new OwnerProducer(12, ownerProducer));
        KClass kclass = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
        final int i = 5;
        this.viewModelLazy = new ViewModelDelegate(kclass, new OwnerAccessor(ownerLazy, 8), new FactoryProducer(this, i, ownerLazy), new OwnerAccessor(ownerLazy, 9));
        this.pairingServerLazy = new LazyValue(new PairingServerAction(this, 0));
    }

    /**
     * The first check fails when binding is null, that is before onCreateView has returned or
     * after onDestroyView. The second check names "aside" when the stored value itself is null.
     */
    public final HomeBinding getAside() {
        ViewModelDelegate binding = this.binding;
        Intrinsics.checkNotNull(binding);
        HomeBinding homeBinding = (HomeBinding) binding.aside;
        Intrinsics.checkNotNullExpressionValue(homeBinding, "aside");
        return homeBinding;
    }

    /**
     * Fails in the same window as getAside, with "form" named when the stored form value is null.
     */
    public final HeroBinding getForm() {
        ViewModelDelegate binding = this.binding;
        Intrinsics.checkNotNull(binding);
        HeroBinding heroBinding = (HeroBinding) binding.form;
        Intrinsics.checkNotNullExpressionValue(heroBinding, "form");
        return heroBinding;
    }

    public final PairingServer getPairingServer() {
        return (PairingServer) this.pairingServerLazy.getValue();
    }

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Returns null when the id does not resolve to a drawable. Otherwise mutate() gives a copy
     * whose tint and bounds do not spill into other users of the same resource. The copy is sized
     * to an 18dp square: at density 2.75, 18 × 2.75 = 49.5, which rounds to 50 pixels on each
     * side. It is then tinted with the given color.
     */
    public final Drawable tintDrawable(int resId, int color) {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), resId);
        if (drawable == null) {
            return null;
        }
        Drawable mutate = drawable.mutate();
        if (mutate == null) {
            return null;
        }
        int size = MathKt.roundToInt(java.lang.Float.valueOf(requireContext().getResources().getDisplayMetrics().density * 18.0f).floatValue());
        mutate.setBounds(0, 0, size, size);
        mutate.setTint(color);
        return mutate;
    }

    /**
     * Both hooks are assigned before the coroutine is launched, so they are already set when
     * PairingSessionOpener starts. The coroutine runs in the view lifecycle scope and is cancelled
     * when the view is destroyed. onDestroyView also clears both hooks.
     */
    public final void observeState() {
        getPairingServer().callback = new PairedCredentialsCallback(6, this);
        getPairingServer().completion = new PairingServerAction(this, 1);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new PairingSessionOpener(this, null), 3);
    }

    /**
     * Hides the soft keyboard when a root view exists and the InputMethodManager is available,
     * then reads all four inputs as text.
     */
    public final void submit() {
        View view = this.rootView;
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(InputMethodManager.class);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        LoginViewModel viewModel = getViewModel();
        String name = ((EditText) getForm().nameInput).getText().toString();
        String server = ((EditText) getForm().serverInput).getText().toString();
        String username = ((EditText) getForm().usernameInput).getText().toString();
        String password = ((EditText) getForm().passwordInput).getText().toString();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        // formState is the same holder the view model also exposes as state, so the updates below
        // are what the renderer and the text watcher read.
        StateHolder stateHolder = viewModel.formState;
        // A Checking state means a login is already running, so repeated taps are ignored
        // until the state changes.
        if (stateHolder.getValue() instanceof Checking) {
            return;
        }
        // The name field may be blank; only server, username and password are required. For
        // example, a server of "  " is blank, so the state becomes a Failure with the fixed id and
        // no coroutine is launched.
        if (StringsKt.isBlank(server) || StringsKt.isBlank(username) || StringsKt.isBlank(password)) {
            stateHolder.updateState(null, new Failure(Integer.valueOf(2131755165)));
        } else {
            // The state is set before launching, so a tap that arrives while the coroutine starts
            // already sees Checking and returns early.
            stateHolder.updateState(null, Checking.INSTANCE);
            // LoginTask runs in the view model's scope, so it keeps going if this fragment's view
            // is destroyed while the login is in progress.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new LoginTask(viewModel, name, server, username, password, null), 3);
        }
    }

    /**
     * Each lookup runs only when the previous one succeeded. Children of the aside and the form
     * are searched inside their own container views, not from the root. Any missing view throws a
     * NullPointerException whose message carries the resource name of the id that failed.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558446, viewGroup, false);
        // missingId tracks lookups made directly under the inflated root. asideChildId and
        // formChildId track lookups inside those two containers, so each throw resolves the failed
        // id through the right parent.
        int missingId = 2131361884;
        View asideView = NavHelper.findChildViewById(inflate, 2131361884);
        // Each lookup records its id first, so the error below names the first missing view.
        missing: {
            if (asideView != null) {
                int asideChildId = 2131362125;
                TextView headingText = (TextView) NavHelper.findChildViewById(asideView, 2131362125);
                if (headingText != null) {
                    asideChildId = 2131362195;
                    TextView subheadingText = (TextView) NavHelper.findChildViewById(asideView, 2131362195);
                    if (subheadingText != null) {
                        asideChildId = 2131362196;
                        TextView languageButton = (TextView) NavHelper.findChildViewById(asideView, 2131362196);
                        if (languageButton != null) {
                            asideChildId = 2131362248;
                            LinearLayout card = (LinearLayout) NavHelper.findChildViewById(asideView, 2131362248);
                            if (card != null) {
                                asideChildId = 2131362249;
                                TextView cardSubtitle = (TextView) NavHelper.findChildViewById(asideView, 2131362249);
                                if (cardSubtitle != null) {
                                    asideChildId = 2131362250;
                                    ImageView cardIcon = (ImageView) NavHelper.findChildViewById(asideView, 2131362250);
                                    if (cardIcon != null) {
                                        asideChildId = 2131362251;
                                        TextView cardTitle = (TextView) NavHelper.findChildViewById(asideView, 2131362251);
                                        if (cardTitle != null) {
                                            // All seven aside children were found, so the
                                            // HomeBinding can be built before moving on to the
                                            // remaining root children.
                                            LinearLayout asideRoot = (LinearLayout) asideView;
                                            HomeBinding aside = new HomeBinding(headingText, subheadingText, languageButton, card, cardSubtitle, cardIcon, cardTitle);
                                            missingId = 2131361892;
                                            ImageView closeButton = (ImageView) NavHelper.findChildViewById(inflate, 2131361892);
                                            if (closeButton != null) {
                                                missingId = 2131362077;
                                                View formView = NavHelper.findChildViewById(inflate, 2131362077);
                                                if (formView != null) {
                                                    int formChildId = 2131362012;
                                                    TextView statusText = (TextView) NavHelper.findChildViewById(formView, 2131362012);
                                                    if (statusText != null) {
                                                        formChildId = 2131362121;
                                                        TextView nameLabel = (TextView) NavHelper.findChildViewById(formView, 2131362121);
                                                        if (nameLabel != null) {
                                                            formChildId = 2131362122;
                                                            TextView passwordLabel = (TextView) NavHelper.findChildViewById(formView, 2131362122);
                                                            if (passwordLabel != null) {
                                                                formChildId = 2131362123;
                                                                TextView serverLabel = (TextView) NavHelper.findChildViewById(formView, 2131362123);
                                                                if (serverLabel != null) {
                                                                    formChildId = 2131362124;
                                                                    TextView usernameLabel = (TextView) NavHelper.findChildViewById(formView, 2131362124);
                                                                    if (usernameLabel != null) {
                                                                        formChildId = 2131362162;
                                                                        EditText nameInput = (EditText) NavHelper.findChildViewById(formView, 2131362162);
                                                                        if (nameInput != null) {
                                                                            formChildId = 2131362201;
                                                                            EditText passwordInput = (EditText) NavHelper.findChildViewById(formView, 2131362201);
                                                                            if (passwordInput != null) {
                                                                                formChildId = 2131362202;
                                                                                ImageView passwordToggle = (ImageView) NavHelper.findChildViewById(formView, 2131362202);
                                                                                if (passwordToggle != null) {
                                                                                    formChildId = 2131362312;
                                                                                    EditText serverInput = (EditText) NavHelper.findChildViewById(formView, 2131362312);
                                                                                    if (serverInput != null) {
                                                                                        formChildId = 2131362326;
                                                                                        TextView submitButton = (TextView) NavHelper.findChildViewById(formView, 2131362326);
                                                                                        if (submitButton != null) {
                                                                                            formChildId = 2131362409;
                                                                                            EditText usernameInput = (EditText) NavHelper.findChildViewById(formView, 2131362409);
                                                                                            if (usernameInput != null) {
                                                                                                LinearLayout formRoot = (LinearLayout) formView;
                                                                                                // All eleven form children were found. The
                                                                                                // HeroBinding takes them in the order its
                                                                                                // constructor expects, which is not the lookup order
                                                                                                // for every field.
                                                                                                HeroBinding heroBinding = new HeroBinding(statusText, nameLabel, passwordLabel, serverLabel, usernameLabel, nameInput, passwordInput, passwordToggle, serverInput, submitButton, usernameInput);
                                                                                                missingId = 2131362148;
                                                                                                // A missing view here fails the inflate like the
                                                                                                // others, even though this view itself is kept in no
                                                                                                // binding.
                                                                                                if (((ImageView) NavHelper.findChildViewById(inflate, 2131362148)) != null) {
                                                                                                    missingId = 2131362362;
                                                                                                    TextView footerText = (TextView) NavHelper.findChildViewById(inflate, 2131362362);
                                                                                                    if (footerText != null) {
                                                                                                        LinearLayout root = (LinearLayout) inflate;
                                                                                                        // binding is set before the root is returned,
                                                                                                        // because onViewCreated and the getters read it
                                                                                                        // straight after.
                                                                                                        this.binding = new ViewModelDelegate(root, aside, closeButton, heroBinding, footerText, 4);
                                                                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                        return root;
                                                                                                    }
                                                                                                }
                                                                                                // Reached when one of the last two root-level views
                                                                                                // is missing. Leaving the block falls through to the
                                                                                                // final throw, where missingId already names that
                                                                                                // view.
                                                                                                break missing;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when a form child is missing. formChildId
                                                    // holds the id of the lookup that failed and is
                                                    // resolved through the form view's resources.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(formView.getResources().getResourceName(formChildId)));
                                                }
                                            }
                                            // Reached when the close button or the form container
                                            // is missing. missingId was set to that id just before
                                            // its lookup.
                                            break missing;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when a child of the aside is missing. asideChildId holds the id of the
                // lookup that failed.
                throw new NullPointerException("Missing required view with ID: ".concat(asideView.getResources().getResourceName(asideChildId)));
            }
        }
        // Reached when the aside container itself is missing, or through any break out of the
        // block for a missing root-level view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * The two hooks set in observeState are cleared and the server released before
     * super.onDestroyView(). binding is nulled last, so the fragment keeps no reference to the
     * destroyed views and later calls to getForm or getAside throw.
     */
    @Override
    public final void onDestroyView() {
        getPairingServer().callback = null;
        getPairingServer().completion = null;
        getPairingServer().release();
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Fails at the first getForm() if onCreateView did not set binding.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(ThemeColors.background);
        // A clickable root consumes taps, so they do not pass through to views drawn beneath this
        // fragment.
        view.setClickable(true);
        // The inputs are kept in the order name, username, password, server. The same list is used
        // for styling below and again for attaching the shared text watcher.
        EditText[] editTextArr = new EditText[4];
        HeroBinding form = getForm();
        EditText nameInput = (EditText) form.nameInput;
        EditText usernameInput = (EditText) form.usernameInput;
        EditText passwordInput = (EditText) form.passwordInput;
        EditText serverInput = (EditText) form.serverInput;
        editTextArr[0] = nameInput;
        editTextArr[1] = usernameInput;
        editTextArr[2] = passwordInput;
        editTextArr[3] = serverInput;
        List<EditText> editTexts = ArraysKt.asList(editTextArr);
        TextView[] textViewArr = new TextView[4];
        HeroBinding form2 = getForm();
        TextView nameLabel = form2.nameLabel;
        TextView usernameLabel = form2.usernameLabel;
        TextView passwordLabel = form2.passwordLabel;
        TextView serverLabel = form2.serverLabel;
        textViewArr[0] = nameLabel;
        textViewArr[1] = usernameLabel;
        textViewArr[2] = passwordLabel;
        textViewArr[3] = serverLabel;
        // Each label loads the same font resource through FontLoader unless the context is
        // restricted. If no typeface comes back, the label keeps the one it already has.
        for (TextView label : ArraysKt.asList(textViewArr)) {
            label.setTextColor(ThemeColors.textSecondary);
            Context context = label.getContext();
            ThreadLocal threadLocal = FontLoader.cache;
            Typeface typeface = (!context.isRestricted() ? FontLoader.loadFont(context, 2131296256, new TypedValue(), 0, null, false) : null);
            if (typeface != null) {
                // API 28 and newer go through WeightedTypefaces with weight 800. Older versions
                // fall back to Typeface.create with style 1, which is BOLD.
                if (Build.VERSION.SDK_INT >= 28) {
                    typeface = WeightedTypefaces.create(typeface, 800);
                } else {
                    typeface = Typeface.create(typeface, 1);
                }
                label.setTypeface(typeface);
            }
        }
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(InputMethodManager.class);
        for (EditText editText : editTexts) {
            editText.setBackground(ViewStyles.inputBackground(requireContext(), 12.0f));
            editText.setTextColor(ThemeColors.textPrimary);
            editText.setHintTextColor(ThemeColors.textHint);
            ViewStyles.setFontWeight(editText, 700);
            // With this off, a field gaining focus, for example by moving focus from another view,
            // does not open the keyboard. A click goes to ClickHandler2, which is given the
            // InputMethodManager; that manager may be null and is passed on as it is.
            editText.setShowSoftInputOnFocus(false);
            editText.setOnClickListener(new ClickHandler2(2, inputMethodManager));
        }
        ((EditText) getForm().passwordInput).setNextFocusForwardId(2131362312);
        ((EditText) getForm().serverInput).setNextFocusDownId(2131362326);
        // With the focus ids set just above, focus moves from the password field to the server
        // field and then to the submit button, since those ids match the ones looked up in
        // onCreateView. The server field's editor action goes to EditorActionHandler.
        HeroBinding form3 = getForm();
        ((EditText) form3.serverInput).setOnEditorActionListener(new EditorActionHandler(0, this));
        ImageView passwordToggle = getForm().passwordToggle;
        ViewStyles viewStyles = ViewStyles.INSTANCE;
        // The 10dp corner radius is converted to pixels here. It matches the 10dp radius of the
        // focus outline added on the next line.
        passwordToggle.setBackground(ViewStyles.roundedRect(viewStyles, 0, ViewStyles.dpToPx(requireContext(), 10.0f), 0, 0, null, 28));
        viewStyles.addFocusOutline(getForm().passwordToggle, 10.0f, false);
        getForm().passwordToggle.setColorFilter(ThemeColors.textSecondary);
        // Each LoginClickListener gets this fragment and its own tag: 1 for the password toggle, 2
        // for submit, 3 for the language button and 0 for the close button.
        getForm().passwordToggle.setOnClickListener(new LoginClickListener(this, 1));
        // Starts with an empty status line; later text comes from elsewhere.
        getForm().statusText.setText("");
        ViewStyles.setFontWeight(getForm().statusText, 700);
        getForm().submitButton.setBackground(viewStyles.primaryButtonBackground(requireContext(), 12.0f));
        viewStyles.addFocusOutline(getForm().submitButton, 12.0f, false);
        getForm().submitButton.setTextColor(ThemeColors.background);
        ViewStyles.setFontWeight(getForm().submitButton, 800);
        // tintDrawable may return null, in which case the button shows no start icon.
        getForm().submitButton.setCompoundDrawablesRelativeWithIntrinsicBounds(tintDrawable(2131230960, ThemeColors.background), (Drawable) null, (Drawable) null, (Drawable) null);
        getForm().submitButton.setOnClickListener(new LoginClickListener(this, 2));
        final TextView submitButton = getForm().submitButton;
        // The same LazyInitializer receives both the layout changes and the text changes of the
        // submit button.
        final LazyInitializer lazyInitializer = new LazyInitializer(5, submitButton);
        submitButton.addOnLayoutChangeListener(new LayoutChangeListener(lazyInitializer));
        final int i = 0;
        submitButton.addTextChangedListener(new TextChangeWatcher(i, lazyInitializer));
        // One watcher, tied to this fragment, is shared by all four inputs rather than one per
        // field.
        final TextChangeWatcher textChangeWatcher = new TextChangeWatcher(1, this);
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(textChangeWatcher);
        }
        ((LinearLayout) getAside().card).setBackground(viewStyles.cardBackground(requireContext(), 20.0f));
        ImageView cardIcon = (ImageView) getAside().cardIcon;
        Context context2 = requireContext();
        Float iconRadius = Float.valueOf(12.0f);
        // The icon gets a 12dp corner radius and a 1dp border in the theme's border color.
        cardIcon.setBackground(ViewStyles.roundedRect(viewStyles, -1, ViewStyles.dpToPx(context2, iconRadius.floatValue()), ViewStyles.dpToPxInt(requireContext(), 1.0f), ThemeColors.border, null, 16));
        ((TextView) getAside().cardTitle).setTextColor(ThemeColors.textPrimary);
        ViewStyles.setFontWeight((TextView) getAside().cardTitle, 800);
        ((TextView) getAside().cardSubtitle).setTextColor(ThemeColors.textSecondary);
        ((TextView) getAside().subheadingText).setTextColor(ThemeColors.textSecondary);
        ViewStyles.setFontWeight((TextView) getAside().subheadingText, 800);
        ((TextView) getAside().headingText).setTextColor(ThemeColors.textPrimary);
        ViewStyles.setFontWeight((TextView) getAside().headingText, 800);
        ((TextView) getAside().languageButton).setBackground(ViewStyles.selectableBackground(requireContext()));
        // The outline radius of 999 is far beyond the button's size.
        viewStyles.addFocusOutline((TextView) getAside().languageButton, 999.0f, false);
        ((TextView) getAside().languageButton).setTextColor(ThemeColors.textSecondary);
        ViewStyles.setFontWeight((TextView) getAside().languageButton, 700);
        List languages = AppLanguages.languages;
        ((TextView) getAside().languageButton).setText(AppLanguages.displayName(AppLanguages.current(requireContext())));
        ((TextView) getAside().languageButton).setCompoundDrawablesRelativeWithIntrinsicBounds(tintDrawable(2131230954, ThemeColors.textSecondary), (Drawable) null, (Drawable) null, (Drawable) null);
        ((TextView) getAside().languageButton).setOnClickListener(new LoginClickListener(this, 3));
        // binding is read and checked again before each use below rather than once.
        ViewModelDelegate binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((TextView) binding.footerText).setTextColor(ThemeColors.textSecondary);
        ViewModelDelegate binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ViewStyles.setFontWeight((TextView) binding2.footerText, 700);
        Bundle bundle = this.arguments;
        // The close button is set up only when the arguments carry adding = true. Otherwise its
        // visibility, background and listener stay as inflated.
        if (bundle != null && bundle.getBoolean("adding")) {
            ViewModelDelegate binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            ((ImageView) binding3.closeButton).setVisibility(0);
            ViewModelDelegate binding4 = this.binding;
            Intrinsics.checkNotNull(binding4);
            ((ImageView) binding4.closeButton).setBackground(viewStyles.iconButtonBackground(requireContext(), 12.0f));
            ViewModelDelegate binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            viewStyles.addFocusOutline((ImageView) binding5.closeButton, 12.0f, false);
            ViewModelDelegate binding6 = this.binding;
            Intrinsics.checkNotNull(binding6);
            ((ImageView) binding6.closeButton).setColorFilter(ThemeColors.textPrimary);
            ViewModelDelegate binding7 = this.binding;
            Intrinsics.checkNotNull(binding7);
            ((ImageView) binding7.closeButton).setOnClickListener(new LoginClickListener(this, 0));
        }
        // LoginFormObserver runs in the view lifecycle scope, so it stops when the view is
        // destroyed. It is launched only after every listener above is attached.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new LoginFormObserver(this, null), 3);
        observeState();
        ((EditText) getForm().nameInput).requestFocus();
    }
}
