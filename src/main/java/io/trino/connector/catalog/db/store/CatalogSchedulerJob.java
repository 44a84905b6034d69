/*
 * Names the scheduled catalog jobs; the name string is what launch rows store and what the
 * last-launch lookup matches on.
 */
package io.trino.connector.catalog.db.store;

public enum CatalogSchedulerJob
{
    CLEANUP_INACTIVE_CATALOG("Cleanup old inactive catalog job");

    private final String name;

    CatalogSchedulerJob(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
