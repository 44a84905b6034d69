package io.trino.connector.catalog.db;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Scopes;

import io.airlift.configuration.AbstractConfigurationAwareModule;
import io.trino.connector.ConnectorServicesProvider;
import io.trino.connector.DefaultCatalogFactory;
import io.trino.connector.LazyCatalogFactory;
import io.trino.connector.WorkerDynamicCatalogManager;
import io.trino.connector.system.GlobalSystemConnector;
import io.trino.metadata.CatalogManager;

public class WorkerDbCatalogManagerModule
        extends AbstractConfigurationAwareModule
{
    @Override
    protected void setup(Binder binder)
    {
        // On workers, CatalogManager is a no-op implementation; WorkerDynamicCatalogManager supplies
        // the connector services.
        binder.bind(CatalogManager.class).to(WorkerDynamicCatalogManager.NoOpWorkerCatalogManager.class).in(Scopes.SINGLETON);
        binder.bind(WorkerDynamicCatalogManager.class).in(Scopes.SINGLETON);
        // Linked to the singleton, so this resolves to the same WorkerDynamicCatalogManager that
        // WorkerLazyRegister receives.
        binder.bind(ConnectorServicesProvider.class).to(WorkerDynamicCatalogManager.class).in(Scopes.SINGLETON);
        // Eager, so the factory and system connector are wired when the injector is created.
        binder.bind(WorkerLazyRegister.class).asEagerSingleton();
    }

    /**
     * Satisfies `LazyCatalogFactory` and registers `GlobalSystemConnector`.
     * Ensures dependencies are met during injection.
     */
    private static class WorkerLazyRegister
    {
        @Inject
        public WorkerLazyRegister(
                DefaultCatalogFactory defaultCatalogFactory,
                LazyCatalogFactory lazyCatalogFactory,
                WorkerDynamicCatalogManager catalogManager,
                GlobalSystemConnector globalSystemConnector)
        {
            lazyCatalogFactory.setCatalogFactory(defaultCatalogFactory);
            catalogManager.registerGlobalSystemConnector(globalSystemConnector);
        }
    }
}
