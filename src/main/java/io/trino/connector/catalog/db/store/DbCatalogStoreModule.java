/*
 * A Guice module that wires the database catalog store. It binds the encryption and store configs
 * and provides one Hikari DataSource, a Jdbi on top of it, and the two stores that use it. The
 * catalog store and the scheduler launch store share that one DataSource, so catalog data and
 * launch records use the same database. A catalog store is built only for the POSTGRESQL type,
 * together with a Flyway migration service for its schema location.
 */
package io.trino.connector.catalog.db.store;

import com.google.inject.Binder;
import com.google.inject.Provides;
import com.google.inject.Scopes;
import com.google.inject.Singleton;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import io.airlift.configuration.AbstractConfigurationAwareModule;
import io.airlift.configuration.ConfigBinder;
import io.trino.connector.catalog.db.store.encryption.DefaultEncryptionPropertyService;
import io.trino.connector.catalog.db.store.encryption.EncryptionPropertyConfig;
import io.trino.connector.catalog.db.store.encryption.EncryptionPropertyService;
import io.trino.connector.catalog.db.store.migration.FlywayMigration;
import io.trino.connector.catalog.db.store.migration.FlywayMigrationConfig;

import javax.sql.DataSource;

import org.jdbi.v3.core.Jdbi;
import org.jdbi.v3.sqlobject.SqlObjectPlugin;

public class DbCatalogStoreModule
        extends AbstractConfigurationAwareModule
{
    @Override
    protected void setup(Binder binder)
    {
        ConfigBinder.configBinder(binder).bindConfig(EncryptionPropertyConfig.class);
        ConfigBinder.configBinder(binder).bindConfig(DbCatalogStoreConfig.class);
        binder.bind(EncryptionPropertyService.class).to(DefaultEncryptionPropertyService.class).in(Scopes.SINGLETON);
    }

    @Provides
    @Singleton
    public DataSource createDataSource(DbCatalogStoreConfig storeConfig)
    {
        // Only the URL and credentials are set, so every other pool setting keeps its Hikari
        // default.
        HikariConfig config = new HikariConfig();
        config.setJdbcUrl(storeConfig.getJdbcUrl());
        config.setUsername(storeConfig.getJdbcUsername());
        config.setPassword(storeConfig.getJdbcPassword());
        return new HikariDataSource(config);
    }

    @Singleton
    @Provides
    public Jdbi createJdbi(DataSource dataSource)
    {
        // The SqlObjectPlugin lets onDemand implement the annotated DAO interfaces. Without it,
        // those calls fail.
        return Jdbi.create(dataSource)
                .installPlugin(new SqlObjectPlugin());
    }

    @Singleton
    @Provides
    public DbCatalogStore createCatalogStore(DbCatalogStoreConfig storeConfig, Jdbi jdbi, DataSource dataSource, EncryptionPropertyService encryptionPropertyService)
    {
        if (storeConfig.getType() == DbCatalogStoreType.POSTGRESQL) {
            // Migrations are read from this classpath location, and the migration service is
            // handed to the store manager.
            FlywayMigration migrationService = new FlywayMigration(FlywayMigrationConfig.Builder.of(dataSource).withLocation("db/migration/postgresql_catalog_store").build());
            // An onDemand DAO opens a handle for each call and releases it afterwards, so no
            // connection is held between calls.
            PostgresDbCatalogDao dao = jdbi.onDemand(PostgresDbCatalogDao.class);
            return new PostgresDbCatalogStoreManager(migrationService, dao, encryptionPropertyService);
        }
        // Reached for any type other than POSTGRESQL, including a null type when no URL was
        // configured.
        throw new UnsupportedOperationException("Unsupported db catalog store type: " + storeConfig.getType());
    }

    @Singleton
    @Provides
    public DbCatalogSchedulerLaunchStore catalogSchedulerLaunchStore(Jdbi jdbi)
    {
        // This uses the same Jdbi as the catalog store, so the launch table is read and written in
        // the same database.
        DbCatalogSchedulerDao dbCatalogSchedulerDao = jdbi.onDemand(DbCatalogSchedulerDao.class);
        return new DbCatalogSchedulerStoreManager(dbCatalogSchedulerDao);
    }
}
