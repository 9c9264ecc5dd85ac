package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of fetchPlot across a suspension. savedText keeps one string for when the
 * call resumes.
 */
public final class LoadCategoryContinuation extends ContinuationImpl {
    public String savedText;
    public Object result;
    public int label;
    public final HomeViewModel viewModel;

    public LoadCategoryContinuation(HomeViewModel homeViewModel, ContinuationImpl continuation) {
		
        super(continuation);
		
        this.viewModel = homeViewModel;
		
    }

    @Override
    public final Object invokeSuspend(Object obj) {
		
        this.result = obj;
        // Flags the frame as resumed so fetchPlot continues from the saved state.
        this.label |= Integer.MIN_VALUE;
		
        return this.viewModel.fetchPlot(null, this);
		
    }
	
}
