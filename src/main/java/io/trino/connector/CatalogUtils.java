package io.trino.connector;

import io.trino.spi.StandardErrorCode;
import io.trino.spi.TrinoException;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.catalog.CatalogProperties;
import io.trino.spi.connector.CatalogVersion;

import java.util.Objects;

/**
 * Both methods below treat a version of "default" or "system" as "0", so a sanitized version and a
 * handle version compare the same way.
 */
public final class CatalogUtils
{
    private CatalogUtils() {}

    /**
     * Sanitize the catalog version by setting the version to 0 when it is "default" or "system".
     *
     * @param properties the catalog properties
     * @return a new CatalogProperties object with the sanitized version
     */
    public static CatalogProperties sanitizeVersion(CatalogProperties properties)
    {
        Objects.requireNonNull(properties, "properties is null");
        String version = properties.version().toString();
        // Example: a catalog at version "system" comes back as a new object at version "0" with
        // the same name, connector and properties.
        if ("default".equals(version) || "system".equals(version)) {
            return new CatalogProperties(
                    properties.name(),
                    new CatalogVersion("0"),
                    properties.connectorName(),
                    properties.properties());
        }
        // Any other version returns the very same instance, not a copy.
        return properties;
    }

    /**
     * Check if the catalog version matches the expected version. If not, throw an exception.
     *
     * @param catalogName the name of the catalog
     * @param catalogHandle the handle of the catalog
     * @param catalogVersion the expected catalog version
     * @throws TrinoException if the catalog version does not match
     */
    public static void checkCatalogVersion(CatalogName catalogName, CatalogHandle catalogHandle, CatalogVersion catalogVersion)
    {
        // A null expected version never throws, because catalogVersionMatches treats it as a
        // match.
        if (!catalogVersionMatches(catalogHandle, catalogVersion)) {
            throw new TrinoException(StandardErrorCode.CATALOG_NOT_FOUND, "Catalog '%s' of version '%s' does not exist".formatted(catalogName, catalogVersion));
        }
    }

    /**
     * Check if the catalog version matches the expected version.
     *
     * @param catalogHandle the handle of the catalog
     * @param catalogVersion the expected catalog version
     * @return true if the catalog version matches, false otherwise
     */
    public static boolean catalogVersionMatches(CatalogHandle catalogHandle, CatalogVersion catalogVersion)
    {
        Objects.requireNonNull(catalogHandle, "catalogHandle is null");
        // A null version means no specific version is asked for, so any handle matches.
        if (catalogVersion == null) {
            return true;
        }
        String expectedVersion = catalogHandle.getVersion().toString();
        // A handle at "default" matches a requested "0", but not a requested "default" or
        // "system".
        if ("default".equals(expectedVersion) || "system".equals(expectedVersion)) {
            expectedVersion = "0";
        }
        return expectedVersion.equals(catalogVersion.toString());
    }
}
