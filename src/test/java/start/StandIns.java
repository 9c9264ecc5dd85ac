package start;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import stub.BackendStub;
import stub.XtreamServer;

/** Starts and stops the stand-in servers of stubs/ for the start; their base URLs go into urls (Xtream, backend). */
final class StandIns {
    private static XtreamServer xtream;
    private static BackendStub backend;

    private StandIns() {
    }

    static void start(List<String> urls) throws IOException {
        xtream = XtreamServer.start(Path.of("stubs/xtream"), 0);
        backend = new BackendStub(Path.of("stubs/backend"), xtream.url());
        String backendUrl = backend.start(0);
        System.setProperty("mountain.backend.url", backendUrl);
        urls.add(xtream.url());
        urls.add(backendUrl);
    }

    static void stop() {
        xtream.stop();
        backend.stop();
        System.clearProperty("mountain.backend.url");
    }
}
