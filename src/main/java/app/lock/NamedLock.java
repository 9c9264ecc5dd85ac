/*
 * Gives each name one shared ReentrantLock from a static registry, plus an optional Room FileLock
 * for that name. Constructing an instance does not take either lock.
 */
package app.lock;

import androidx.room.concurrent.FileLock;


import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
    // One lock per name, shared by every instance created with that name.
    public static final LinkedHashMap<String, ReentrantLock> locks = new LinkedHashMap<>();
    public final ReentrantLock lock;
    public final FileLock fileLock;

    public static final Object lockRegistry = new Object();

    public NamedLock(String lockName, boolean useFileLock) {
        ReentrantLock acquired;

        // The registry is guarded by lockRegistry, so two threads creating the same name get the
        // same ReentrantLock rather than two separate ones.
        synchronized (lockRegistry) {
            ReentrantLock existing = locks.get(lockName);
            if (existing == null) {
                existing = new ReentrantLock();
                locks.put(lockName, existing);
            }
            acquired = existing;
        }

        this.lock = acquired;
        this.fileLock = useFileLock ? new FileLock(lockName) : null;
    }
}
