/*
 * Starts a single local ApiServer process per JVM and publishes its address in the m8.api.url
 * system property, which later calls return at once. call then sends a direct HTTP request there
 * with the stored user's headers and parses the JSON answer.
 */
package com.meltadex.m8;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltadex.m8.bean.User;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util.SessionStore;

/**
 * Starts the HTTP API stand-in (stubs/server/ApiServer.java) once for the whole test run, on a free
 * port of this machine, offering version 2 as an update and the debugger role to DEBUGGER, and
 * points the app at it through the m8.api.url setting; call asks it directly, as the stored user.
 */
public final class ApiServerHost {
    /** The telephone the stand-in gives the tester role "debugger". */
    public static final String DEBUGGER = "13800000000";

    public static synchronized String start() throws Exception {
        String url = System.getProperty("m8.api.url");
        if (url != null) {
            return url;
        }
        int port;
        // Binding port 0 lets the system pick a free port, and the socket is closed so the server
        // can take that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The java launcher runs the single source file directly, with the port, the offered
        // version and the telephone=role pair as arguments, and all output goes to the log that
        // smsCode reads.
        Process server = new ProcessBuilder("java", "stubs/server/ApiServer.java", String.valueOf(port), "2", DEBUGGER + "=debugger")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/api-server-test.log"))
                .start();
        // The hook ends the server when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Up to 600 tries 100 ms apart, about 60 s; the first accepted connection means the server
        // listens.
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

    /** Asks the stand-in at path as the stored user (its uid and X-Token), with json as the body unless null; its answer. */
    public static JsonObject call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
        c.setRequestMethod(method);
        User user = SessionStore.currentUser;
        if (user != null) {
            c.setRequestProperty("uid", user.getUid());
            c.setRequestProperty("X-Token", user.getToken());
        }
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws an IOException here for an error status, so call returns only
        // successful answers.
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }
}
