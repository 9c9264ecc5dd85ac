/*
 * Saves the locals of HomeViewModel.loadRows across its suspension points so the call can resume
 * where it stopped. Lists, a map, an iterator, the current type and categories, and three counters
 * are kept in fields between suspensions. invokeSuspend stores the resumed value and calls
 * loadRows again with this same frame.
 */
package app.home;

import android.app.Application;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.Category;
import app.model.MediaType;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class LoadRowsContinuation extends ContinuationImpl {
    public int secondInt;
    public int thirdInt;
    /**
     * Holds the value passed to invokeSuspend, for loadRows to pick up when it is re-entered.
     */
    public Object result;
    public int label;
    public Application application;
    public List firstList;
    public List secondList;
    public List thirdList;
    public List fourthList;
    public List fifthList;
    public LinkedHashMap map;
    public Object value;
    public List sixthList;
    public List seventhList;
    public List eighthList;
    public List ninthList;
    public Category firstCategory;
    public Iterator iterator;
    public MediaType type;
    public Category secondCategory;
    public int firstInt;
    /**
     * The view model whose loadRows this frame belongs to; it stays fixed for the whole call.
     */
    public final HomeViewModel viewModel;

    public LoadRowsContinuation(HomeViewModel homeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the frame as resumed so loadRows continues from the saved state.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.loadRows(this.viewModel, this);
    }
}
