package pairing;

import A2.k_2;

import N2.p_2;

import O2.j;

import java.net.Socket;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/** Handles one accepted connection and closes its socket if handling fails. */
public final class ServerSessionJob extends G2.i_2 implements p_2 {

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
        kotlin.Unit unit = k_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object p1) {
        kotlin.Unit unit = k_2.a;
        Socket socket = this.socket;
        q3.d_2.U(p1);
        PairingServer server = this.server;
        Object result;
        try {
            j.b(socket);
            PairingServer.handleConnection(server, socket);
            result = unit;
        } catch (Throwable handleFailure) {
            result = q3.d_2.u(handleFailure);
        }
        // Close the connection when handling failed.
        if (result instanceof Result.Failure) {
            try {
                socket.close();
            } catch (Throwable closeFailure) {
                q3.d_2.u(closeFailure);
            }
        }
        return unit;
    }

}
