package io.trino.connector.catalog.db;

import io.trino.connector.ConnectorServicesProvider;
import io.trino.connector.catalog.db.cleanup.CleanupCatalogOptions;

/**
 * Extension of {@link ConnectorServicesProvider} with additional methods.
 */
public interface DbConnectorServicesProvider
        extends ConnectorServicesProvider
{
    /**
     * Removes inactive catalogs.
     * @param cleanupCatalogOptions options for the cleanup
     */
    void cleanupInactiveCatalogs(CleanupCatalogOptions cleanupCatalogOptions);

    /**
     * Syncs local catalogs with the catalogs stored in the DB.
     */
    void syncCatalogs();
}
