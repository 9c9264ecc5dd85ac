package pairing;

import A2.k_2;

import kotlin.collections.CollectionsKt;

import N2.l_2;
import N2.p_2;

import kotlin.sequences.Sequence;

import W2.q_2;

import Y2.z_2;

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

/** Opens a pairing session: server socket, tokenized URL and QR code. */
public final class PairingSessionJob extends G2.i_2 implements p_2 {

    public Object scope;
    public final PairingServer pairing;

    public PairingSessionJob(PairingServer pairing, Continuation continuation) {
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
        return ((PairingSessionJob) create(p1, (Continuation) p2)).invokeSuspend(k_2.a);
    }

    @Override
    public Object invokeSuspend(Object p1) {
        q3.d_2.U(p1);
        PairingServer pairing = this.pairing;
        pairing.stop();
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
                    if (wifiIp != 0) {
                        address = Formatter.formatIpAddress(wifiIp);
                        break resolved;
                    }
                } catch (Throwable wifiFailure) {
                    q3.d_2.u(wifiFailure);
                }
            }
            // Otherwise the network interfaces are scanned for an IPv4 address outside 127.x.
            Object found;
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                ArrayList<NetworkInterface> list = Collections.list(interfaces);
                Sequence interfaceSequence = CollectionsKt.asSequence(list);
                V2.k_2 interfaceFilter = new V2.k_2(2);
                Sequence usableInterfaces = SequencesKt.filter(interfaceSequence, interfaceFilter);
                V2.k_2 addressesOfInterface = new V2.k_2(3);
                Sequence addresses = SequencesKt.flatMap(usableInterfaces, addressesOfInterface);
                Inet4AddressFilter ipv4Filter = Inet4AddressFilter.INSTANCE;
                Sequence ipv4Addresses = SequencesKt.filter(addresses, ipv4Filter);
                V2.k_2 addressToText = new V2.k_2(4);
                Sequence addressTexts = SequencesKt.map(ipv4Addresses, addressToText);
                V2.k_2 textFilter = new V2.k_2(1);
                Sequence candidates = SequencesKt.filterNot(addressTexts, textFilter);
                Iterator iterator = candidates.iterator();
                while (true) {
                    Object candidate;
                    if (iterator.hasNext()) {
                        candidate = iterator.next();
                        if (q_2.i0((String) candidate, "127.", false)) {
                            continue;
                        }
                    } else {
                        candidate = null;
                    }
                    found = candidate;
                    break;
                }
            } catch (Throwable scanFailure) {
                found = q3.d_2.u(scanFailure);
            }
            address = (String) (found instanceof kotlin.Result.Failure ? null : found);
        }
        if (address == null) {
            Log.w("QrPairing", "No LAN address; cannot pair");
            return null;
        }
        ServerSocket socket;
        try {
            socket = new ServerSocket(0, 8);
        } catch (Exception bindFailure) {
            Log.w("QrPairing", "Could not open a socket: " + bindFailure.getMessage());
            return null;
        }
        // Token from 16 random bytes, each turned into text and joined without separators.
        byte[] tokenBytes = new byte[16];
        pairing.random.nextBytes(tokenBytes);
        l_2 byteToText = new V2.k_2(5);
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) "");
        int count = 0;
        for (byte item : tokenBytes) {
            if (++count > 1) {
                builder.append((CharSequence) "");
            }
            builder.append((CharSequence) byteToText.b(Byte.valueOf(item)));
        }
        builder.append((CharSequence) "");
        String token = builder.toString();
        String url = "http://" + address + ":" + socket.getLocalPort() + "/pair?t=" + token;
        long expiresAtMs = System.currentTimeMillis() + 300000L;
        pairing.serverSocket = socket;
        pairing.pairingToken = token;
        pairing.expiresAtMs = expiresAtMs;
        Bitmap bitmap = QrCode.encodeBitmap(512, url);
        int localPort = socket.getLocalPort();
        Session created = pairing.session = new Session(url, bitmap, expiresAtMs, address, localPort);
        ListenJob listen = new ListenJob(pairing, socket, null);
        CoroutineScope coroutineScope = pairing.scope;
        pairing.serverJob = z_2.m(coroutineScope, null, listen, 3);
        pairing.watcherJob = z_2.m(coroutineScope, null, new PairingWatcherJob(pairing, null), 3);
        return created;
    }

}
