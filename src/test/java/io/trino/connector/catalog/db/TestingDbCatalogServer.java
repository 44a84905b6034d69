/*
 * Gives each test its own PostgreSQL database, created through the trino database on construction
 * and force-dropped on close. It starts coordinators, and supplies worker setup, that use DB
 * catalog management pointed at that database. The coordinator properties tie together the JDBC
 * location, the property encryption password and pattern, and a temporary file catalog directory,
 * so every coordinator started from one instance sees the same stored catalogs. It also offers raw
 * JDBC access for reading tables and a way to run a DDL statement node through the coordinator's
 * own execution factories.
 */
package io.trino.connector.catalog.db;

import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import io.trino.connector.CatalogManagerConfig.CatalogMangerKind;
import io.trino.exchange.ExchangeMetricsCollector;
import io.trino.execution.QueryExecution;
import io.trino.execution.QueryExecution.QueryExecutionFactory;
import io.trino.execution.QueryPreparer.PreparedQuery;
import io.trino.execution.QueryState;
import io.trino.execution.QueryStateMachine;
import io.trino.execution.warnings.WarningCollector;
import io.trino.plugin.memory.MemoryPlugin;
import io.trino.server.protocol.Slug;
import io.trino.server.testing.TestingTrinoServer;
import io.trino.spi.NodeVersion;
import io.trino.spi.resourcegroups.QueryType;
import io.trino.spi.resourcegroups.ResourceGroupId;
import io.trino.sql.tree.Identifier;
import io.trino.sql.tree.NodeLocation;
import io.trino.sql.tree.Property;
import io.trino.sql.tree.SetCatalogProperties;
import io.trino.sql.tree.StringLiteral;
import io.trino.testing.StandaloneQueryRunner;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import static com.google.common.util.concurrent.MoreExecutors.directExecutor;
import static io.trino.execution.querystats.PlanOptimizersStatsCollector.createPlanOptimizersStatsCollector;
import static io.trino.testing.TestingSession.testSessionBuilder;

/**
 * A fresh PostgreSQL database (on the server that bin/postgres starts) and coordinators with
 * catalog.management=db on it.
 */
