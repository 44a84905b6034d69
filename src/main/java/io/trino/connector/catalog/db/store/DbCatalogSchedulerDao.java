/*
 * A JDBI SQL object over the trino.catalog_scheduler_job_launch table. It inserts a launch, later
 * updates that launch's status and end time by id, and reads launches by job name.
 */
package io.trino.connector.catalog.db.store;

import io.trino.connector.catalog.db.store.model.CatalogSchedulerJobLaunch;

import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.Bind;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;

public interface DbCatalogSchedulerDao
{
    /**
     * Declared as a query, with RETURNING id, so the insert hands back the generated id. The
     * status text is cast to the launch status database type.
     */
    @SqlQuery("""
            INSERT INTO trino.catalog_scheduler_job_launch(name, status, start_time)
            VALUES (:launch.name, :launch.status ::trino.catalog_scheduler_job_launch_status, :launch.startTime)
            RETURNING id
            """)
    @GetGeneratedKeys("id")
    long createCatalogSchedulerLaunch(@BindBean("launch") CatalogSchedulerJobLaunch launch);

    /**
     * Changes only the status and end time, so the launch passed in must already hold the id
     * returned by the insert.
     */
    @SqlUpdate("""
            UPDATE trino.catalog_scheduler_job_launch
            SET status = :launch.status ::trino.catalog_scheduler_job_launch_status,
            end_time = :launch.endTime
            WHERE id = :launch.id
            """)
    void finishCatalogSchedulerLaunch(@BindBean("launch") CatalogSchedulerJobLaunch launch);

    /**
     * Rows are ordered by id descending, and a single-bean return keeps the first row. That is the
     * launch with the highest id, or null when the job name has no rows.
     */
    @SqlQuery("""
            SELECT id, name, status, start_time, end_time
            FROM trino.catalog_scheduler_job_launch
            WHERE name = :schedulerJobName
            ORDER BY id DESC
            """)
    @RegisterBeanMapper(CatalogSchedulerJobLaunch.class)
    CatalogSchedulerJobLaunch getLastCatalogSchedulerLaunch(@Bind("schedulerJobName") String schedulerJobName);
}
