/*
 * Selects a season on click by reading the current DetailState from the view model's state flow.
 * It then publishes a new state that keeps loading, details and seasons but sets the selected
 * index to seasonIndex.
 */
package app.seasons;

import android.view.View;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SeasonClickListener implements View.OnClickListener {
    public final DetailFragment fragment;
    public final int seasonIndex;

    public SeasonClickListener(DetailFragment detailFragment, int seasonIndex) {
        this.fragment = detailFragment;
        this.seasonIndex = seasonIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MutableStateFlow stateHolder = ((DetailViewModel) this.fragment.viewModel.getValue()).stateFlow;
        DetailState state = (DetailState) stateHolder.getValue();
        boolean loading = state.loading;
        List seasons = state.seasons;
        // A null seasons list throws here, before any new state is set.
        Intrinsics.checkNotNullParameter(seasons, "seasons");
        // replace the state with one that selects the clicked season
        stateHolder.setValue(new DetailState(loading, state.details, seasons, this.seasonIndex));
    }
}
