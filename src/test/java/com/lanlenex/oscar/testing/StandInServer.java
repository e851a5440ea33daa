/*
 * Test helper: runs the stand-in backend (stubs/server, node) as a process on 127.0.0.1 with a free
 * port and fresh state from stubs/server/seed.json (running `npm ci` first when node_modules is
 * missing), and points the app at it through the setting it reads its host URL from
 * (networkPreferences / hostUrlPreference). start() waits for the printed port; close() stops it.
 */
package com.lanlenex.oscar.testing;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class StandInServer implements Closeable {
    public final Process process;
    public final String url;

    private StandInServer(Process process, int port) {
        this.process = process;
        this.url = "http://127.0.0.1:" + port;
    }

    public static StandInServer start() throws IOException, InterruptedException {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new File(dir, "stubs/server/server.js").exists()) {
            dir = dir.getParentFile();
        }
        File server = new File(dir, "stubs/server");
        if (!new File(server, "node_modules").isDirectory()
                && new ProcessBuilder("npm", "ci", "--silent").directory(server).inheritIO().start().waitFor() != 0) {
            throw new IOException("npm ci failed in " + server);
        }
        Process process = new ProcessBuilder("node", "server.js", "0", "seed.json").directory(server)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (port == null) {
            process.destroy();
            throw new IOException("the stand-in server did not start");
        }
        return new StandInServer(process, Integer.parseInt(port.trim()));
    }

    /** Points the app's host URL setting at this server. */
    public StandInServer pointAppAt(Context context) {
        context.getSharedPreferences("networkPreferences", Context.MODE_PRIVATE).edit().putString("hostUrlPreference", url).commit();
        return this;
    }

    @Override
    public void close() {
        process.destroy();
    }
}
