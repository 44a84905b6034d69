/*
 * Controls whether catalogs are periodically re-synced from the database and how often. Syncing is
 * on by default, every 60 seconds. Validation on the getter rejects a null interval or one shorter
 * than one second.
 */
package io.trino.connector.catalog.db.sync;

import io.airlift.configuration.Config;
import io.airlift.units.Duration;
import io.airlift.units.MinDuration;

import jakarta.validation.constraints.NotNull;

import java.util.concurrent.TimeUnit;

public class DbCatalogSyncConfig
{
    private Duration syncInterval = new Duration(60, TimeUnit.SECONDS);
    private boolean enabled = true;

    public boolean isEnabled()
    {
        return enabled;
    }

    @Config("db.catalog.sync.enabled")
    public DbCatalogSyncConfig setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    @Config("db.catalog.sync.sync-interval")
    public DbCatalogSyncConfig setSyncInterval(Duration syncInterval)
    {
        this.syncInterval = syncInterval;
        return this;
    }

    @MinDuration("1s")
    @NotNull
    public Duration getSyncInterval()
    {
        return syncInterval;
    }
}
