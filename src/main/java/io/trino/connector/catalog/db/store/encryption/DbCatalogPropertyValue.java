/*
 * Property value paired with a flag marking it as stored encrypted.
 */
package io.trino.connector.catalog.db.store.encryption;

public record DbCatalogPropertyValue(String value, boolean isEncrypted) {

    /**
     * Plain values default to not encrypted.
     */
    public DbCatalogPropertyValue(String value) {
        this(value, false);
    }
}
