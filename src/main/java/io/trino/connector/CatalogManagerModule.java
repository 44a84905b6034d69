/*
 * Binds the catalog factories, then installs exactly one catalog manager module chosen by
 * catalog.management, and finally the catalog service providers, which are installed whatever the
 * kind.
 */
package io.trino.connector;

import com.google.inject.Binder;
import com.google.inject.Scopes;

import io.airlift.configuration.AbstractConfigurationAwareModule;
import io.trino.connector.catalog.db.DbCatalogManagerModule;

import static com.google.inject.multibindings.OptionalBinder.newOptionalBinder;

/**
 * The fork's version of the engine's module: {@code catalog.management=db} keeps the catalogs in
 * a database.
 */
public class CatalogManagerModule
        extends AbstractConfigurationAwareModule
{
    @Override
    protected void setup(Binder binder)
    {
        binder.bind(DefaultCatalogFactory.class).in(Scopes.SINGLETON);
        binder.bind(LazyCatalogFactory.class).in(Scopes.SINGLETON);
        // CatalogFactory resolves to the LazyCatalogFactory singleton, so every injection of the
        // interface shares that one instance; DefaultCatalogFactory keeps its own binding so it
        // can still be injected by its type.
        binder.bind(CatalogFactory.class).to(LazyCatalogFactory.class).in(Scopes.SINGLETON);
        // CatalogStoreManager is declared optional here, so it stays absent unless an installed
        // module sets a value for it.
        newOptionalBinder(binder, CatalogStoreManager.class);

        // The config object is built while the module is set up, so the kind comes from startup
        // configuration; each of the three kinds has its own case.
        switch (buildConfigObject(CatalogManagerConfig.class).getCatalogMangerKind()) {
            case STATIC -> install(new StaticCatalogManagerModule());
            case DYNAMIC -> install(new DynamicCatalogManagerModule());
            case DB -> install(new DbCatalogManagerModule());
        }

        install(new CatalogServiceProviderModule());
    }
}
