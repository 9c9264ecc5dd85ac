package coroutines;

import actions.FavoritesAction;

import actions.SearchResult;

import states.LoadedState;

public final class ExceptionHandlerImpl extends LoadedState {
    public ExceptionHandlerImpl(SearchResult pred, FavoritesAction exceptionHandler) {
        super(pred, exceptionHandler);
    }

    /**
     * Returns handleFailure's answer for the throwable.
     */
    @Override
    public final boolean handleException(Throwable crossinline) {
        return handleFailure(crossinline);
    }
}