public final class TestingDbCatalogServer
        implements AutoCloseable
{
    /**
     * Each connection setting can be overridden by a system property, and the defaults point at a
     * local server.
     */
    public static final String POSTGRES_URL = System.getProperty("test.postgres.url", "jdbc:postgresql://localhost:5432/");
    public static final String POSTGRES_USER = System.getProperty("test.postgres.user", "catalog_store");
    public static final String POSTGRES_PASSWORD = System.getProperty("test.postgres.password", "catalog_store");
    /**
     * A fixed value, so a coordinator started later can decrypt properties stored by an earlier
     * one from the same class.
     */
    public static final String ENCRYPTION_PASSWORD = "test-encryption-password";

    /**
     * The random UUID with dashes removed keeps the name a plain unquoted identifier, so it can be
     * spliced into CREATE and DROP DATABASE, and no two instances share a database.
     */
    private final String database = "catalog_test_" + UUID.randomUUID().toString().replace("-", "");
    private final Path fileCatalogDirectory;

    public TestingDbCatalogServer()
            throws Exception
    {
        fileCatalogDirectory = Files.createTempDirectory("file-catalogs");
        // Connects to the existing trino database to issue CREATE DATABASE, because the target
        // database does not exist yet.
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

    /**
     * Binds the parameters 1-based as JDBC requires and returns the first column of the first row.
     * If the query gives no row, getInt throws, and that SQLException is rethrown as an unchecked
     * RuntimeException.
     */
    public int count(String sql, Object... parameters)
    {
        try (Connection connection = connect();
                PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            ResultSet resultSet = statement.executeQuery();
            resultSet.next();
            return resultSet.getInt(1);
        }
        catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The ALTER CATALOG node that the parser would give for SET PROPERTIES with these values.
     */
    public static SetCatalogProperties setProperties(String catalog, Map<String, String> properties)
    {
        // Every value becomes a string literal, and the properties keep the map's iteration order.
        List<Property> sqlProperties = properties.entrySet().stream()
                .map(entry -> new Property(new Identifier(entry.getKey()), new StringLiteral(entry.getValue())))
                .toList();
        return new SetCatalogProperties(new NodeLocation(1, 1), new Identifier(catalog), sqlProperties, Optional.empty());
    }

    public Path fileCatalogDirectory()
    {
        return fileCatalogDirectory;
    }

    public Map<String, String> coordinatorProperties()
    {
        // A new mutable map is built on each call, so callers may add or replace entries.
        Map<String, String> properties = new HashMap<>();
        properties.put("db.catalog.store.jdbc.url", jdbcUrl());
        properties.put("db.catalog.store.jdbc.username", POSTGRES_USER);
        properties.put("db.catalog.store.jdbc.password", POSTGRES_PASSWORD);
        properties.put("db.catalog.property.encryption.password", ENCRYPTION_PASSWORD);
        // Property names ending in password or max-data-per-node are stored encrypted;
        // TestDbCatalogStore expects exactly this for max-data-per-node.
        properties.put("db.catalog.property.encryption.matching-pattern", ".*(password|max-data-per-node)");
        // All coordinators from this instance share one file catalog directory.
        properties.put("catalog.config-dir", fileCatalogDirectory.toString());
        return properties;
    }

    public StandaloneQueryRunner startCoordinator()
    {
        return startCoordinator(Map.of());
    }

    public StandaloneQueryRunner startCoordinator(Map<String, String> extraProperties)
    {
        return startCoordinator(builder -> builder.overrideProperties(extraProperties));
    }

    /**
     * The session defaults to system.runtime. The builder first gets DB catalog management, the
     * store properties and the memory plugin, and additionalSetup runs last so it can override any
     * of them.
     */
    public StandaloneQueryRunner startCoordinator(Consumer<TestingTrinoServer.Builder> additionalSetup)
    {
        return new StandaloneQueryRunner(
                testSessionBuilder().setCatalog("system").setSchema("runtime").build(),
                builder -> {
                    builder.setCatalogMangerKind(CatalogMangerKind.DB)
                            .overrideProperties(coordinatorProperties())
                            .setAdditionalConfiguration(TestingDbCatalogServer::installConnectors);
                    additionalSetup.accept(builder);
                });
    }

    /**
     * Public and static so that a worker built separately can install the same plugin as the
     * coordinator.
     */
    public static void installConnectors(TestingTrinoServer server)
    {
        server.installPlugin(new MemoryPlugin());
    }

    /**
     * Runs a statement node through the coordinator's DDL execution, as the server does with the
     * node its parser gives; a failed query rethrows its failure.
     */
    public static void executeDataDefinition(StandaloneQueryRunner runner, io.trino.sql.tree.Statement statement)
    {
        TestingTrinoServer server = runner.getCoordinator();
        // Starts a DATA_DEFINITION query state machine on the runner's default session, using
        // Guava's direct executor, which runs tasks on the calling thread.
        QueryStateMachine stateMachine = QueryStateMachine.begin(
                Optional.empty(),
                statement.toString(),
                Optional.empty(),
                runner.getDefaultSession(),
                URI.create("http://localhost"),
                new ResourceGroupId("test"),
                false,
                server.getTransactionManager(),
                server.getAccessControl(),
                directExecutor(),
                server.getPlannerContext().getMetadata(),
                WarningCollector.NOOP,
                createPlanOptimizersStatsCollector(),
                server.getInstance(Key.get(ExchangeMetricsCollector.class)),
                Optional.of(QueryType.DATA_DEFINITION),
                true,
                Optional.empty(),
                new NodeVersion("test"));
        // Finds the execution factory by the exact statement class; a class with no registered
        // factory gives null here and fails on the next call.
        Map<Class<? extends io.trino.sql.tree.Statement>, QueryExecutionFactory<?>> factories = server.getInstance(
                Key.get(new TypeLiteral<Map<Class<? extends io.trino.sql.tree.Statement>, QueryExecutionFactory<?>>>() {}));
        QueryExecution execution = factories.get(statement.getClass()).createQueryExecution(
                new PreparedQuery(statement, List.of(), Optional.empty()),
                stateMachine,
                Slug.createNew(),
                WarningCollector.NOOP,
                createPlanOptimizersStatsCollector());
        execution.start();
        // Only a FAILED state is turned into an exception, and any other state returns normally.
        if (execution.getState() == QueryState.FAILED) {
            throw execution.getQueryInfo().getFailureInfo().toException();
        }
    }

    @Override
    public void close()
            throws Exception
    {
        try (Connection connection = DriverManager.getConnection(POSTGRES_URL + "trino", POSTGRES_USER, POSTGRES_PASSWORD);
                Statement statement = connection.createStatement()) {
            // WITH (FORCE) ends connections that are still open so the drop can succeed, and IF
            // EXISTS tolerates a database that is already gone.
            statement.execute("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
        }
    }
}
