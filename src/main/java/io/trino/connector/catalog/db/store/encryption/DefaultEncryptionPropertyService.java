/*
 * Turns catalog property maps into stored values and back, encrypting only the properties whose
 * names call for it. encryptProperties checks each name against a fixed set and a configured
 * full-match pattern, encrypts matches with the configured password, and flags them as encrypted.
 * decryptProperties goes only by each value's stored flag, not by the current pattern, so values
 * stored before a pattern change still decrypt correctly. Any failure in either direction surfaces
 * as a TrinoException naming the property.
 */
package io.trino.connector.catalog.db.store.encryption;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.inject.Inject;

import io.trino.connector.catalog.db.EncryptionUtil;
import io.trino.spi.StandardErrorCode;
import io.trino.spi.TrinoException;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

public class DefaultEncryptionPropertyService implements EncryptionPropertyService
{
    /**
     * These names are encrypted even when the configured pattern does not match them.
     */
    public static final Set<String> ALWAYS_ENCRYPTED = ImmutableSet.of(
            "vault.token",
            "vault.auth.approle.secret-id");

    private final String encryptionPassword;
    private final Pattern encryptionMatchingPattern;

    @Inject
    public DefaultEncryptionPropertyService(EncryptionPropertyConfig encryptionPropertyConfig)
    {
        // A missing password fails here at construction, not at the first encryption.
        Objects.requireNonNull(encryptionPropertyConfig, "encryptionPropertyConfig is null");
        this.encryptionPassword = Objects.requireNonNull(encryptionPropertyConfig.getEncryptionPassword(), "encryptionPassword is null");
        // Compiled once, so an invalid expression fails at startup rather than on each property.
        this.encryptionMatchingPattern = Pattern.compile(encryptionPropertyConfig.getPropertiesNameEncryptionPattern());
    }

    @Override
    public Map<String, DbCatalogPropertyValue> encryptProperties(Map<String, String> properties)
    {
        ImmutableMap.Builder<String, DbCatalogPropertyValue> encrypted = ImmutableMap.builderWithExpectedSize(properties.size());
        properties.forEach((name, value) -> {
            if (needToEncrypt(name)) {
                encrypted.put(name, new DbCatalogPropertyValue(encryptProperty(name, value), true));
            }
            else {
                encrypted.put(name, new DbCatalogPropertyValue(value));
            }
        });
        return encrypted.buildOrThrow();
    }

    @Override
    public Map<String, String> decryptProperties(Map<String, DbCatalogPropertyValue> properties)
    {
        ImmutableMap.Builder<String, String> decrypted = ImmutableMap.builderWithExpectedSize(properties.size());
        properties.forEach((name, value) -> {
            // The stored flag decides, so a value written as plain stays plain even if its name
            // now matches the pattern.
            if (value.isEncrypted()) {
                decrypted.put(name, decryptProperty(name, value.value()));
            }
            else {
                decrypted.put(name, value.value());
            }
        });
        return decrypted.buildOrThrow();
    }

    private boolean needToEncrypt(String propertyName)
    {
        return ALWAYS_ENCRYPTED.contains(propertyName)
                || encryptionMatchingPattern.matcher(propertyName).matches();
    }

    private String encryptProperty(String name, String value)
    {
        try {
            // The property name goes in with the password, and decryptProperty passes the same
            // name back.
            return EncryptionUtil.encrypt(value, encryptionPassword, name);
        }
        catch (Exception e) {
            throw new TrinoException(StandardErrorCode.GENERIC_INTERNAL_ERROR, String.format("Failed to encrypt value of catalog property '%s'", name), e);
        }
    }

    private String decryptProperty(String name, String value)
    {
        try {
            return EncryptionUtil.decrypt(value, encryptionPassword, name);
        }
        catch (Exception e) {
            throw new TrinoException(StandardErrorCode.GENERIC_INTERNAL_ERROR, String.format("Failed to decrypt value of catalog property '%s'; the value is corrupted, was tampered with, or was encrypted with a different db.catalog.property.encryption.password", name), e);
        }
    }
}
