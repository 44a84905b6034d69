/*
 * Converts catalog properties between their plain form and their stored, possibly encrypted, form.
 */
package io.trino.connector.catalog.db.store.encryption;

import java.util.Map;

public interface EncryptionPropertyService
{
    Map<String, DbCatalogPropertyValue> encryptProperties(Map<String, String> properties);

    Map<String, String> decryptProperties(Map<String, DbCatalogPropertyValue> properties);
}
