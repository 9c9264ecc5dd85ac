package app.catalogue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of the DAO's suspending {@code replaceStreams} call; holds its locals between suspensions.
 */
public final class RepoContinuation extends ContinuationImpl {

    public final StreamDao dao;
    /**
     * Resume label for replaceStreams; invokeSuspend sets the sign bit on top of it, so the low
     * bits still hold the label.
     */
    public int state;
    public Object result;
    public String playlistId;
    public String type;
    public String categoryId;
    public StreamDao ownerRef;

    public RepoContinuation(
            final StreamDao dao,
            final ContinuationImpl delegate) {
        super(delegate);
        this.dao = dao;
    }

    @Override
    public Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Flags the call as a resumption
        state |= Integer.MIN_VALUE;
        return StreamDao.replaceStreams(dao, null, null, null, this);
    }
}
