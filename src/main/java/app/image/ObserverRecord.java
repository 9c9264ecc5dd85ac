package app.image;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.host.HandlerRegistry;
import app.host.ObserverHost;

/**
 * Keeps a handler together with its registry, host and cleanup. The fields are fixed at
 * construction.
 */
public final class ObserverRecord {

	public ObserverRecord(ObserverHost observerHost, Lambda lambda,
			HandlerRegistry handlerRegistry, Function0 producer) {
		host = observerHost;
		handler = lambda;
		registry = handlerRegistry;
		cleanup = producer;
	}

	public final ObserverHost host;

	public final Lambda handler;

	public final HandlerRegistry registry;

	public final Function0 cleanup;
}
