/*
 * Carries the cleanup cutoff, which CatalogCleanupTask computes as now minus the TTL and passes to
 * cleanupInactiveCatalogs.
 */
package io.trino.connector.catalog.db.cleanup;

import java.time.LocalDateTime;

public record CleanupCatalogOptions(
        LocalDateTime dateTimeBefore)
{
}
