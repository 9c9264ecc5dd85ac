/*
 * View model for the season detail screen: it creates its own catalogue and API repositories and a
 * state flow that starts in the loading state. Observers read through the read-only stateHolder,
 * while writes go to stateFlow.
 */
package app.seasons;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.api.ApiRepository;

import app.catalog.CatalogueRepository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class DetailViewModel extends AndroidViewModel {
    public final CatalogueRepository repository;
    public final ApiRepository apiRepository;
    public final MutableStateFlow stateFlow;
    public final StateFlow stateHolder;

    public DetailViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.repository = new CatalogueRepository(application);
        this.apiRepository = new ApiRepository(10);
        // Mask 15 sets all three defaults: loading, no details, no seasons.
        this.stateFlow = StateFlowKt.MutableStateFlow(new DetailState(null, null, 15));
        // Read-only view of the same flow, so callers outside cannot replace the state.
        this.stateHolder = FlowKt.asStateFlow(this.stateFlow);
    }
}
