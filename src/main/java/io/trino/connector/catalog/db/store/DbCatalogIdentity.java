/*
 * Pairs a catalog name with a version to identify one stored catalog version, built from either
 * catalog properties or a catalog handle.
 */
package io.trino.connector.catalog.db.store;

import io.trino.connector.CatalogHandle;
import io.trino.connector.system.GlobalSystemConnector;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.catalog.CatalogProperties;
import io.trino.spi.connector.CatalogVersion;

public record DbCatalogIdentity(
        CatalogName name,
        CatalogVersion version)
{
    public static DbCatalogIdentity from(CatalogProperties properties)
    {
        // Null input gives a null identity rather than an exception; the handle overload behaves
        // the same way.
        if (properties == null) {
            return null;
        }
        return new DbCatalogIdentity(properties.name(), properties.version());
    }

    public static DbCatalogIdentity from(CatalogHandle handle)
    {
        if (handle == null) {
            return null;
        }
        return new DbCatalogIdentity(handle.getCatalogName(), handle.getVersion());
    }

    /**
     * Derived once, at class initialization, from the global system connector's handle.
     */
    public static final DbCatalogIdentity GLOBAL_SYSTEM = DbCatalogIdentity.from(GlobalSystemConnector.CATALOG_HANDLE);
}
