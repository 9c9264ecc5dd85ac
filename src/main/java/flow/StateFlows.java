package flow;

import kotlinx.coroutines.flow.StateFlowKt;

/** Makes the code's state holders. */
public final class StateFlows {
    private StateFlows() {
    }

    public static StateHolder create(Object initial) {
        // Seeds a new MutableStateFlow with initial and wraps it, so callers get updateState.
        return new StateHolder(StateFlowKt.MutableStateFlow(initial));
    }
}
