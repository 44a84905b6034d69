/*
 * Holds an immutable record of one catalog version: catalog and connector names, version, a start
 * time, an optional end time and an active flag. Values are fixed by the constructor and only read
 * afterwards.
 */
package io.trino.metadata;

import com.google.common.base.MoreObjects;

import io.trino.spi.catalog.CatalogName;
import io.trino.spi.connector.CatalogVersion;
import io.trino.spi.connector.ConnectorName;

import java.time.LocalDateTime;

import static java.util.Objects.requireNonNull;

public class CatalogSnapshot
{
    private final CatalogName catalogName;
    private final CatalogVersion catalogVersion;
    private final ConnectorName connectorName;
    private final LocalDateTime dateFrom;
    private final LocalDateTime dateTo;
    private final boolean isActive;

    public CatalogSnapshot(CatalogName catalogName, CatalogVersion catalogVersion, ConnectorName connectorName, LocalDateTime dateFrom, LocalDateTime dateTo, boolean isActive)
    {
        // All object arguments except dateTo fail fast with a NullPointerException naming the
        // argument, so their getters never return null.
        this.catalogName = requireNonNull(catalogName, "catalogName is null");
        this.catalogVersion = requireNonNull(catalogVersion, "catalogVersion is null");
        this.connectorName = requireNonNull(connectorName, "connectorName is null");
        this.dateFrom = requireNonNull(dateFrom, "dateFrom is null");
        // Stored unchecked, so dateTo may be null; isActive is kept as given and is not derived
        // from either date.
        this.dateTo = dateTo;
        this.isActive = isActive;
    }

    public CatalogName getCatalogName()
    {
        return catalogName;
    }

    public ConnectorName getConnectorName()
    {
        return connectorName;
    }

    public CatalogVersion getCatalogVersion()
    {
        return catalogVersion;
    }

    public LocalDateTime getDateFrom()
    {
        return dateFrom;
    }

    public LocalDateTime getDateTo()
    {
        // May return null, since the constructor accepts a null dateTo.
        return dateTo;
    }

    public boolean isActive()
    {
        return isActive;
    }

    @Override
    public String toString()
    {
        // Lists every field in declaration order, printing a null dateTo as null.
        return MoreObjects.toStringHelper(this)
                .add("catalogName", catalogName)
                .add("catalogVersion", catalogVersion)
                .add("connectorName", connectorName)
                .add("dateFrom", dateFrom)
                .add("dateTo", dateTo)
                .add("isActive", isActive)
                .toString();
    }
}
