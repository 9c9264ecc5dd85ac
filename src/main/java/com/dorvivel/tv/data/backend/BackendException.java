package com.dorvivel.tv.data.backend;

import kotlin.jvm.internal.Intrinsics;

/** Thrown when a backend call fails. */
public final class BackendException extends Exception {
    public BackendException(String message) {
        super(message);
        // message must not be null. The check runs only after the super call.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
