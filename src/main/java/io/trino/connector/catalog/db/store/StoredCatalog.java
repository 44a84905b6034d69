/*
 * Read view of one stored catalog: its name, connector properties, and creation time.
 */
package io.trino.connector.catalog.db.store;

import io.trino.spi.catalog.CatalogName;
import io.trino.spi.catalog.CatalogProperties;

import java.time.LocalDateTime;

public interface StoredCatalog
{
    CatalogName name();

    CatalogProperties loadProperties();

    LocalDateTime dateCreated();
}
