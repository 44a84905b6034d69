/*
 * Entry point that starts Server with the implementation version from the package's manifest.
 */
package io.trino.server;

/**
 * Starts the engine's server with the configuration given by the {@code config} system property.
 */
public final class TrinoServer
{
    private TrinoServer() {}

    public static void main(String[] args)
    {
        // This is null when the class is not loaded with that manifest attribute; a fixed version
        // string is used then.
        String version = TrinoServer.class.getPackage().getImplementationVersion();
        new Server().start(version == null ? "483" : version);
    }
}
