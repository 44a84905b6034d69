/*
 * Bean for one run of a named scheduler job. The one-argument constructor opens a run as RUNNING
 * with its start time read from the clock in DbStoredCatalogUtil, and setStatus and setEndTime
 * record how it ended. The no-argument constructor and the setters let a stored row be filled in
 * field by field.
 */
package io.trino.connector.catalog.db.store.model;

import com.google.common.base.MoreObjects;

import io.trino.connector.catalog.db.DbStoredCatalogUtil;

import java.time.LocalDateTime;

/**
 * Persisted record of one scheduler job run; a new launch starts RUNNING, now.
 */
public class CatalogSchedulerJobLaunch
{
    /**
     * Boxed, so null until set; the one-argument constructor leaves it null.
     */
    private Long id;

    private String name;

    private CatalogSchedulerLaunchStatus status;

    private LocalDateTime startTime;

    /**
     * Left null by both constructors; the tests expect a finished launch to have an end time no
     * earlier than its start.
     */
    private LocalDateTime endTime;

    public CatalogSchedulerJobLaunch() {}

    /**
     * Name, status and start are set together, so a new launch is never without a status.
     */
    public CatalogSchedulerJobLaunch(String name)
    {
        this.name = name;
        this.status = CatalogSchedulerLaunchStatus.RUNNING;
        this.startTime = LocalDateTime.now(DbStoredCatalogUtil.SYSTEM_CLOCK);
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

    public CatalogSchedulerLaunchStatus getStatus()
    {
        return status;
    }

    public void setStatus(CatalogSchedulerLaunchStatus status)
    {
        this.status = status;
    }

    public LocalDateTime getStartTime()
    {
        return startTime;
    }

    public void setStartTime(LocalDateTime startTime)
    {
        this.startTime = startTime;
    }

    public LocalDateTime getEndTime()
    {
        return endTime;
    }

    public void setEndTime(LocalDateTime endTime)
    {
        this.endTime = endTime;
    }

    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("status", status)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .toString();
    }
}
