/*
 * Integration tests of catalog management through the database store, all sharing one
 * TestingDbCatalogServer and coordinator. PER_CLASS lets setUp and tearDown be instance methods.
 * Two property files written before startup provide file catalogs to migrate. State carries over
 * between tests, so each test uses its own catalog names. Results are checked through SQL, through
 * the CatalogManager instance, and through row counts in the catalog table. whileRunning keeps a
 * long query going so drops can be tried while a catalog is in use.
 */
package io.trino.connector.catalog.db;

import com.google.inject.Key;
import io.trino.Session;
import io.trino.execution.QueryManager;
import io.trino.execution.QueryState;
import io.trino.metadata.CatalogManager;
import io.trino.metadata.CatalogSnapshot;
import io.trino.server.BasicQueryInfo;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.catalog.CatalogStore;
import io.trino.spi.connector.CatalogVersion;
import io.trino.spi.connector.ConnectorName;
import io.trino.sql.tree.Identifier;
import io.trino.sql.tree.MigrateCatalog;
import io.trino.sql.tree.NodeLocation;
import io.trino.sql.tree.Property;
import io.trino.sql.tree.SetCatalogProperties;
import io.trino.testing.StandaloneQueryRunner;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import static io.trino.connector.catalog.db.TestingDbCatalogServer.executeDataDefinition;
import static io.trino.connector.catalog.db.TestingDbCatalogServer.setProperties;
import static io.trino.testing.TestingSession.testSessionBuilder;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.junit.jupiter.api.TestInstance.Lifecycle.PER_CLASS;

@TestInstance(PER_CLASS)
class TestDbCatalogManagement
{
    /**
     * Position given to nodes the tests build directly instead of parsing them.
     */
    private static final NodeLocation LOCATION = new NodeLocation(1, 1);

    private TestingDbCatalogServer database;
    private StandaloneQueryRunner runner;
    private CatalogManager catalogManager;

    @BeforeAll
    void setUp()
            throws Exception
    {
        database = new TestingDbCatalogServer();
        // Written before startCoordinator; file_one has one property and file_two only its
        // connector, which the migrate test relies on.
        Files.writeString(database.fileCatalogDirectory().resolve("file_one.properties"), "connector.name=memory\nmemory.max-data-per-node=64MB\n");
        Files.writeString(database.fileCatalogDirectory().resolve("file_two.properties"), "connector.name=memory\n");
        runner = database.startCoordinator();
        catalogManager = runner.getCoordinator().getInstance(Key.get(CatalogManager.class));
    }

    @AfterAll
    void tearDown()
            throws Exception
    {
        // Closed in reverse order of creation, the coordinator before its database.
        runner.close();
        database.close();
    }

    @Test
    void testDropCatalogRemovesEveryVersion()
            throws Exception
    {
        runner.execute("CREATE CATALOG dropped USING memory");
        executeDataDefinition(runner, setProperties("dropped", Map.of("memory.max-data-per-node", "32MB")));
        // Create stores version 1 and the alter stores version 2, each as its own row.
        assertThat(storedVersions("dropped")).isEqualTo(2);

        runner.execute("DROP CATALOG dropped");
        // Drop deletes the rows of every version, not just the active one.
        assertThat(storedVersions("dropped")).isZero();
        assertThat(runner.execute("SHOW CATALOGS").getOnlyColumnAsSet()).doesNotContain("dropped");
        // A second drop without IF EXISTS fails because nothing is left.
        assertThatThrownBy(() -> runner.execute("DROP CATALOG dropped")).hasMessageContaining("Catalog 'dropped' not found");
    }

    @Test
    void testDropCatalogRefusedWhileInUse()
            throws Exception
    {
        runner.execute("CREATE CATALOG busy USING memory");
        runner.execute("CREATE TABLE busy.default.numbers AS SELECT 1 AS x");

        // First with a fully qualified table name, then with the catalog set only in the session
        // and a bare table name; both must count as use of the catalog.
        whileRunning(runner.getDefaultSession(), "busy.default.numbers",
                () -> assertThatThrownBy(() -> runner.execute("DROP CATALOG busy")).hasMessageContaining("Catalog 'busy' is already in use"));
        Session busySession = testSessionBuilder().setCatalog("busy").setSchema("default").build();
        whileRunning(busySession, "numbers",
                () -> assertThatThrownBy(() -> runner.execute("DROP CATALOG busy")).hasMessageContaining("Catalog 'busy' is already in use"));

        // Once whileRunning has cancelled the query, the same drop succeeds.
        runner.execute("DROP CATALOG busy");
        assertThat(storedVersions("busy")).isZero();
    }

