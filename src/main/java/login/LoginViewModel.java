package login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import flow.ReadOnlyState;
import flow.StateFlows;
import flow.StateHolder;
import app.media.PlaylistSessionStore;
import kotlin.jvm.internal.Intrinsics;

/**
 * formState starts at Idle and is moved to Failure or Checking by the fragment's submit().
 * prefillState starts null. Each is exposed through a read-only wrapper.
 */
public final class LoginViewModel extends AndroidViewModel {
    public final PlaylistSessionStore preferences;
    public final StateHolder formState;
    public final ReadOnlyState formStateFlow;
    public final StateHolder prefillState;
    public final ReadOnlyState prefillStateFlow;
    /** The form's state, as the renderer and the text watcher read it. */
    public final StateHolder state;
    /** What a phone paired, to fill the form with; null until then. */
    public final StateHolder prefill;

    public LoginViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.preferences = new PlaylistSessionStore(application);
        this.formState = StateFlows.create(Idle.INSTANCE);
        this.formStateFlow = new ReadOnlyState(this.formState);
        StateHolder stateFlow = StateFlows.create(null);
        this.prefillState = stateFlow;
        this.prefillStateFlow = new ReadOnlyState(stateFlow);
        this.state = this.formState;
        this.prefill = this.prefillState;
    }
}
