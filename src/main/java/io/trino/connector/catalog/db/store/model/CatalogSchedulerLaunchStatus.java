/*
 * States a catalog scheduler launch can be in.
 */
package io.trino.connector.catalog.db.store.model;

public enum CatalogSchedulerLaunchStatus
{
    RUNNING,
    FAILED,
    FINISHED
}
