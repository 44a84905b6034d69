package io.trino.connector.catalog.db.store;

import io.trino.connector.catalog.db.store.model.CatalogSchedulerJobLaunch;

import java.util.Optional;

/**
 * Persists scheduler job launches. finishLaunch needs the id that createLaunch assigns, and the
 * last-launch lookup is empty when the job never ran.
 */
public interface DbCatalogSchedulerLaunchStore
{
    CatalogSchedulerJobLaunch createLaunch(CatalogSchedulerJobLaunch launch);

    void finishLaunch(CatalogSchedulerJobLaunch launch);

    Optional<CatalogSchedulerJobLaunch> getLastCatalogSchedulerLaunch(String schedulerJobName);
}
