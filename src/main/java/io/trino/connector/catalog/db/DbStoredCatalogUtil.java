package io.trino.connector.catalog.db;

import com.google.common.hash.Hashing;

import io.airlift.log.Logger;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.catalog.CatalogProperties;
import io.trino.spi.connector.CatalogVersion;
import io.trino.spi.connector.ConnectorName;

import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.Map;
import java.util.TreeMap;

public final class DbStoredCatalogUtil
{
    private static final Logger log = Logger.get(DbStoredCatalogUtil.class);
    public static final Clock SYSTEM_CLOCK = Clock.systemUTC();
    private static final String ATTR_DELIMITER = ";";

    private DbStoredCatalogUtil() {}

    public static CatalogVersion createVersion(long version)
    {
        return new CatalogVersion(String.valueOf(version));
    }

    public static long parseVersion(CatalogVersion version)
    {
        try {
            // Versions are decimal long text, e.g. "42" gives 42. "default" is logged and rethrown
            // as IllegalArgumentException.
            return Long.parseLong(version.toString());
        }
        catch (NumberFormatException e) {
            log.error(e, "Failed to parse catalog version");
            throw new IllegalArgumentException("Invalid catalog version: " + version);
        }
    }

    /**
     * Generate a hash string of the catalog properties
     *
     * @param catalogProperties the catalog properties
     * @return the SHA256 hash string of the catalog properties
     */
    public static String getCatalogHash(CatalogProperties catalogProperties)
    {
        CatalogName catalogName = catalogProperties.name();
        ConnectorName connectorName = catalogProperties.connectorName();
        // Add the properties to the TreeMap to ensure the properties are sorted
        // by key for computing the hash
        Map<String, String> properties = new TreeMap<>(catalogProperties.properties());
        // Example: catalog "a", connector "b", properties {x=1, y=2} hashes the text "a;b;{x=1,
        // y=2}".
        String catalogStr = catalogName.toString() + ATTR_DELIMITER +
                connectorName.toString() + ATTR_DELIMITER +
                properties;
        // Gives 64 lowercase hex characters.
        return Hashing.sha256().hashString(catalogStr, StandardCharsets.UTF_8).toString();
    }
}
