/*
 * Mutable bean for one stored catalog version. The no-argument constructor and the setters let it
 * be filled field by field from a stored row, while the two-argument constructor builds a new
 * version with a start date set and id, version, dateTo and active left at their defaults.
 */
package io.trino.connector.catalog.db.store.model;

import com.google.common.base.MoreObjects;

import io.trino.connector.catalog.db.DbStoredCatalogUtil;

import java.time.LocalDateTime;

/**
 * Persisted row for one version of a catalog; a new row starts inactive, dated now.
 */
public class Catalog
{
    /**
     * Boxed, so null means no id is set yet; the two-argument constructor leaves it null.
     */
    private Long id;

    private String name;

    /**
     * Primitive, so a new object has version 0 until setVersion is called.
     */
    private long version;

    private String connectorName;

    private LocalDateTime dateFrom;

    /**
     * Left null by both constructors.
     */
    private LocalDateTime dateTo;

    /**
     * False by default, so a row from the two-argument constructor starts inactive.
     */
    private boolean active;

    public Catalog() {}

    /**
     * dateFrom is read from the clock in DbStoredCatalogUtil at construction, so it records when
     * the object was built, not when it was stored.
     */
    public Catalog(String name, String connectorName)
    {
        this.name = name;
        this.connectorName = connectorName;
        this.dateFrom = LocalDateTime.now(DbStoredCatalogUtil.SYSTEM_CLOCK);
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public long getVersion()
    {
        return version;
    }

    public void setVersion(long version)
    {
        this.version = version;
    }

    public String getConnectorName()
    {
        return connectorName;
    }

    public void setConnectorName(String connectorName)
    {
        this.connectorName = connectorName;
    }

    public LocalDateTime getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom(LocalDateTime dateFrom)
    {
        this.dateFrom = dateFrom;
    }

    public LocalDateTime getDateTo()
    {
        return dateTo;
    }

    public void setDateTo(LocalDateTime dateTo)
    {
        this.dateTo = dateTo;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * Column is_active, as returned by RETURNING *.
     */
    public void setIsActive(boolean active)
    {
        // Writes the same field as setActive, so either setter name fills it.
        this.active = active;
    }

    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("version", version)
                .add("connectorName", connectorName)
                .add("dateFrom", dateFrom)
                .add("dateTo", dateTo)
                .add("active", active)
                .toString();
    }
}
