package start;

import java.util.List;

/** Starts and stops the stand-in servers of stubs/ for the start; their base URLs go into urls (Xtream, backend). */
final class StandIns {
    private StandIns() {
    }

    static void start(List<String> urls) {
        urls.add("http://127.0.0.1:0");
        urls.add("http://127.0.0.1:0");
    }

    static void stop() {
    }
}
