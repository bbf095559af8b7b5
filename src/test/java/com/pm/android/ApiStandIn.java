/*
 * Runs an API server for tests in a separate JVM on a free local port, waits for its ready line,
 * and then echoes its output. The process and port are static, so at most one server runs per test
 * JVM: start returns at once while a process exists, and stop ends it. pointAppAtIt then routes
 * the app's secondary host and upload URL to that port.
 */
package com.pm.android;

import android.content.Context;

import com.pm.android.core.data.DevOverride;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the API stand-in (stubs/api-server) as a process of its own, and points the app at it
 * with the app's developer override, as a developer would.
 */
public final class ApiStandIn {

    private static Process process;
    private static int port;

    private ApiStandIn() {
    }

    public static synchronized void start() throws Exception {
        start("stubs/api-server/members.json");
    }

    /** The stand-in with the given data file. */
    public static synchronized void start(String dataFile) throws Exception {
        if (process != null) {
            return;
        }
        // Port 0 asks the system for a free port, which is read and then released so the child
        // process can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Test classes come first, then the class path listed in classpath.txt, trimmed of
        // surrounding whitespace.
        String classPath = "target/test-classes" + File.pathSeparator
                + new String(Files.readAllBytes(Paths.get("target/stub-server/classpath.txt"))).trim();
        // Uses the java binary of the running JVM and passes the port, data file and keystore as
        // arguments. Merging stderr lets a single reader see all output.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-cp", classPath,
                "stub.api.ApiServer", String.valueOf(port), dataFile,
                "target/stub-server/keystore.jks").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Blocks until the first line arrives. A process that exits without printing yields null
        // and makes start throw.
        String line = out.readLine();
        if (line == null || !line.startsWith("API stand-in listening")) {
            throw new IllegalStateException("API stand-in did not start: " + line);
        }
        // Reading on keeps the child from stalling on a full output pipe; the daemon flag keeps
        // this thread from holding the test JVM open.
        Thread drain = new Thread(() -> out.lines().forEach(System.out::println));
        drain.setDaemon(true);
        drain.start();
    }

    public static synchronized void stop() throws InterruptedException {
        if (process != null) {
            // waitFor makes sure the old process has exited before process is cleared, so a later
            // start launches a new one only after it.
            process.destroy();
            process.waitFor();
            process = null;
        }
    }

    /**
     * Uses the port of the last start, so call it after start.
     */
    public static void pointAppAtIt(Context context) {
        DevOverride override = DevOverride.forDefinition(context, DevOverride.DevOverrideDefinitions.DEFAULT);
        override.setSecondaryHost("localhost:" + port);
        override.setUploadUrl("localhost:" + port);
        DevOverride.apply(override);
    }
}
