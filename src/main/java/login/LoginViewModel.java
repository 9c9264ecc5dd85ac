package login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import flow.ReadOnlyState;
import flow.StateFlows;
import flow.StateHolder;
import prefs.TileBinding;
import runtime.Intrinsics;

/**
 * formState starts at Idle and is moved to Failure or CategoryEntity by the fragment's submit().
 * loginState starts null. Each is exposed through a read-only wrapper.
 */
public final class LoginViewModel extends AndroidViewModel {
    public final TileBinding preferences;
    public final StateHolder formState;
    public final ReadOnlyState formStateFlow;
    public final StateHolder loginState;
    public final ReadOnlyState loginStateFlow;

    public LoginViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.preferences = new TileBinding(application);
        this.formState = StateFlows.create(Idle.INSTANCE);
        this.formStateFlow = new ReadOnlyState(this.formState);
        StateHolder stateFlow = StateFlows.create(null);
        this.loginState = stateFlow;
        this.loginStateFlow = new ReadOnlyState(stateFlow);
    }
}
