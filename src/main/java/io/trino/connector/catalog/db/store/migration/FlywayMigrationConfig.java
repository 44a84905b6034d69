/*
 * Immutable settings for a Flyway migration run: the data source, the script locations, and the
 * baseline options. Instances come only from the nested Builder. Builder.of requires a data
 * source, withLocation can be called repeatedly to add locations, and build rejects a builder with
 * no locations.
 */
package io.trino.connector.catalog.db.store.migration;

import com.google.common.base.Preconditions;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.sql.DataSource;

public class FlywayMigrationConfig
{
    private final DataSource dataSource;
    private final Set<String> locations;
    private final String baselineVersion;
    private final boolean baselineOnMigrate;

    private FlywayMigrationConfig(DataSource dataSource, Set<String> locations, String baselineVersion, boolean baselineOnMigrate)
    {
        this.dataSource = dataSource;
        this.locations = locations;
        this.baselineVersion = baselineVersion;
        this.baselineOnMigrate = baselineOnMigrate;
    }

    public DataSource getDataSource()
    {
        return dataSource;
    }

    public Set<String> getLocations()
    {
        return locations;
    }

    public String getBaselineVersion()
    {
        return baselineVersion;
    }

    public boolean isBaselineOnMigrate()
    {
        return baselineOnMigrate;
    }

    public static final class Builder
    {
        private final DataSource dataSource;
        /**
         * A set, so the same location added twice is kept once and the order of addition is not
         * kept.
         */
        private final Set<String> locations = new HashSet<>();
        /**
         * When baselineOnMigrate is on, Flyway treats an existing schema with no migration history
         * as already at this version, so only later scripts run on it.
         */
        private String baselineVersion = "0";
        private boolean baselineOnMigrate = true;

        private Builder(DataSource dataSource)
        {
            this.dataSource = dataSource;
        }

        public static Builder of(DataSource dataSource)
        {
            // The data source is checked here, so build never has to check it.
            return new Builder(Objects.requireNonNull(dataSource, "dataSource must be defined."));
        }

        public Builder withLocation(String value)
        {
            this.locations.add(value);
            return this;
        }

        public Builder withBaselineVersion(String value)
        {
            this.baselineVersion = value;
            return this;
        }

        public Builder withBaselineOnMigrate(boolean value)
        {
            this.baselineOnMigrate = value;
            return this;
        }

        public FlywayMigrationConfig build()
        {
            // At least one withLocation call must come before build, or it throws
            // IllegalArgumentException.
            Preconditions.checkArgument(!this.locations.isEmpty(), "locations must be defined.");
            return new FlywayMigrationConfig(dataSource, locations, baselineVersion, baselineOnMigrate);
        }
    }
}
