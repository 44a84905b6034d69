/*
 * Runs a periodic cleanup that removes inactive catalogs older than a configured TTL and records
 * each run as a launch row in the scheduler launch store. At startup it schedules cleanupCatalogs
 * on one daemon thread with a fixed delay. The first delay comes from the last recorded launch, so
 * a restart does not reset the interval. Each run records a launch, computes the cutoff as now
 * minus the TTL, and delegates to the connector services provider. It then marks the launch
 * FINISHED or FAILED; shutdown stops the executor, and JMX exposes its statistics.
 */
package io.trino.connector.catalog.db.cleanup;

import com.google.inject.Inject;

import io.airlift.concurrent.ThreadPoolExecutorMBean;
import io.airlift.concurrent.Threads;
import io.airlift.log.Logger;
import io.airlift.units.Duration;
import io.trino.connector.catalog.db.DbConnectorServicesProvider;
import io.trino.connector.catalog.db.DbStoredCatalogUtil;
import io.trino.connector.catalog.db.store.CatalogSchedulerJob;
import io.trino.connector.catalog.db.store.DbCatalogSchedulerLaunchStore;
import io.trino.connector.catalog.db.store.model.CatalogSchedulerJobLaunch;
import io.trino.connector.catalog.db.store.model.CatalogSchedulerLaunchStatus;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;

import java.time.LocalDateTime;
import java.util.Optional;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.weakref.jmx.Managed;
import org.weakref.jmx.Nested;

public class CatalogCleanupTask
{
    private static final Logger log = Logger.get(CatalogCleanupTask.class);
    /**
     * Makes start idempotent: a second call sees true and schedules nothing, so the job is never
     * scheduled twice.
     */
    private final AtomicBoolean started = new AtomicBoolean();
    /**
     * A single thread means runs never overlap, and with a fixed delay the next run starts only
     * after the previous one returns. The daemon thread does not keep the JVM alive.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, Threads.daemonThreadsNamed("old-version-catalog-cleanup"));
    private final ThreadPoolExecutorMBean executorMBean = new ThreadPoolExecutorMBean(executor);
    private final DbConnectorServicesProvider connectorServicesProvider;
    private final DbCatalogSchedulerLaunchStore schedulerLaunchStore;
    private final boolean enabled;
    private final Duration cleanupInterval;
    private final Duration catalogTtl;

    @Inject
    public CatalogCleanupTask(DbConnectorServicesProvider connectorServicesProvider, DbCatalogSchedulerLaunchStore schedulerLaunchStore, CatalogCleanupTaskConfig catalogCleanupTaskConfig)
    {
        this.connectorServicesProvider = connectorServicesProvider;
        this.schedulerLaunchStore = schedulerLaunchStore;
        this.enabled = catalogCleanupTaskConfig.isEnabled();
        this.cleanupInterval = catalogCleanupTaskConfig.getCleanupInterval();
        this.catalogTtl = catalogCleanupTaskConfig.getCatalogTtl();
    }

    @PostConstruct
    public void start()
    {
        // When disabled, nothing is scheduled, but cleanupCatalogs can still be called directly.
        if (enabled && !started.getAndSet(true)) {
            executor.scheduleWithFixedDelay(() -> {
                try {
                    cleanupCatalogs();
                }
                catch (Throwable e) {
                    // ignore to avoid getting unscheduled
                    log.warn(e, "Failed to cleanup old inactive catalogs");
                }
            }, calcInitialDelay(), cleanupInterval.toMillis(), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Measures the first delay from the start time of the last recorded launch. With a 30-day
     * interval, a launch that started 10 days ago gives 20 days, and one that started 40 days ago
     * gives 0, so the job runs immediately. With no launch recorded, the delay is the full
     * interval. Failed runs also leave a launch row, so they count as the last run too.
     */
    private long calcInitialDelay()
    {
        Optional<CatalogSchedulerJobLaunch> lastCatalogSchedulerLaunchOpt = schedulerLaunchStore.getLastCatalogSchedulerLaunch(CatalogSchedulerJob.CLEANUP_INACTIVE_CATALOG.getName());
        if (lastCatalogSchedulerLaunchOpt.isPresent()) {
            LocalDateTime lastRunTime = lastCatalogSchedulerLaunchOpt.get().getStartTime();
            // If the stored start time lies after now, elapsed is negative and the delay comes out
            // longer than the interval.
            long elapsed = java.time.Duration.between(lastRunTime, LocalDateTime.now(DbStoredCatalogUtil.SYSTEM_CLOCK)).toMillis();
            return Math.max(0L, cleanupInterval.toMillis() - elapsed);
        }

        return cleanupInterval.toMillis();
    }

    @PreDestroy
    public void shutdown()
    {
        // Interrupts a cleanup in progress and drops every pending run.
        executor.shutdownNow();
    }

    /**
     * The launch row is created before any work, so even a run that fails leaves a record. The
     * exception is rethrown wrapped, and the scheduled wrapper in start logs it so later runs
     * still happen.
     */
    public void cleanupCatalogs()
    {
        CatalogSchedulerJobLaunch catalogSchedulerJobLaunch = schedulerLaunchStore.createLaunch(new CatalogSchedulerJobLaunch(CatalogSchedulerJob.CLEANUP_INACTIVE_CATALOG.getName()));
        // With a 365-day TTL, the cutoff is 365 days before the current time on the shared system
        // clock.
        LocalDateTime dateTimeBefore = LocalDateTime.now(DbStoredCatalogUtil.SYSTEM_CLOCK).minus(catalogTtl.toJavaTime());
        CleanupCatalogOptions cleanupCatalogOptions = new CleanupCatalogOptions(dateTimeBefore);

        try {
            connectorServicesProvider.cleanupInactiveCatalogs(cleanupCatalogOptions);
            log.info("Cleaned up inactive catalogs until dateTo: %s finished successfully. ttl: %s", cleanupCatalogOptions.dateTimeBefore(), catalogTtl);
            finishLaunch(catalogSchedulerJobLaunch, CatalogSchedulerLaunchStatus.FINISHED);
        }
        catch (Exception e) {
            log.error(e, "Error cleaning up inactive catalogs");
            // The FAILED status is stored before rethrowing, so the launch row does not stay
            // without an end time.
            finishLaunch(catalogSchedulerJobLaunch, CatalogSchedulerLaunchStatus.FAILED);
            throw new RuntimeException(e);
        }
    }

    /**
     * Updates the launch object returned by createLaunch, which carries the generated id that the
     * store's update matches on.
     */
    private void finishLaunch(CatalogSchedulerJobLaunch cleanupLaunch, CatalogSchedulerLaunchStatus status)
    {
        cleanupLaunch.setStatus(status);
        cleanupLaunch.setEndTime(LocalDateTime.now(DbStoredCatalogUtil.SYSTEM_CLOCK));

        schedulerLaunchStore.finishLaunch(cleanupLaunch);
    }

    @Managed
    @Nested
    public ThreadPoolExecutorMBean getExecutor()
    {
        return executorMBean;
    }
}
