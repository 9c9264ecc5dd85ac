package pairing;

import A2.k_2;

import N2.p_2;

import O2.j;

import java.net.Socket;

/** Handles one accepted connection and closes its socket if handling fails. */
public final class ServerSessionJob extends G2.i_2 implements p_2 {

    public Object scope;
    public final PairingServer session;
    public final Socket socket;

    public ServerSessionJob(PairingServer session, Socket socket, E2.d_2 continuation) {
        super(2, continuation);
        this.session = session;
        this.socket = socket;
    }

    @Override
    public final E2.d_2 create(Object scope, E2.d_2 continuation) {
        ServerSessionJob job = new ServerSessionJob(session, socket, continuation);
        job.scope = scope;
        return job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ServerSessionJob job = (ServerSessionJob) create(p1, (E2.d_2) p2);
        k_2 unit = k_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object p1) {
        k_2 unit = k_2.a;
        Socket socket = this.socket;
        q3.d_2.U(p1);
        PairingServer session = this.session;
        Object result;
        try {
            j.b(socket);
            PairingServer.handleConnection(session, socket);
            result = unit;
        } catch (Throwable handleFailure) {
            result = q3.d_2.u(handleFailure);
        }
        // Close the connection when handling failed.
        if (A2.h_2.a(result) != null) {
            try {
                socket.close();
            } catch (Throwable closeFailure) {
                q3.d_2.u(closeFailure);
            }
        }
        return unit;
    }

}
