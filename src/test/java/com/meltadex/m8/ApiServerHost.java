package com.meltadex.m8;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the HTTP API stand-in (stubs/server/ApiServer.java) once for the whole test run, on a free
 * port of this machine, offering version 2 as an update, and points the app at it through the
 * m8.api.url setting.
 */
public final class ApiServerHost {

    public static synchronized String start() throws Exception {
        String url = System.getProperty("m8.api.url");
        if (url != null) {
            return url;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process server = new ProcessBuilder("java", "stubs/server/ApiServer.java", String.valueOf(port), "2")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/api-server-test.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 600; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                url = "http://127.0.0.1:" + port + "/service/api/v2/";
                System.setProperty("m8.api.url", url);
                return url;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("API stand-in did not start");
    }
}
