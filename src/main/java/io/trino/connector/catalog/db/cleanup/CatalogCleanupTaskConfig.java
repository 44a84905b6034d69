/*
 * Holds the cleanup task settings, bound from the db.catalog.cleanup properties: enabled by
 * default, runs every 30 days, and removes catalogs inactive for longer than 365 days.
 */
package io.trino.connector.catalog.db.cleanup;

import io.airlift.configuration.Config;
import io.airlift.units.Duration;
import io.airlift.units.MinDuration;

import jakarta.validation.constraints.NotNull;

import java.util.concurrent.TimeUnit;

public class CatalogCleanupTaskConfig
{
    private boolean enabled = true;
    private Duration cleanupInterval = new Duration(30, TimeUnit.DAYS);
    private Duration catalogTtl = new Duration(365, TimeUnit.DAYS);

    public boolean isEnabled()
    {
        return enabled;
    }

    @Config("db.catalog.cleanup.enabled")
    public CatalogCleanupTaskConfig setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    /**
     * Both durations must be non-null and at least one second, and airlift configuration
     * validation checks this on the getters.
     */
    @MinDuration("1s")
    @NotNull
    public Duration getCleanupInterval()
    {
        return cleanupInterval;
    }

    @Config("db.catalog.cleanup.cleanup-interval")
    public CatalogCleanupTaskConfig setCleanupInterval(Duration interval)
    {
        this.cleanupInterval = interval;
        return this;
    }

    @MinDuration("1s")
    @NotNull
    public Duration getCatalogTtl()
    {
        return catalogTtl;
    }

    /**
     * CatalogCleanupTask subtracts this TTL from the current time to get the cleanup cutoff.
     */
    @Config("db.catalog.cleanup.old-version-catalog-ttl")
    public CatalogCleanupTaskConfig setCatalogTtl(Duration catalogTtl)
    {
        this.catalogTtl = catalogTtl;
        return this;
    }
}
