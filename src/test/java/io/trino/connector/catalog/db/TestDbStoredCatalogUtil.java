/*
 * Checks the helper rules for numbered catalog versions and the catalog hash. createVersion and
 * parseVersion must round-trip, and a non-numeric version is rejected by parseVersion and reset by
 * sanitizeVersion. Version checks are compared against a catalog handle. The hash test shows the
 * digest depends on the property contents but not on insertion order or version.
 */
package io.trino.connector.catalog.db;

import io.trino.connector.CatalogHandle;
import io.trino.connector.CatalogUtils;
import io.trino.spi.TrinoException;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.catalog.CatalogProperties;
import io.trino.spi.connector.CatalogVersion;
import io.trino.spi.connector.ConnectorName;
import org.junit.jupiter.api.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class TestDbStoredCatalogUtil
{
    @Test
    void testVersions()
    {
        // The number 42 written as a version and parsed back must give 42 again.
        assertThat(DbStoredCatalogUtil.parseVersion(DbStoredCatalogUtil.createVersion(42))).isEqualTo(42);
        assertThatThrownBy(() -> DbStoredCatalogUtil.parseVersion(new CatalogVersion("default")))
                .isInstanceOf(IllegalArgumentException.class)
                .hasMessage("Invalid catalog version: default");

        CatalogProperties system = new CatalogProperties(new CatalogName("c"), new CatalogVersion("system"), new ConnectorName("memory"), Map.of());
        // A non-numeric version such as "system" is replaced by "0", while an already numeric one
        // comes back as the very same object.
        assertThat(CatalogUtils.sanitizeVersion(system).version()).isEqualTo(new CatalogVersion("0"));
        CatalogProperties numbered = new CatalogProperties(new CatalogName("c"), new CatalogVersion("3"), new ConnectorName("memory"), Map.of());
        assertThat(CatalogUtils.sanitizeVersion(numbered)).isSameAs(numbered);

        CatalogHandle handle = CatalogHandle.createRootCatalogHandle(new CatalogName("c"), new CatalogVersion("3"));
        // A null requested version matches any handle, and only a different version such as 4
        // against 3 makes checkCatalogVersion throw.
        assertThat(CatalogUtils.catalogVersionMatches(handle, null)).isTrue();
        assertThat(CatalogUtils.catalogVersionMatches(handle, new CatalogVersion("3"))).isTrue();
        assertThatThrownBy(() -> CatalogUtils.checkCatalogVersion(new CatalogName("c"), handle, new CatalogVersion("4")))
                .isInstanceOf(TrinoException.class)
                .hasMessage("Catalog 'c' of version '4' does not exist");
    }

    @Test
    void testHashIgnoresPropertyOrderAndVersion()
    {
        Map<String, String> ordered = new LinkedHashMap<>();
        ordered.put("a", "1");
        ordered.put("b", "2");
        Map<String, String> reversed = new LinkedHashMap<>();
        reversed.put("b", "2");
        reversed.put("a", "1");
        String hash = DbStoredCatalogUtil.getCatalogHash(new CatalogProperties(new CatalogName("c"), new CatalogVersion("1"), new ConnectorName("memory"), ordered));
        assertThat(hash).hasSize(64);
        // The same entries in reverse insertion order, under version 2 instead of 1, must hash the
        // same, so the hash cannot depend on map iteration order or on the version.
        assertThat(DbStoredCatalogUtil.getCatalogHash(new CatalogProperties(new CatalogName("c"), new CatalogVersion("2"), new ConnectorName("memory"), reversed)))
                .isEqualTo(hash);
        // Changing a single value, b from 2 to 3, must change the hash.
        assertThat(DbStoredCatalogUtil.getCatalogHash(new CatalogProperties(new CatalogName("c"), new CatalogVersion("1"), new ConnectorName("memory"), Map.of("a", "1", "b", "3"))))
                .isNotEqualTo(hash);
    }
}
