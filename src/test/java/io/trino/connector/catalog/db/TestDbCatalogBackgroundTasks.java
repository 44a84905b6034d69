/*
 * Integration tests of the database store's background work, each with its own
 * TestingDbCatalogServer and coordinators started on it. One test lets a coordinator with sync off
 * make changes while another, syncing every second, has to follow create, alter and drop. The
 * other calls the prune and cleanup tasks directly and checks what stays in memory and in the
 * catalog and job launch tables. It then restarts a coordinator to see cleanup run at startup.
 * awaitEquals polls because sync runs in the background.
 */
package io.trino.connector.catalog.db;

import com.google.inject.Key;
import io.trino.connector.CatalogHandle;
import io.trino.connector.CatalogPruneTask;
import io.trino.connector.ConnectorServicesProvider;
import io.trino.connector.catalog.db.cleanup.CatalogCleanupTask;
import io.trino.metadata.CatalogManager;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.connector.CatalogVersion;
import io.trino.testing.StandaloneQueryRunner;
import org.junit.jupiter.api.Test;

import javax.management.ObjectName;

import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import static io.trino.connector.catalog.db.TestingDbCatalogServer.executeDataDefinition;
import static io.trino.connector.catalog.db.TestingDbCatalogServer.setProperties;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class TestDbCatalogBackgroundTasks
{
    @Test
    void testSyncFollowsAnotherCoordinator()
            throws Exception
    {
        // The writer has sync off, so changes reach other coordinators only through the follower's
        // periodic sync; try-with-resources closes the follower, the writer and then the database.
        try (TestingDbCatalogServer database = new TestingDbCatalogServer();
                StandaloneQueryRunner writer = database.startCoordinator(Map.of("db.catalog.sync.enabled", "false"));
                StandaloneQueryRunner follower = database.startCoordinator(Map.of("db.catalog.sync.sync-interval", "1s"))) {
            CatalogManager followerCatalogs = follower.getCoordinator().getInstance(Key.get(CatalogManager.class));
            // Reports the version of the follower's active handle, or none when it has no such
            // catalog, so each await checks one step of create, alter and drop.
            Supplier<String> followerVersion = () -> followerCatalogs.getCatalog(new CatalogName("shared"))
                    .map(catalog -> catalog.getCatalogHandle().getVersion().toString())
                    .orElse("none");

            writer.execute("CREATE CATALOG shared USING memory");
            awaitEquals(followerVersion, "1");
            // Creating a table on the follower shows the synced catalog can be used there, not
            // just listed.
            follower.execute("CREATE TABLE shared.default.t AS SELECT 1 AS x");

            // The alter runs on the writer; the follower has to reach version 2 and report the new
            // property.
            executeDataDefinition(writer, setProperties("shared", Map.of("memory.max-data-per-node", "32MB")));
            awaitEquals(followerVersion, "2");
            // A null version asks for the active version's properties.
            assertThat(followerCatalogs.getCatalogProperties(new CatalogName("shared"), null).properties())
                    .containsEntry("memory.max-data-per-node", "32MB");

            writer.execute("DROP CATALOG shared");
            awaitEquals(followerVersion, "none");
        }
    }

    @Test
    void testCleanupAndPruneOfOldVersions()
            throws Exception
    {
        Map<String, String> properties = Map.of(
                "db.catalog.sync.enabled", "false",
                "db.catalog.cleanup.old-version-catalog-ttl", "1s",
                "db.catalog.cleanup.cleanup-interval", "1d");
        try (TestingDbCatalogServer database = new TestingDbCatalogServer()) {
            try (StandaloneQueryRunner runner = database.startCoordinator(properties)) {
                ConnectorServicesProvider connectors = runner.getCoordinator().getInstance(Key.get(ConnectorServicesProvider.class));
                // Handles for version 1 of each catalog; after the alter below, version 2 is
                // active and version 1 is the old one.
                CatalogHandle pruned = CatalogHandle.createRootCatalogHandle(new CatalogName("pruned"), new CatalogVersion("1"));
                CatalogHandle cleaned = CatalogHandle.createRootCatalogHandle(new CatalogName("cleaned"), new CatalogVersion("1"));
                for (String catalog : List.of("pruned", "cleaned")) {
                    runner.execute("CREATE CATALOG " + catalog + " USING memory");
                    executeDataDefinition(runner, setProperties(catalog, Map.of("memory.max-data-per-node", "32MB")));
                }
                assertThat(connectors.getConnectorServices(pruned)).isNotNull();
                assertThat(connectors.getConnectorServices(cleaned)).isNotNull();

                // Pruning removes the old version's connector from memory but leaves both rows in
                // the catalog table; deleting rows is left to cleanup.
                runner.getCoordinator().getInstance(Key.get(CatalogPruneTask.class)).pruneCatalogs();
                assertThatThrownBy(() -> connectors.getConnectorServices(pruned)).hasMessage("No catalog 'pruned'");
                assertThat(database.count("SELECT count(*) FROM trino.catalog WHERE name = 'pruned'")).isEqualTo(2);

                // Waits past the 1s TTL so version 1 of cleaned is old enough to go; with the 1d
                // interval, the only FINISHED launch expected below is this direct call.
                Thread.sleep(1500);
                runner.getCoordinator().getInstance(Key.get(CatalogCleanupTask.class)).cleanupCatalogs();
                // Only the old version's row is deleted; version 2 stays and is still active.
                assertThat(database.count("SELECT count(*) FROM trino.catalog WHERE name = 'cleaned' AND version = 1")).isZero();
                assertThat(database.count("SELECT count(*) FROM trino.catalog WHERE name = 'cleaned' AND version = 2 AND is_active")).isEqualTo(1);
                // The direct call is recorded as a launch with status FINISHED and an end time.
                assertThat(database.count("SELECT count(*) FROM trino.catalog_scheduler_job_launch WHERE status = 'FINISHED' AND end_time >= start_time")).isEqualTo(1);
                // The catalog still works after cleanup, so the active version's connector is
                // untouched.
                runner.execute("CREATE TABLE cleaned.default.t AS SELECT 1 AS x");

                // Each task is registered with the MBean server exactly once.
                assertThat(runner.getCoordinator().getMbeanServer().queryNames(new ObjectName("*:name=CatalogCleanupTask,*"), null)).hasSize(1);
                assertThat(runner.getCoordinator().getMbeanServer().queryNames(new ObjectName("*:name=DbCatalogSyncTask,*"), null)).hasSize(1);
            }

            // the last launch is two days old, so a coordinator started now runs the cleanup at once
            try (Connection connection = database.connect(); Statement statement = connection.createStatement()) {
                // Only start_time moves; status and end_time stay, so the FINISHED row is still
                // there and one more is awaited.
                statement.execute("UPDATE trino.catalog_scheduler_job_launch SET start_time = start_time - INTERVAL '2 days'");
            }
            try (StandaloneQueryRunner ignored = database.startCoordinator(properties)) {
                // Awaited rather than asserted at once, since the startup run happens in the
                // background; the earlier launch plus the startup one make 2.
                awaitEquals(() -> database.count("SELECT count(*) FROM trino.catalog_scheduler_job_launch WHERE status = 'FINISHED'"), 2);
            }
        }
    }

    private static <T> void awaitEquals(Supplier<T> actual, T expected)
            throws InterruptedException
    {
        // 30 seconds in nanoseconds; nanoTime is used because it is monotonic.
        long deadline = System.nanoTime() + 30_000_000_000L;
        // Polls every 100 ms; after the deadline it asserts anyway, so a failure shows the last
        // value seen.
        while (!actual.get().equals(expected) && System.nanoTime() < deadline) {
            Thread.sleep(100);
        }
        assertThat(actual.get()).isEqualTo(expected);
    }
}
