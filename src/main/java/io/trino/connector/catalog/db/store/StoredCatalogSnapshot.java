/*
 * One stored catalog version without its properties: name, version, connector, the dateFrom to
 * dateTo period, and active flag.
 */
package io.trino.connector.catalog.db.store;

import io.trino.spi.catalog.CatalogName;
import io.trino.spi.connector.CatalogVersion;
import io.trino.spi.connector.ConnectorName;

import java.time.LocalDateTime;

public interface StoredCatalogSnapshot
{
    CatalogName name();

    CatalogVersion version();

    ConnectorName connectorName();

    LocalDateTime dateFrom();

    LocalDateTime dateTo();

    boolean isActive();
}
