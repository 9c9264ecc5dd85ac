package app.lock;

import P1.c_2;

import app.media.CodecHelper;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
    // One lock per name, shared by every instance created with that name.
    public static final LinkedHashMap<String, ReentrantLock> locks = new LinkedHashMap<>();
    public final ReentrantLock lock;
    public final c_2 store;

    public static final CodecHelper lockRegistry = new CodecHelper(16);

    public NamedLock(String lockName, boolean useStore) {
        ReentrantLock acquired;

        // The get-then-put runs under one monitor, so two constructors racing on the same name
        // still end up sharing a single lock.
        synchronized (lockRegistry) {
            ReentrantLock existing = locks.get(lockName);
            if (existing == null) {
                existing = new ReentrantLock();
                locks.put(lockName, existing);
            }
            acquired = existing;
        }

        this.lock = acquired;
        this.store = useStore ? new c_2(lockName) : null;
    }
}
