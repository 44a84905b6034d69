/*
 * Declares the operations of a database-backed catalog store, in which each catalog name can have
 * several stored versions. Lookups take a flag for decrypting properties, and versions can be
 * activated, deactivated, dropped or cleaned up.
 */
package io.trino.connector.catalog.db.store;

import io.trino.connector.CatalogHandle;
import io.trino.connector.catalog.db.cleanup.CleanupCatalogOptions;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.connector.CatalogVersion;
import io.trino.spi.connector.ConnectorName;

import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;

public interface DbCatalogStore
{
    Collection<StoredCatalog> listActiveCatalogs();

    Optional<StoredCatalog> getActiveCatalog(CatalogName catalogName, boolean decryptProperties);

    /**
     * Unlike getActiveCatalog, this lookup targets one specific version, which must not be null.
     */
    Optional<StoredCatalog> getCatalog(CatalogName catalogName, @NotNull CatalogVersion version, boolean decryptProperties);

    boolean isCatalogOfAnyVersionExists(CatalogName catalogName);

    Collection<StoredCatalogSnapshot> getCatalogSnapshots(CatalogName catalogName);

    StoredCatalog createCatalog(CatalogName catalogName, ConnectorName connectorName, Map<String, String> properties);

    void dropCatalog(CatalogName catalogName);

    void dropCatalog(CatalogName catalogName, CatalogVersion version);

    /**
     * Receives the cutoff built by CatalogCleanupTask and returns identities as name and version
     * pairs.
     */
    Collection<DbCatalogIdentity> cleanupInactiveCatalogs(CleanupCatalogOptions cleanupCatalogOptions);

    void deactivateCatalog(CatalogHandle catalogHandle);

    void activateCatalog(CatalogName catalogName, CatalogVersion version, LocalDateTime dateTo);
}
