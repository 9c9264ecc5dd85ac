/*
 * Runs a single accepted client connection as a coroutine. invokeSuspend passes the socket to
 * PairingServer.handleConnection and catches anything it throws. On failure it closes the socket
 * itself and ignores errors from that close, while on success the socket is left to the handler.
 */
package pairing;

import kotlin.Unit;

import coroutines.CoroutineBlock;

import kotlin.jvm.internal.Intrinsics;

import java.net.Socket;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Handles one accepted connection and closes its socket if handling fails. */
public final class ServerSessionJob extends SuspendLambda implements CoroutineBlock {

    public Object scope;
    public final PairingServer server;
    public final Socket socket;

    public ServerSessionJob(PairingServer server, Socket socket, Continuation continuation) {
        super(2, continuation);
        this.server = server;
        this.socket = socket;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ServerSessionJob job = new ServerSessionJob(server, socket, continuation);
        job.scope = scope;
        return job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ServerSessionJob job = (ServerSessionJob) create(p1, (Continuation) p2);
        kotlin.Unit unit = Unit.INSTANCE;
        // The job's result is discarded, so invoke hands back Unit even when handling failed.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object p1) {
        kotlin.Unit unit = Unit.INSTANCE;
        Socket socket = this.socket;
        ResultKt.throwOnFailure(p1);
        PairingServer server = this.server;
        Object result;
        try {
            // A null socket throws here; that throw is caught below like any handling failure.
            Intrinsics.checkNotNull(socket);
            PairingServer.handleConnection(server, socket);
            result = unit;
        } catch (Throwable handleFailure) {
            result = ResultKt.createFailure(handleFailure);
        }
        // Close the connection when handling failed.
        if (result instanceof Result.Failure) {
            try {
                socket.close();
            } catch (Throwable closeFailure) {
                // A failed close is recorded and discarded, so the job still completes normally.
                ResultKt.createFailure(closeFailure);
            }
        }
        return unit;
    }

}