    @Test
    void testSetCatalogPropertiesStoresMergedVersion()
    {
        runner.execute("CREATE CATALOG altered USING memory WITH (\"memory.max-data-per-node\" = '16MB')");
        executeDataDefinition(runner, setProperties("altered", Map.of("memory.enable-lazy-dynamic-filtering", "true")));

        // The alter merges: the 16MB property is kept, the new one is added, and both are in
        // version 2.
        assertThat(catalogManager.getCatalogProperties(new CatalogName("altered"), null).properties()).isEqualTo(Map.of(
                "memory.max-data-per-node", "16MB",
                "memory.enable-lazy-dynamic-filtering", "true"));
        assertThat(activeVersion("altered")).isEqualTo("2");
        // A table created after the alter shows the new version's connector works.
        runner.execute("CREATE TABLE altered.default.t AS SELECT 1 AS x");

        // Empty properties without a version are rejected.
        assertThatThrownBy(() -> executeDataDefinition(runner, new SetCatalogProperties(LOCATION, new Identifier("altered"), List.of(), Optional.empty())))
                .hasMessageContaining("Catalog properties must not be empty");
        // A property with no value stands for DEFAULT, which is also rejected.
        assertThatThrownBy(() -> executeDataDefinition(runner, new SetCatalogProperties(LOCATION, new Identifier("altered"), List.of(new Property(new Identifier("memory.max-data-per-node"))), Optional.empty())))
                .hasMessageContaining("Catalog properties do not support DEFAULT value");
        // Neither failure stored a new version.
        assertThat(activeVersion("altered")).isEqualTo("2");
    }

    @Test
    void testRestoreVersionAndListVersions()
    {
        runner.execute("CREATE CATALOG restored USING memory WITH (\"memory.max-data-per-node\" = '16MB')");
        executeDataDefinition(runner, setProperties("restored", Map.of("memory.max-data-per-node", "32MB")));
        // Empty properties with version 1 restore it, stored as a new version 3 instead of
        // reactivating 1.
        executeDataDefinition(runner, new SetCatalogProperties(LOCATION, new Identifier("restored"), List.of(), Optional.of(new Identifier("1"))));

        assertThat(activeVersion("restored")).isEqualTo("3");
        assertThat(catalogManager.getCatalogProperties(new CatalogName("restored"), null).properties())
                .isEqualTo(Map.of("memory.max-data-per-node", "16MB"));
        // Replaced versions stay readable by number.
        assertThat(catalogManager.getCatalogProperties(new CatalogName("restored"), new CatalogVersion("2")).properties())
                .isEqualTo(Map.of("memory.max-data-per-node", "32MB"));

        List<CatalogSnapshot> snapshots = List.copyOf(catalogManager.getCatalogSnapshots(new CatalogName("restored")));
        // Newest first, and only the newest is active.
        assertThat(snapshots).extracting(snapshot -> snapshot.getCatalogVersion().toString()).containsExactly("3", "2", "1");
        assertThat(snapshots).extracting(CatalogSnapshot::isActive).containsExactly(true, false, false);
        // The active version has no end date; a replaced one has.
        assertThat(snapshots.getFirst().getDateTo()).isNull();
        assertThat(snapshots.get(1).getDateTo()).isNotNull();

        assertThatThrownBy(() -> catalogManager.getCatalogSnapshots(new CatalogName("never_stored")))
                .hasMessage("Catalog 'never_stored' does not exist");
        // A version that was never stored fails with the same message as a missing catalog.
        assertThatThrownBy(() -> executeDataDefinition(runner, new SetCatalogProperties(LOCATION, new Identifier("restored"), List.of(), Optional.of(new Identifier("9")))))
                .hasMessageContaining("Catalog 'restored' does not exist");
    }

