/*
 * Runs a Python process that serves query-history summaries from a temporary JSON file on a fixed
 * local port. Tests can rewrite the file, or stop and restart the process, while uri() stays the
 * same. The constructor creates the file empty, picks a port and starts the process; close stops
 * it and deletes the file.
 */
package io.trino.server.ui;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Runs the query-history stand-in of stubs/query-history on a free local port, serving the
 * summaries that a test writes.
 */
public final class TestingQueryHistoryStub
        implements AutoCloseable
{
    private final Path summariesFile;
    private final int port;
    private Process process;

    public TestingQueryHistoryStub()
            throws IOException
    {
        summariesFile = Files.createTempFile("query-history", ".json");
        write(List.of());
        // A port freed by closing this socket is kept for the object's lifetime, so every restart
        // listens on the same uri().
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        start();
    }

    public URI uri()
    {
        return URI.create("http://127.0.0.1:" + port);
    }

    public void write(List<Map<String, Object>> summaries)
            throws IOException
    {
        // Overwrites the file in place; the running process reads the path given on its command
        // line.
        new ObjectMapper().writeValue(summariesFile.toFile(), summaries);
    }

    public void start()
            throws IOException
    {
        // Error output is merged into the stream read below, so an early failure message also ends
        // the wait instead of leaving it blocked.
        process = new ProcessBuilder("python3", "stubs/query-history/query_history_stub.py", String.valueOf(port), summariesFile.toString())
                .redirectErrorStream(true)
                .start();
        // the stub prints one line once it listens
        new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
    }

    public void stop()
            throws InterruptedException
    {
        process.destroy();
        process.waitFor();
    }

    @Override
    public void close()
            throws Exception
    {
        stop();
        // The file is deleted only after the process has stopped and exited.
        Files.deleteIfExists(summariesFile);
    }
}
