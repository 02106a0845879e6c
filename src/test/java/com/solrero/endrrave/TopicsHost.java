package com.solrero.endrrave;

import java.io.IOException;
import java.net.Socket;

/**
 * Starts and stops the topics host stand-in: python3's static file server on stubs/topics, at
 * the port that stubs/topics/routeUrls.json names.
 */
final class TopicsHost {
    private static Process server;

    private TopicsHost() {}

    static void start() throws Exception {
        if (server != null) {
            return;
        }
        server = new ProcessBuilder("python3", "-m", "http.server", "8765", "--bind", "127.0.0.1", "--directory", "stubs/topics")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // The shutdown hook kills the server even if no test calls stop.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Tries to connect up to 100 times, 100 ms apart, about 10 s in all, before giving up.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", 8765)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the topics host did not start");
    }

    static void stop() throws InterruptedException {
        if (server != null) {
            server.destroy();
            // Waiting for exit frees the port before a later start binds it again.
            server.waitFor();
            server = null;
        }
    }
}
