/*
 * Lists the supported catalog store databases; DbCatalogStoreConfig maps jdbc:postgresql URLs to
 * POSTGRESQL.
 */
package io.trino.connector.catalog.db.store;

public enum DbCatalogStoreType
{
   POSTGRESQL
}
