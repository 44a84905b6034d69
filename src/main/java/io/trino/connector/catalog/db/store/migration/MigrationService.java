/*
 * Brings the catalog store's database schema up to date.
 */
package io.trino.connector.catalog.db.store.migration;

public interface MigrationService
{
    void migrate();
}
