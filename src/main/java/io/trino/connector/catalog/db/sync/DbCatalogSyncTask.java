/*
 * Periodically re-syncs catalogs from the database on a single daemon thread. start runs after
 * construction and schedules syncCatalogs only when syncing is enabled. shutdown runs before
 * destruction and stops the executor. The executor's state is exposed through JMX.
 */
package io.trino.connector.catalog.db.sync;

import com.google.inject.Inject;

import io.airlift.concurrent.ThreadPoolExecutorMBean;
import io.airlift.concurrent.Threads;
import io.airlift.log.Logger;
import io.airlift.units.Duration;
import io.trino.connector.catalog.db.DbConnectorServicesProvider;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.weakref.jmx.Managed;
import org.weakref.jmx.Nested;

public class DbCatalogSyncTask
{
    private static final Logger log = Logger.get(DbCatalogSyncTask.class);

    private final AtomicBoolean started = new AtomicBoolean();
    /**
     * Created even when syncing is disabled, so the JMX bean always has an executor to report on.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, Threads.daemonThreadsNamed("db-catalog-sync"));
    private final ThreadPoolExecutorMBean executorMBean = new ThreadPoolExecutorMBean(executor);
    private final DbConnectorServicesProvider dbConnectorServicesProvider;
    private final boolean enabled;
    private final Duration syncInterval;

    @Inject
    public DbCatalogSyncTask(
            DbCatalogSyncConfig dbCatalogSyncConfig,
            DbConnectorServicesProvider dbConnectorServicesProvider)
    {
        this.dbConnectorServicesProvider = dbConnectorServicesProvider;
        this.enabled = dbCatalogSyncConfig.isEnabled();
        this.syncInterval = dbCatalogSyncConfig.getSyncInterval();
    }

    @PostConstruct
    public void start()
    {
        // The getAndSet makes a second start call a no-op, so the job is never scheduled twice.
        if (enabled && !started.getAndSet(true)) {
            // With a fixed delay on one thread, each run starts a full interval after the previous
            // one ends, so runs never overlap. The first run also waits one interval: with the
            // default, the first sync is 60 seconds after start.
            executor.scheduleWithFixedDelay(() -> {
                try {
                    dbConnectorServicesProvider.syncCatalogs();
                }
                catch (Throwable e) {
                    log.warn(e, "Failed to sync catalogs from db");
                }
            }, syncInterval.toMillis(), syncInterval.toMillis(), TimeUnit.MILLISECONDS);
        }
    }

    @PreDestroy
    public void shutdown()
    {
        // Interrupts a running sync and discards pending runs rather than waiting for them.
        executor.shutdownNow();
    }

    @Managed
    @Nested
    public ThreadPoolExecutorMBean getExecutor()
    {
        return executorMBean;
    }
}
