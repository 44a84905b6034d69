/*
 * Applies pending schema migrations to the catalog store database using Flyway. migrate builds a
 * Flyway instance from the config on each call and runs it. A FlywayException is logged and then
 * rethrown wrapped in an unchecked exception.
 */
package io.trino.connector.catalog.db.store.migration;

import io.airlift.log.Logger;

import org.flywaydb.core.Flyway;
import org.flywaydb.core.api.FlywayException;
import org.flywaydb.core.api.output.MigrateResult;

public class FlywayMigration implements MigrationService
{
    private static final Logger log = Logger.get(FlywayMigration.class);

    private final FlywayMigrationConfig config;

    public FlywayMigration(FlywayMigrationConfig config)
    {
        this.config = config;
    }

    @Override
    public void migrate()
    {
        try {
            log.info("Performing db catalog store migrations...");
            Flyway flyway = Flyway.configure()
                    .dataSource(config.getDataSource())
                    .locations(config.getLocations().toArray(new String[0]))
                    .baselineOnMigrate(config.isBaselineOnMigrate())
                    .baselineVersion(config.getBaselineVersion())
                    .load();
            MigrateResult migrations = flyway.migrate();
            // The count is zero when the schema is already up to date.
            log.info("Performed %s migrations", migrations.migrationsExecuted);
        }
        catch (FlywayException e) {
            log.error(e, "Error performing db catalog store migrations");
            throw new RuntimeException(e);
        }
    }
}
