/*
 * A suspend lambda that sleeps until the server's expiresAtMs and then runs the server's
 * completion, if one is set. create makes a copy bound to a new continuation, and invoke starts
 * that copy with Unit. invokeSuspend runs in two stages keyed by label: stage 0 starts the delay,
 * and stage 1 is the resume once the delay ends.
 */
package pairing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;

/** Waits until the session expires, then calls the server's completion. */
public final class PairingWatcherJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public int label;
    public final PairingServer server;

    public PairingWatcherJob(PairingServer server, Continuation continuation) {
        super(2, continuation);
        this.server = server;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new PairingWatcherJob(server, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((PairingWatcherJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object p1) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(p1);
                label = 1;
                // label is set to 1 before the delay so that a later resume lands in case 1. The
                // wait is the time left until expiry. For a zero or negative value kotlinx delay
                // returns at once without suspending, so the completion runs within this same
                // call.
                if (DelayKt.delay(server.expiresAtMs - System.currentTimeMillis(), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(p1);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The completion is read from the server at expiry rather than when the job was built, so
        // whatever completion is set at that moment is the one run.
        Function0 completion = server.completion;
        if (completion != null) {
            completion.invoke();
        }
        return Unit.INSTANCE;
    }

}
