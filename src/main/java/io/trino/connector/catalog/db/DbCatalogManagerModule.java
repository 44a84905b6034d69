/*
 * Picks catalog wiring by node role: coordinators get the DB catalog store plus the coordinator
 * manager module, while workers get only the worker module and no catalog store.
 */
package io.trino.connector.catalog.db;

import com.google.inject.Binder;

import io.airlift.configuration.AbstractConfigurationAwareModule;
import io.trino.connector.catalog.db.store.DbCatalogStoreModule;
import io.trino.server.ServerConfig;

public class DbCatalogManagerModule
        extends AbstractConfigurationAwareModule
{
    @Override
    protected void setup(Binder binder)
    {
        ServerConfig serverConfig = buildConfigObject(ServerConfig.class);
        if (serverConfig.isCoordinator()) {
            install(new DbCatalogStoreModule());
            install(new CoordinatorDbCatalogManagerModule());
        } else {
            install(new WorkerDbCatalogManagerModule());
        }
    }
}
