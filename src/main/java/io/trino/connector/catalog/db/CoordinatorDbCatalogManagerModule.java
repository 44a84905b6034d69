/*
 * Wires the coordinator's catalog management: a file-backed CatalogStore qualified by
 * ForFileStore, one CoordinatorDbCatalogManager singleton exposed as CatalogManager and both
 * connector-services interfaces, configured cleanup, sync and prune tasks (the first two exported
 * to JMX), and the data definition handlers for SetCatalogProperties and MigrateCatalog.
 * CoordinatorLazyRegister runs at injector creation to finish wiring that plain bindings cannot
 * express.
 */
package io.trino.connector.catalog.db;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Scopes;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.MapBinder;

import io.airlift.configuration.AbstractConfigurationAwareModule;
import io.airlift.configuration.ConfigBinder;
import io.airlift.units.Duration;
import io.trino.connector.CatalogPruneTask;
import io.trino.connector.CatalogPruneTaskConfig;
import io.trino.connector.ConnectorServicesProvider;
import io.trino.connector.DefaultCatalogFactory;
import io.trino.connector.FileCatalogStore;
import io.trino.connector.FileCatalogStoreConfig;
import io.trino.connector.ForCatalogPrune;
import io.trino.connector.LazyCatalogFactory;
import io.trino.connector.catalog.db.cleanup.CatalogCleanupTask;
import io.trino.connector.catalog.db.cleanup.CatalogCleanupTaskConfig;
import io.trino.connector.catalog.db.sync.DbCatalogSyncConfig;
import io.trino.connector.catalog.db.sync.DbCatalogSyncTask;
import io.trino.connector.system.GlobalSystemConnector;
import io.trino.execution.DataDefinitionExecution.DataDefinitionExecutionFactory;
import io.trino.execution.DataDefinitionTask;
import io.trino.execution.MigrateCatalogTask;
import io.trino.execution.QueryExecution.QueryExecutionFactory;
import io.trino.execution.SetCatalogPropertiesTask;
import io.trino.metadata.CatalogManager;
import io.trino.server.InternalCommunicationHttpClientModule;
import io.trino.spi.catalog.CatalogStore;
import io.trino.sql.tree.MigrateCatalog;
import io.trino.sql.tree.SetCatalogProperties;
import io.trino.sql.tree.Statement;

import java.util.concurrent.TimeUnit;

import static com.google.inject.multibindings.MapBinder.newMapBinder;
import static org.weakref.jmx.guice.ExportBinder.newExporter;

public class CoordinatorDbCatalogManagerModule
        extends AbstractConfigurationAwareModule
{
    @Override
    protected void setup(Binder binder)
    {
        ConfigBinder.configBinder(binder).bindConfig(FileCatalogStoreConfig.class);
        // File based Catalog store
        binder.bind(CatalogStore.class).annotatedWith(ForFileStore.class).to(FileCatalogStore.class).in(Scopes.SINGLETON);
        // DB based Catalog manager
        binder.bind(CoordinatorDbCatalogManager.class).in(Scopes.SINGLETON);
        // These linked bindings resolve through the singleton binding above, so every interface
        // yields the same CoordinatorDbCatalogManager instance.
        binder.bind(DbConnectorServicesProvider.class).to(CoordinatorDbCatalogManager.class);
        binder.bind(ConnectorServicesProvider.class).to(CoordinatorDbCatalogManager.class);
        // Eager so its constructor, which exists only for side effects, runs when the injector is
        // built; nothing else injects this private class, so it would otherwise never be created.
        binder.bind(CoordinatorLazyRegister.class).asEagerSingleton();
        binder.bind(CatalogManager.class).to(CoordinatorDbCatalogManager.class).in(Scopes.SINGLETON);

        // Add a task to cleanup inactive catalogs
        ConfigBinder.configBinder(binder).bindConfig(CatalogCleanupTaskConfig.class);
        binder.bind(CatalogCleanupTask.class).in(Scopes.SINGLETON);
        // Registers the task as a JMX MBean whose name is generated from the class.
        newExporter(binder).export(CatalogCleanupTask.class).withGeneratedName();

        // Catalog sync task
        ConfigBinder.configBinder(binder).bindConfig(DbCatalogSyncConfig.class);
        binder.bind(DbCatalogSyncTask.class).in(Scopes.SINGLETON);
        newExporter(binder).export(DbCatalogSyncTask.class).withGeneratedName();

        // ALTER CATALOG and MIGRATE CATALOG run as data definition statements
        bindDataDefinitionTask(binder, SetCatalogProperties.class, SetCatalogPropertiesTask.class);
        bindDataDefinitionTask(binder, MigrateCatalog.class, MigrateCatalogTask.class);

        // Catalog prune task
        ConfigBinder.configBinder(binder).bindConfig(CatalogPruneTaskConfig.class);
        binder.bind(CatalogPruneTask.class).in(Scopes.SINGLETON);
        // Builds a separate internal HTTP client bound under ForCatalogPrune; the 30 s idle and 10
        // s request timeouts are only defaults, so configured values still win.
        install(InternalCommunicationHttpClientModule.internalHttpClientModule("catalog-prune", ForCatalogPrune.class)
                .withConfigDefaults(config -> {
                    config.setIdleTimeout(new Duration(30, TimeUnit.SECONDS));
                    config.setRequestTimeout(new Duration(10, TimeUnit.SECONDS));
                })
                .build());
    }

    /**
     * Adds one entry to each of two Guice map bindings keyed by the statement class: the task that
     * executes the statement, and the shared DataDefinitionExecutionFactory that turns it into a
     * query execution. newMapBinder returns the same multibinding on every call with these types,
     * so entries from here and other modules merge into one map; binding the same statement class
     * twice fails injector creation.
     */
    private static <T extends Statement> void bindDataDefinitionTask(Binder binder, Class<T> statement, Class<? extends DataDefinitionTask<T>> task)
    {
        MapBinder<Class<? extends Statement>, QueryExecutionFactory<?>> executionBinder = newMapBinder(binder,
                new TypeLiteral<Class<? extends Statement>>() {}, new TypeLiteral<QueryExecutionFactory<?>>() {});
        MapBinder<Class<? extends Statement>, DataDefinitionTask<?>> taskBinder = newMapBinder(binder,
                new TypeLiteral<Class<? extends Statement>>() {}, new TypeLiteral<DataDefinitionTask<?>>() {});
        taskBinder.addBinding(statement).to(task).in(Scopes.SINGLETON);
        executionBinder.addBinding(statement).to(DataDefinitionExecutionFactory.class).in(Scopes.SINGLETON);
    }

    /**
     * Satisfies `LazyCatalogFactory` and registers `GlobalSystemConnector`.
     * Ensures dependencies are met during injection.
     */
    private static class CoordinatorLazyRegister
    {
        /**
         * The catalog manager injected here is the singleton bound above, so the system connector
         * is registered on the instance the rest of the server receives.
         */
        @Inject
        public CoordinatorLazyRegister(
                DefaultCatalogFactory defaultCatalogFactory,
                LazyCatalogFactory lazyCatalogFactory,
                CoordinatorDbCatalogManager catalogManager,
                GlobalSystemConnector globalSystemConnector)
        {
            lazyCatalogFactory.setCatalogFactory(defaultCatalogFactory);
            catalogManager.registerGlobalSystemConnector(globalSystemConnector);
        }
    }
}
