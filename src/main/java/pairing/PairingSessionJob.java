/*
 * Starts a pairing session as a coroutine body. It calls stop on the server, finds a LAN IPv4
 * address (Wi-Fi first, then the network interfaces), binds a server socket on a system-chosen
 * port and builds a URL carrying a random token. The socket, token and an expiry five minutes
 * ahead are written into the shared PairingServer. A QR bitmap of the URL is wrapped in a Session
 * stored there too, and listener and watcher jobs are launched on the server's scope. The result
 * is that Session, or null when no address is found or the socket cannot be opened.
 */
package pairing;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import coroutines.CoroutineBlock;

import kotlin.sequences.Sequence;

import kotlin.text.StringsKt;

import coroutines.CoroutineLauncher;

import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core.ValueMapper;

/** Opens a pairing session: server socket, tokenized URL and QR code. */
public final class PairingSessionJob extends SuspendLambda implements CoroutineBlock {

    /**
     * Receives the coroutine scope passed to create.
     */
    public Object scope;
    public final PairingServer pairing;

    public PairingSessionJob(PairingServer pairing, Continuation continuation) {
        // Arity 2 matches invoke taking a scope and a continuation.
        super(2, continuation);
        this.pairing = pairing;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        PairingSessionJob job = new PairingSessionJob(pairing, continuation);
        job.scope = scope;
        return job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Each call builds a fresh job through create and runs it at once, returning whatever
        // invokeSuspend returns.
        return ((PairingSessionJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object p1) {
        ResultKt.throwOnFailure(p1);
        PairingServer pairing = this.pairing;
        // Stops the server before a new socket, token and session are assigned to it below.
        pairing.stop();
        // The cast is guarded, so a missing or unexpected service leaves wifiManager null and
        // falls through to the interface scan.
        Object service = pairing.context.getApplicationContext().getSystemService("wifi");
        WifiManager wifiManager;
        if (service instanceof WifiManager) {
            wifiManager = (WifiManager) service;
        } else {
            wifiManager = null;
        }
        String address;
        resolved: {
            // The Wi-Fi address is used when it is known.
            if (wifiManager != null) {
                try {
                    int wifiIp = wifiManager.getConnectionInfo().getIpAddress();
                    // An address of 0 means Wi-Fi reports none, so the interface scan runs
                    // instead.
                    if (wifiIp != 0) {
                        address = Formatter.formatIpAddress(wifiIp);
                        break resolved;
                    }
                } catch (Throwable wifiFailure) {
                    // A Wi-Fi lookup failure is recorded and discarded, so the scan still runs.
                    ResultKt.createFailure(wifiFailure);
                }
            }
            // Otherwise the network interfaces are scanned for an IPv4 address outside 127.x.
            Object found;
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                ArrayList<NetworkInterface> list = Collections.list(interfaces);
                Sequence interfaceSequence = CollectionsKt.asSequence(list);
                ValueMapper interfaceFilter = new ValueMapper(2);
                Sequence usableInterfaces = SequencesKt.filter(interfaceSequence, interfaceFilter);
                ValueMapper addressesOfInterface = new ValueMapper(3);
                Sequence addresses = SequencesKt.flatMap(usableInterfaces, addressesOfInterface);
                Inet4AddressFilter ipv4Filter = Inet4AddressFilter.INSTANCE;
                Sequence ipv4Addresses = SequencesKt.filter(addresses, ipv4Filter);
                ValueMapper addressToText = new ValueMapper(4);
                Sequence addressTexts = SequencesKt.map(ipv4Addresses, addressToText);
                ValueMapper textFilter = new ValueMapper(1);
                Sequence candidates = SequencesKt.filterNot(addressTexts, textFilter);
                Iterator iterator = candidates.iterator();
                while (true) {
                    Object candidate;
                    if (iterator.hasNext()) {
                        candidate = iterator.next();
                        // Addresses starting with "127." are skipped. The first remaining
                        // candidate wins, and an exhausted sequence yields null.
                        if (StringsKt.startsWith((String) candidate, "127.", false)) {
                            continue;
                        }
                    } else {
                        candidate = null;
                    }
                    found = candidate;
                    break;
                }
            } catch (Throwable scanFailure) {
                found = ResultKt.createFailure(scanFailure);
            }
            // A scan failure is turned into null, so it ends in the same "no LAN address" path as
            // an empty scan.
            address = (String) (found instanceof kotlin.Result.Failure ? null : found);
        }
        if (address == null) {
            Log.w("QrPairing", "No LAN address; cannot pair");
            return null;
        }
        ServerSocket socket;
        try {
            // Port 0 asks the system for any free port and 8 is the connection backlog; the chosen
            // port is read back from the socket below.
            socket = new ServerSocket(0, 8);
        } catch (Exception bindFailure) {
            Log.w("QrPairing", "Could not open a socket: " + bindFailure.getMessage());
            return null;
        }
        // Token from 16 random bytes, each turned into text and joined without separators.
        byte[] tokenBytes = new byte[16];
        pairing.random.nextBytes(tokenBytes);
        Function1 byteToText = new ValueMapper(5);
        StringBuilder builder = new StringBuilder();
        // The prefix, separator and suffix are all empty, so the token is just the sixteen
        // converted pieces concatenated.
        builder.append((CharSequence) "");
        int count = 0;
        for (byte item : tokenBytes) {
            if (++count > 1) {
                builder.append((CharSequence) "");
            }
            builder.append((CharSequence) byteToText.invoke(Byte.valueOf(item)));
        }
        builder.append((CharSequence) "");
        String token = builder.toString();
        String url = "http://" + address + ":" + socket.getLocalPort() + "/pair?t=" + token;
        // 300000 ms is five minutes from now, in epoch milliseconds.
        long expiresAtMs = System.currentTimeMillis() + 300000L;
        // The socket, token and expiry are stored before the listener and watcher jobs start,
        // since both jobs receive the server.
        pairing.serverSocket = socket;
        pairing.pairingToken = token;
        pairing.expiresAtMs = expiresAtMs;
        // Encodes the full URL, token included, so scanning the code reproduces the URL exactly.
        Bitmap bitmap = QrCode.encodeBitmap(512, url);
        int localPort = socket.getLocalPort();
        Session created = pairing.session = new Session(url, bitmap, expiresAtMs, address, localPort);
        ListenJob listen = new ListenJob(pairing, socket, null);
        CoroutineScope coroutineScope = pairing.scope;
        // The listener and watcher run concurrently on the server's scope, and their jobs are kept
        // on the server.
        pairing.serverJob = CoroutineLauncher.launch(coroutineScope, null, listen, 3);
        pairing.watcherJob = CoroutineLauncher.launch(coroutineScope, null, new PairingWatcherJob(pairing, null), 3);
        return created;
    }

}
