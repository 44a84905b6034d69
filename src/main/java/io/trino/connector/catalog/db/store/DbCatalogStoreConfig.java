/*
 * Holds the JDBC connection settings for the catalog store, bound from the db.catalog.store.jdbc
 * properties. Setting the URL also derives the store type.
 */
package io.trino.connector.catalog.db.store;

import io.airlift.configuration.Config;

public class DbCatalogStoreConfig
{
    private String jdbcUrl;
    /**
     * Username and password default to empty strings, and createDataSource passes them to the pool
     * as they are.
     */
    private String jdbcUsername = "";
    private String jdbcPassword = "";
    private DbCatalogStoreType type;

    public String getJdbcUrl()
    {
        return jdbcUrl;
    }

    @Config("db.catalog.store.jdbc.url")
    public DbCatalogStoreConfig setJdbcUrl(String url)
    {
        this.jdbcUrl = url;
        // The type is derived here from the URL prefix, so a URL that does not start with
        // jdbc:postgresql fails while the configuration is being bound. If no URL is ever set, the
        // type stays null.
        this.type = getStoreType(url);

        return this;
    }

    public String getJdbcUsername()
    {
        return jdbcUsername;
    }

    @Config("db.catalog.store.jdbc.username")
    public DbCatalogStoreConfig setJdbcUsername(String name)
    {
        this.jdbcUsername = name;
        return this;
    }

    public String getJdbcPassword()
    {
        return jdbcPassword;
    }

    @Config("db.catalog.store.jdbc.password")
    public DbCatalogStoreConfig setJdbcPassword(String password)
    {
        this.jdbcPassword = password;

        return this;
    }

    public DbCatalogStoreType getType()
    {
        return type;
    }

    private DbCatalogStoreType getStoreType(String url)
    {
        if (url.startsWith("jdbc:postgresql")) {
            return DbCatalogStoreType.POSTGRESQL;
        }

        throw new UnsupportedOperationException("Unsupported jdbc store type");
    }
}
