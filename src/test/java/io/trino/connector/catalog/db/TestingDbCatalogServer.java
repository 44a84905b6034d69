package io.trino.connector.catalog.db;

import io.trino.connector.CatalogManagerConfig.CatalogMangerKind;
import io.trino.plugin.memory.MemoryPlugin;
import io.trino.server.testing.TestingTrinoServer;
import io.trino.testing.StandaloneQueryRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static io.trino.testing.TestingSession.testSessionBuilder;

/**
 * A fresh PostgreSQL database (on the server that bin/postgres starts) and coordinators with
 * catalog.management=db on it.
 */
public final class TestingDbCatalogServer
        implements AutoCloseable
{
    public static final String POSTGRES_URL = System.getProperty("test.postgres.url", "jdbc:postgresql://localhost:5432/");
    public static final String POSTGRES_USER = System.getProperty("test.postgres.user", "catalog_store");
    public static final String POSTGRES_PASSWORD = System.getProperty("test.postgres.password", "catalog_store");
    public static final String ENCRYPTION_PASSWORD = "test-encryption-password";

    private final String database = "catalog_test_" + UUID.randomUUID().toString().replace("-", "");
    private final Path fileCatalogDirectory;

    public TestingDbCatalogServer()
            throws Exception
    {
        fileCatalogDirectory = Files.createTempDirectory("file-catalogs");
        try (Connection connection = DriverManager.getConnection(POSTGRES_URL + "trino", POSTGRES_USER, POSTGRES_PASSWORD);
                Statement statement = connection.createStatement()) {
            statement.execute("CREATE DATABASE " + database);
        }
    }

    public String jdbcUrl()
    {
        return POSTGRES_URL + database;
    }

    public Connection connect()
            throws SQLException
    {
        return DriverManager.getConnection(jdbcUrl(), POSTGRES_USER, POSTGRES_PASSWORD);
    }

    public Path fileCatalogDirectory()
    {
        return fileCatalogDirectory;
    }

    public Map<String, String> coordinatorProperties()
    {
        Map<String, String> properties = new HashMap<>();
        properties.put("db.catalog.store.jdbc.url", jdbcUrl());
        properties.put("db.catalog.store.jdbc.username", POSTGRES_USER);
        properties.put("db.catalog.store.jdbc.password", POSTGRES_PASSWORD);
        properties.put("db.catalog.property.encryption.password", ENCRYPTION_PASSWORD);
        properties.put("db.catalog.property.encryption.matching-pattern", ".*(password|max-data-per-node)");
        properties.put("catalog.config-dir", fileCatalogDirectory.toString());
        return properties;
    }

    public StandaloneQueryRunner startCoordinator()
    {
        return startCoordinator(Map.of());
    }

    public StandaloneQueryRunner startCoordinator(Map<String, String> extraProperties)
    {
        Map<String, String> properties = coordinatorProperties();
        properties.putAll(extraProperties);
        return new StandaloneQueryRunner(
                testSessionBuilder().setCatalog("system").setSchema("runtime").build(),
                builder -> builder
                        .setCatalogMangerKind(CatalogMangerKind.DB)
                        .overrideProperties(properties)
                        .setAdditionalConfiguration(TestingDbCatalogServer::installConnectors));
    }

    public static void installConnectors(TestingTrinoServer server)
    {
        server.installPlugin(new MemoryPlugin());
    }

    @Override
    public void close()
            throws Exception
    {
        try (Connection connection = DriverManager.getConnection(POSTGRES_URL + "trino", POSTGRES_USER, POSTGRES_PASSWORD);
                Statement statement = connection.createStatement()) {
            statement.execute("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
        }
    }
}
