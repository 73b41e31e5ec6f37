/*
 * Creates a temp remote-config file and a StubServer, writes the server's base URL into the
 * server_host local config, then runs MyApplication's onCreate; the static fields let tests reach
 * both the server and the file.
 */
package demo;

import com.velsavex.jni.JNIHelper;
import com.velsavex.jni.MyApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * MyApplication for the tests: before the boot's own requests it starts the servers stand-in on
 * a free port with no stored remote config and points the server_host setting at it.
 */
public class TestApp extends MyApplication {
    public static StubServer server;
    public static File remoteConfigs;

    @Override
    public void onCreate() {
        try {
            remoteConfigs = File.createTempFile("remote_configs", ".json");
            Files.writeString(remoteConfigs.toPath(), "{}");
            // Port 0 takes a free port, and the file holding {} gives the boot an empty remote
            // config.
            server = StubServer.start(0, remoteConfigs);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Must come before super.onCreate, whose boot reads server_host.
        JNIHelper.setLocalConfigStr("server_host", server.baseUrl());
        super.onCreate();
    }
}
