/*
 * Contract between the engine and whatever keeps its catalogs. The six abstract methods cover
 * listing, reading, creating and dropping, and every manager has to provide them. The version
 * methods cover reading one version's properties or snapshots, listing active catalogs, altering,
 * restoring and migrating. They default to throwing TrinoException with NOT_SUPPORTED, so a
 * manager overrides only the ones it backs. NO_CATALOGS is a ready-made empty manager.
 */
package io.trino.metadata;

import io.trino.connector.CatalogHandle;
import io.trino.spi.TrinoException;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.catalog.CatalogProperties;
import io.trino.spi.connector.CatalogVersion;
import io.trino.spi.connector.ConnectorName;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import static io.trino.spi.StandardErrorCode.NOT_SUPPORTED;

/**
 * The fork's version of the engine's catalog manager, with the members of the versioned catalog
 * store. Catalog managers without versions answer NOT_SUPPORTED for those.
 */
public interface CatalogManager
{
    /**
     * A stateless shared constant: reads return empty sets and Optionals, create and drop throw,
     * and the version defaults also throw because it does not override them.
     */
    CatalogManager NO_CATALOGS = new CatalogManager()
    {
        @Override
        public Set<CatalogName> getCatalogNames()
        {
            return Set.of();
        }

        @Override
        public Optional<Catalog> getCatalog(CatalogName catalogName)
        {
            return Optional.empty();
        }

        @Override
        public Optional<CatalogProperties> getCatalogProperties(CatalogHandle catalogHandle)
        {
            return Optional.empty();
        }

        @Override
        public Set<CatalogHandle> getReachableDynamicCatalogs()
        {
            return Set.of();
        }

        @Override
        public void createCatalog(CatalogName catalogName, ConnectorName connectorName, Map<String, String> properties, boolean notExists)
        {
            throw new TrinoException(NOT_SUPPORTED, "Create catalog is not supported");
        }

        @Override
        public void dropCatalog(CatalogName catalogName, boolean exists)
        {
            throw new TrinoException(NOT_SUPPORTED, "Drop catalog is not supported");
        }
    };

    Set<CatalogName> getCatalogNames();

    Optional<Catalog> getCatalog(CatalogName catalogName);

    Optional<CatalogProperties> getCatalogProperties(CatalogHandle catalogHandle);

    Set<CatalogHandle> getReachableDynamicCatalogs();

    void createCatalog(CatalogName catalogName, ConnectorName connectorName, Map<String, String> properties, boolean notExists);

    void dropCatalog(CatalogName catalogName, boolean exists);

    /**
     * The tests pass a null version to the database manager to read the active version; this
     * default ignores both arguments and throws.
     */
    default CatalogProperties getCatalogProperties(CatalogName catalogName, CatalogVersion catalogVersion)
    {
        throw new TrinoException(NOT_SUPPORTED, "Catalog versions are not supported");
    }

    /**
     * The tests show the database manager returning these newest first with only the first one
     * active, and throwing for a name never stored.
     */
    default Collection<CatalogSnapshot> getCatalogSnapshots(CatalogName catalogName)
    {
        throw new TrinoException(NOT_SUPPORTED, "Catalog versions are not supported");
    }

    default Set<CatalogHandle> getActiveCatalogs()
    {
        throw new TrinoException(NOT_SUPPORTED, "Catalog versions are not supported");
    }

    default void setCatalogProperties(CatalogName catalogName, Map<String, String> properties)
    {
        throw new TrinoException(NOT_SUPPORTED, "Alter catalog is not supported");
    }

    /**
     * In the tests, restoring version 1 of a catalog at version 2 stores its properties as a new
     * version 3 rather than reactivating 1.
     */
    default void setCatalogPropertiesFromVersion(CatalogName catalogName, CatalogVersion catalogVersion)
    {
        throw new TrinoException(NOT_SUPPORTED, "Alter catalog is not supported");
    }

    /**
     * The tests show all migrating every file catalog with no name given, and notExists keeping an
     * already stored catalog unchanged.
     */
    default void migrateCatalog(CatalogName catalogName, boolean notExists, boolean all)
    {
        throw new TrinoException(NOT_SUPPORTED, "Migrate catalog is not supported");
    }
}