    @Test
    void testMigrateFileCatalogs()
    {
        // Migrates file_one alone: neither IF NOT EXISTS nor ALL is set.
        executeDataDefinition(runner, new MigrateCatalog(LOCATION, Optional.of(new Identifier("file_one")), false, false));
        assertThat(activeVersion("file_one")).isEqualTo("1");
        assertThat(catalogManager.getCatalogProperties(new CatalogName("file_one"), null).properties())
                .isEqualTo(Map.of("memory.max-data-per-node", "64MB"));

        // same hash: no new version
        executeDataDefinition(runner, new MigrateCatalog(LOCATION, Optional.of(new Identifier("file_one")), false, false));
        assertThat(activeVersion("file_one")).isEqualTo("1");

        // IF NOT EXISTS keeps the stored catalog, otherwise the file replaces it as a new version
        executeDataDefinition(runner, setProperties("file_one", Map.of("memory.max-data-per-node", "8MB")));
        // With IF NOT EXISTS, the stored version 2 at 8MB stays even though the file differs.
        executeDataDefinition(runner, new MigrateCatalog(LOCATION, Optional.of(new Identifier("file_one")), true, false));
        assertThat(activeVersion("file_one")).isEqualTo("2");
        // Without it, the file's 64MB comes back as version 3.
        executeDataDefinition(runner, new MigrateCatalog(LOCATION, Optional.of(new Identifier("file_one")), false, false));
        assertThat(activeVersion("file_one")).isEqualTo("3");
        assertThat(catalogManager.getCatalogProperties(new CatalogName("file_one"), null).properties())
                .isEqualTo(Map.of("memory.max-data-per-node", "64MB"));

        // ALL with no name: file_two is new and becomes version 1, while file_one matches its file
        // and stays at 3.
        executeDataDefinition(runner, new MigrateCatalog(LOCATION, Optional.empty(), false, true));
        assertThat(activeVersion("file_two")).isEqualTo("1");
        assertThat(activeVersion("file_one")).isEqualTo("3");
        runner.execute("CREATE TABLE file_two.default.t AS SELECT 1 AS x");

        // a changed file catalog whose connector fails leaves the stored one active
        CatalogStore fileStore = runner.getCoordinator().getInstance(Key.get(CatalogStore.class, ForFileStore.class));
        // Replaces file_two in the file store at runtime with a property the memory connector does
        // not accept.
        fileStore.addOrReplaceCatalog(fileStore.createCatalogProperties(new CatalogName("file_two"), new ConnectorName("memory"), Map.of("memory.unknown-property", "x")));
        assertThatThrownBy(() -> executeDataDefinition(runner, new MigrateCatalog(LOCATION, Optional.of(new Identifier("file_two")), false, false)))
                .hasMessageContaining("memory.unknown-property");
        // After the failed migration, version 1 is still active, it is the only active row, and
        // the old connector still serves the table.
        assertThat(activeVersion("file_two")).isEqualTo("1");
        assertThat(database.count("SELECT count(*) FROM trino.catalog WHERE name = ? AND is_active", "file_two")).isEqualTo(1);
        assertThat(runner.execute("SELECT x FROM file_two.default.t").getOnlyValue()).isEqualTo(1);

        // A name with no file behind it fails.
        assertThatThrownBy(() -> executeDataDefinition(runner, new MigrateCatalog(LOCATION, Optional.of(new Identifier("file_missing")), false, false)))
                .hasMessageContaining("Catalog file_missing does not exists");
    }

    @Test
    void testFailedCreationDropsStoredVersion()
            throws Exception
    {
        assertThatThrownBy(() -> runner.execute("CREATE CATALOG broken USING memory WITH (\"memory.unknown-property\" = 'x')"))
                .hasMessageContaining("memory.unknown-property");
        // No row is left after the failed create, and the catalog is not listed.
        assertThat(storedVersions("broken")).isZero();
        assertThat(runner.execute("SHOW CATALOGS").getOnlyColumnAsSet()).doesNotContain("broken");
    }

    private String activeVersion(String catalog)
    {
        // Version of the active handle held by the catalog manager in memory, not read from the
        // table.
        return catalogManager.getCatalog(new CatalogName(catalog)).orElseThrow().getCatalogHandle().getVersion().toString();
    }

    private int storedVersions(String catalog)
    {
        // Counts the rows of every version, active or not.
        return database.count("SELECT count(*) FROM trino.catalog WHERE name = ?", catalog);
    }

    /**
     * Runs the action while a query that never ends on its own runs, then cancels that query.
     */
    private void whileRunning(Session session, String table, Runnable action)
    {
        // Three cross joins of 10000-element sequences give 10^12 rows for each table row, so the
        // query keeps running until it is cancelled.
        String sql = "SELECT count(*) FROM " + table + " CROSS JOIN UNNEST(sequence(1, 10000)) CROSS JOIN UNNEST(sequence(1, 10000)) CROSS JOIN UNNEST(sequence(1, 10000))";
        // Runs on another thread so this one can go on; the future completes with an error once
        // the query is cancelled.
        CompletableFuture<?> query = CompletableFuture.runAsync(() -> runner.execute(session, sql));
        QueryManager queryManager = runner.getCoordinator().getQueryManager();
        BasicQueryInfo running;
        // Waits until the query, matched by its exact text, shows as RUNNING, so the action sees
        // the catalog in use.
        do {
            running = queryManager.getQueries().stream()
                    .filter(info -> info.getQuery().equals(sql) && info.getState() == QueryState.RUNNING)
                    .findFirst()
                    .orElse(null);
        }
        while (running == null);
        try {
            action.run();
        }
        finally {
            if (running != null) {
                // Cancelled in finally, so a failing action still ends the query.
                queryManager.cancelQuery(running.getQueryId());
            }
            // Confirms the query ended because of the cancel, not by finishing or by another
            // error.
            assertThatThrownBy(query::join).hasMessageContaining("Query was canceled");
        }
    }
}
