/*
 * Tests the database-backed catalog store end to end against a per-test PostgreSQL database.
 * Catalogs created through SQL on one coordinator are read directly from the trino.catalog and
 * trino.catalog_property tables, and a second coordinator started on the same database must load
 * them again. The second test edits a stored row between restarts: a catalog whose connector
 * cannot be created must be kept as a failed catalog while the other catalogs keep working. Each
 * coordinator is closed before the tables are read or the next coordinator starts, so only one of
 * them uses the store at any time.
 */
package io.trino.connector.catalog.db;

import io.trino.metadata.Catalog;
import io.trino.metadata.CatalogManager;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.connector.CatalogVersion;
import io.trino.spi.connector.ConnectorName;
import io.trino.testing.StandaloneQueryRunner;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import static org.assertj.core.api.Assertions.assertThat;

class TestDbCatalogStore
{
    @Test
    void testCreateCatalogIsStoredEncryptedAndLoadedAfterRestart()
            throws Exception
    {
        try (TestingDbCatalogServer database = new TestingDbCatalogServer()) {
            try (StandaloneQueryRunner runner = database.startCoordinator()) {
                // Only max-data-per-node matches the encryption pattern set in
                // TestingDbCatalogServer.coordinatorProperties, so exactly one of these two
                // properties should be stored encrypted.
                runner.execute("CREATE CATALOG mem USING memory WITH (\"memory.max-data-per-node\" = '128MB', \"memory.enable-lazy-dynamic-filtering\" = 'true')");
                runner.execute("CREATE TABLE mem.default.numbers AS SELECT 7 AS x");
                assertThat(runner.execute("SELECT x FROM mem.default.numbers").getOnlyValue()).isEqualTo(7);
            }

            try (Connection connection = database.connect();
                    Statement statement = connection.createStatement()) {
                // The first CREATE CATALOG of a name is stored as version 1, and the final next()
                // check makes sure only one row exists for the name.
                ResultSet catalog = statement.executeQuery("SELECT version, connector_name, is_active FROM trino.catalog WHERE name = 'mem'");
                assertThat(catalog.next()).isTrue();
                assertThat(catalog.getLong("version")).isEqualTo(1);
                assertThat(catalog.getString("connector_name")).isEqualTo("memory");
                assertThat(catalog.getBoolean("is_active")).isTrue();
                assertThat(catalog.next()).isFalse();

                // Ordering by name puts the lazy-dynamic-filtering row before the
                // max-data-per-node row, and the assertions below read them in that order.
                ResultSet properties = statement.executeQuery("SELECT name, value, is_encrypted FROM trino.catalog_property ORDER BY name");
                assertThat(properties.next()).isTrue();
                assertThat(properties.getString("name")).isEqualTo("memory.enable-lazy-dynamic-filtering");
                assertThat(properties.getString("value")).isEqualTo("true");
                assertThat(properties.getBoolean("is_encrypted")).isFalse();
                assertThat(properties.next()).isTrue();
                assertThat(properties.getString("name")).isEqualTo("memory.max-data-per-node");
                // The stored text must not hold the plaintext, and the check after restart proves
                // it still decrypts to 128MB.
                assertThat(properties.getString("value")).doesNotContain("128MB");
                assertThat(properties.getBoolean("is_encrypted")).isTrue();
            }

            // A new coordinator starts with no catalogs in memory, so finding mem here means it
            // was loaded back from the database.
            try (StandaloneQueryRunner runner = database.startCoordinator()) {
                assertThat(runner.execute("SHOW CATALOGS").getOnlyColumnAsSet()).contains("mem");
                runner.execute("CREATE TABLE mem.default.again AS SELECT 8 AS x");
                assertThat(runner.execute("SELECT x FROM mem.default.again").getOnlyValue()).isEqualTo(8);
                // The requested version "1" must equal the version column checked in the database
                // above.
                CatalogManager catalogManager = runner.getCoordinator().getInstance(com.google.inject.Key.get(CatalogManager.class));
                assertThat(catalogManager.getCatalogProperties(new CatalogName("mem"), new CatalogVersion("1")).properties())
                        .containsEntry("memory.max-data-per-node", "128MB");
            }
        }
    }

    @Test
    void testCatalogFailingAtStartBecomesFailedCatalog()
            throws Exception
    {
        try (TestingDbCatalogServer database = new TestingDbCatalogServer()) {
            try (StandaloneQueryRunner runner = database.startCoordinator()) {
                runner.execute("CREATE CATALOG good USING memory");
                runner.execute("CREATE CATALOG bad USING memory");
            }
            try (Connection connection = database.connect();
                    Statement statement = connection.createStatement()) {
                // Changing the connector name directly in the table to one that no installed
                // plugin provides makes this catalog fail to load on the next start.
                statement.execute("UPDATE trino.catalog SET connector_name = 'missing' WHERE name = 'bad'");
            }

            try (StandaloneQueryRunner runner = database.startCoordinator()) {
                CatalogManager catalogManager = runner.getCoordinator().getInstance(com.google.inject.Key.get(CatalogManager.class));
                // orElseThrow proves the failed catalog is still registered under its name rather
                // than dropped.
                Catalog bad = catalogManager.getCatalog(new CatalogName("bad")).orElseThrow();
                assertThat(bad.isFailed()).isTrue();
                assertThat(bad.getConnectorName()).isEqualTo(new ConnectorName("missing"));
                assertThat(catalogManager.getCatalog(new CatalogName("good")).orElseThrow().isFailed()).isFalse();
                // Writing to the healthy catalog shows that one failed catalog does not block
                // queries on the others.
                runner.execute("CREATE TABLE good.default.t AS SELECT 1 AS x");
            }
        }
    }
}
