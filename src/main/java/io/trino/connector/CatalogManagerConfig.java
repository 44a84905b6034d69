/*
 * Holds the catalog.management setting that decides how catalogs are kept. It defaults to STATIC
 * and must not be null, and CatalogManagerModule reads it once at setup to pick the module to
 * install.
 */
package io.trino.connector;

import io.airlift.configuration.Config;

import jakarta.validation.constraints.NotNull;

/**
 * The fork's version of the engine's catalog management setting, with the database-backed kind.
 */
public class CatalogManagerConfig
{
    public enum CatalogMangerKind
    {
        STATIC, DYNAMIC, DB
    }

    private CatalogMangerKind catalogMangerKind = CatalogMangerKind.STATIC;

    @NotNull
    public CatalogMangerKind getCatalogMangerKind()
    {
        return catalogMangerKind;
    }

    @Config("catalog.management")
    public CatalogManagerConfig setCatalogMangerKind(CatalogMangerKind catalogMangerKind)
    {
        this.catalogMangerKind = catalogMangerKind;
        return this;
    }
}
