/*
 * Runs as a coroutine body on the pairing server's scope. create binds the launching scope to a
 * fresh instance, and invoke starts it. invokeSuspend loops on accept and launches a
 * ServerSessionJob per client as a child of that scope, so the loop goes back to accepting without
 * waiting for a client. The loop ends when the scope is found inactive at the top of the loop or
 * when accept throws.
 */
package pairing;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/** Accepts connections on the session's socket, each handled by its own ServerSessionJob, until the socket closes. */
public final class ListenJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final PairingServer server;
    public final ServerSocket socket;

    public ListenJob(PairingServer server, ServerSocket socket, Continuation continuation) {
        super(2, continuation);
        this.server = server;
        this.socket = socket;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // A new instance per call keeps each run's scope and state separate, as SuspendLambda's
        // create contract expects.
        ListenJob job = new ListenJob(server, socket, continuation);
        job.scope = scope;
        return job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((ListenJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object p1) {
        // Rethrows if the coroutine was resumed with a failure, before any socket work.
        ResultKt.throwOnFailure(p1);
        CoroutineScope scope = (CoroutineScope) this.scope;
        // stop() closes the socket, which ends accept() with an exception.
        try {
            while (CoroutineScopeKt.isActive(scope)) {
                Socket client = socket.accept();
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerSessionJob(server, client, null));
            }
        } catch (IOException closed) {
        }
        return Unit.INSTANCE;
    }

}
