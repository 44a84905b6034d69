/*
 * Implements the launch store over the JDBI DAO, logging each call and turning the DAO's nullable
 * lookup result into an Optional.
 */
package io.trino.connector.catalog.db.store;

import io.airlift.log.Logger;
import io.trino.connector.catalog.db.store.model.CatalogSchedulerJobLaunch;

import java.util.Optional;

public class DbCatalogSchedulerStoreManager
        implements DbCatalogSchedulerLaunchStore
{
    private static final Logger log = Logger.get(DbCatalogSchedulerStoreManager.class);

    private final DbCatalogSchedulerDao dao;

    public DbCatalogSchedulerStoreManager(DbCatalogSchedulerDao dao)
    {
        this.dao = dao;
    }

    @Override
    public CatalogSchedulerJobLaunch createLaunch(CatalogSchedulerJobLaunch catalogSchedulerJobLaunch)
    {
        // The generated id is written back into the same object the caller passed in and gets
        // returned, so the caller's reference now carries the id that the later update matches on.
        long catalogSchedulerLaunchId = dao.createCatalogSchedulerLaunch(catalogSchedulerJobLaunch);
        catalogSchedulerJobLaunch.setId(catalogSchedulerLaunchId);

        log.info("Added catalog scheduler launch: %s", catalogSchedulerJobLaunch);

        return catalogSchedulerJobLaunch;
    }

    @Override
    public void finishLaunch(CatalogSchedulerJobLaunch launch)
    {
        dao.finishCatalogSchedulerLaunch(launch);

        log.info("Finished catalog scheduler launch: %s", launch);
    }

    @Override
    public Optional<CatalogSchedulerJobLaunch> getLastCatalogSchedulerLaunch(String schedulerJobName)
    {
        // The DAO yields null when no launch has the name, and ofNullable turns that into an empty
        // Optional.
        Optional<CatalogSchedulerJobLaunch> lastCatalogSchedulerLaunch = Optional.ofNullable(dao.getLastCatalogSchedulerLaunch(schedulerJobName));
        log.info("Got last '%s': %s", schedulerJobName, lastCatalogSchedulerLaunch);

        return lastCatalogSchedulerLaunch;
    }
}
