/*
 * Starts a coordinator that is excluded from scheduling and a separate worker, both using DB
 * catalog management, so every split of the memory table has to run on the worker. The worker
 * joins through the coordinator's discovery URI and shares its environment. The test waits until
 * the worker registers, creates a catalog on the coordinator, and then checks that the worker can
 * serve that catalog's connector.
 */
package io.trino.connector.catalog.db;

import com.google.inject.Key;
import io.airlift.node.NodeInfo;
import io.trino.connector.CatalogHandle;
import io.trino.connector.CatalogManagerConfig.CatalogMangerKind;
import io.trino.connector.ConnectorServicesProvider;
import io.trino.server.testing.TestingTrinoServer;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.connector.CatalogVersion;
import io.trino.testing.StandaloneQueryRunner;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;

class TestDbCatalogWorker
{
    @Test
    void testWorkerRunsSplitsOfDbCatalogs()
            throws Exception
    {
        // The shared environment and discovery.uri let the worker announce itself to this
        // coordinator, and the memory plugin is installed so the worker can create the connector
        // too.
        try (TestingDbCatalogServer database = new TestingDbCatalogServer();
                StandaloneQueryRunner coordinator = database.startCoordinator(Map.of("node-scheduler.include-coordinator", "false"));
                TestingTrinoServer worker = TestingTrinoServer.builder()
                        .setCoordinator(false)
                        .setEnvironment(coordinator.getCoordinator().getInstance(Key.get(NodeInfo.class)).getEnvironment())
                        .setCatalogMangerKind(CatalogMangerKind.DB)
                        .setProperties(Map.of("discovery.uri", coordinator.getCoordinator().getBaseUrl().toString()))
                        .setAdditionalConfiguration(TestingDbCatalogServer::installConnectors)
                        .build()) {
            // The deadline is 30 seconds in nanoseconds; polling every 100 ms with a node refresh
            // gives about 300 tries before the count assertion reports the failure.
            long deadline = System.nanoTime() + 30_000_000_000L;
            while (coordinator.getCoordinator().getWorkerCount() < 1 && System.nanoTime() < deadline) {
                coordinator.getCoordinator().refreshNodes();
                Thread.sleep(100);
            }
            assertThat(coordinator.getCoordinator().getWorkerCount()).isEqualTo(1);

            coordinator.execute("CREATE CATALOG mem USING memory");
            coordinator.execute("CREATE TABLE mem.default.numbers AS SELECT * FROM UNNEST(sequence(1, 1000)) AS t(x)");
            // The sum of 1 to 1000 is 1000 * 1001 / 2 = 500500, and it comes back as a long.
            assertThat(coordinator.execute("SELECT sum(x) FROM mem.default.numbers").getOnlyValue()).isEqualTo(500500L);
            // Version "1" is the one the first CREATE CATALOG of mem receives, and a non-null
            // result shows the worker loaded that exact version.
            CatalogHandle handle = CatalogHandle.createRootCatalogHandle(new CatalogName("mem"), new CatalogVersion("1"));
            assertThat(worker.getInstance(Key.get(ConnectorServicesProvider.class)).getConnectorServices(handle)).isNotNull();
        }
    }
}
