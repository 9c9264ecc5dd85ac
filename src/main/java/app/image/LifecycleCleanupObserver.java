package app.image;

import app.host.ObserverHost;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a record to a lifecycle. Only onDestroy acts; the other callbacks do nothing.
 */
public final class LifecycleCleanupObserver implements DefaultLifecycleObserver {
	public final ObserverHost host;
	public final ObserverRecord record;

	public LifecycleCleanupObserver(ObserverHost observerHost, ObserverRecord observerRecord) {
		this.host = observerHost;
		this.record = observerRecord;
	}

	@Override
	public final void onCreate(LifecycleOwner owner) {
	}

	@Override
	public final void onStart(LifecycleOwner owner) {
	}

	@Override
	public final void onResume(LifecycleOwner owner) {
	}

	// Drops the record once its owner goes away.
	@Override
	public final void onDestroy(LifecycleOwner owner) {
		// This only removes the record from host.records. The record's cleanup is not invoked
		// here.
		host.records.remove(record);
	}

	@Override
	public final void onPause(LifecycleOwner owner) {
	}

	@Override
	public final void onStop(LifecycleOwner owner) {
	}
}
