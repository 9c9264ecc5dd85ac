/*
 * Runs one reaction per text edit, in afterTextChanged, chosen by kind: recompute a
 * LazyInitializer, reset a login form's Failure state to Idle, pass the text to a Function1, or
 * drive a SearchFragment's search. For a search it cancels the view model's current searchJob and
 * trims the text. It then either sets the state to idle, or sets it to searching and launches a
 * new SearchSuspend job in the view model scope. The new job is stored back in searchJob, so each
 * edit stops the previous search before the next one starts.
 */
package app.channels;

import kotlinx.coroutines.Job;

import android.text.Editable;
import android.text.TextWatcher;

import app.catalogue.LazyInitializer;
import login.Failure;
import login.LoginFragment;
import login.Idle;
import app.home3.SearchFragment;
import app.search.SearchIdleState;
import app.home3.SearchSuspend;
import app.search.SearchViewModel;
import app.search.SearchingState;
import kotlin.text.StringsKt;
import coroutines.CoroutineLauncher;
import flow.StateHolder;

/**
 * kind selects what owner is. 0 is a LazyInitializer recomputed on each edit, 1 is a
 * LoginFragment, and any other value is a SearchFragment search.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final Object owner;

    public TextChangeWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The search box's watcher: each edit's text goes to onQuery. */
    public TextChangeWatcher(boolean search, kotlin.jvm.functions.Function1<String, kotlin.Unit> onQuery) {
        // Stored as kind 2 with the function as owner, so afterTextChanged takes the Function1
        // branch.
        this(2, onQuery);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                ((LazyInitializer) this.owner).compute();
                return;
            case 1:
                // Only a Failure state is reset to Idle when the user edits; any other login state
                // is left as it is.
                StateHolder loginState = ((LoginFragment) this.owner).getViewModel().state;
                if (loginState.getValue() instanceof Failure) {
                    loginState.updateState(null, Idle.INSTANCE);
                    return;
                }
                return;
            default:
                break;
        }
        // Any kind other than 0 and 1 reaches here. A Function1 owner gets the text, and a null
        // Editable becomes an empty string.
        if (this.owner instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1) this.owner).invoke(s != null ? s.toString() : "");
            return;
        }

        // Otherwise owner must be a SearchFragment, or the cast throws ClassCastException.
        SearchViewModel searchViewModel = ((SearchFragment) this.owner).getViewModel();
        String query = s != null ? s.toString() : null;
        if (query == null) {
            query = "";
        }
        // The previous search is cancelled on every edit, including edits that end in the idle
        // state, so an earlier search is stopped even when no new one starts.
        Job currentJob = searchViewModel.searchJob;
        if (currentJob != null) {
            currentJob.cancel((java.util.concurrent.CancellationException) null);
        }
        String trimmed = StringsKt.trim(query).toString();
        // A query shorter than 2 characters after trim goes back to idle without searching. For
        // example, " a " becomes "a", which has length 1.
        boolean isTooShort = trimmed.length() < 2;
        kotlinx.coroutines.flow.MutableStateFlow searchState = searchViewModel.state;
        if (isTooShort) {
            SearchIdleState idle = SearchIdleState.INSTANCE;
            searchState.getClass();
            searchState.setValue(idle);
            return;
        }
        SearchingState searching = SearchingState.INSTANCE;
        searchState.getClass();
        searchState.setValue(searching);
        // The job is stored so that the next edit's cancel reaches it.
        searchViewModel.searchJob = CoroutineLauncher.launch(
            androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel),
            null,
            new SearchSuspend(searchViewModel, trimmed, null),
            3
        );
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int kind = this.kind;
    }

    private void beforeCatalogueChanged(int start, int before, int count, CharSequence s) {
    }

    private void onCatalogueChanged(int start, int before, int count, CharSequence s) {
    }

    private void beforeLoginChanged(int start, int before, int count, CharSequence s) {
    }

    private void onLoginChanged(int start, int before, int count, CharSequence s) {
    }

    private void beforeSearchChanged(int start, int before, int count, CharSequence s) {
    }

    private void onSearchChanged(int start, int before, int count, CharSequence s) {
    }
}
