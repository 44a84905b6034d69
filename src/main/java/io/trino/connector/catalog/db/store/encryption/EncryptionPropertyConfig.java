/*
 * Holds the settings that choose which catalog properties get encrypted and the password used to
 * encrypt them.
 */
package io.trino.connector.catalog.db.store.encryption;

import io.airlift.configuration.Config;
import io.airlift.configuration.ConfigDescription;
import io.airlift.configuration.ConfigSecuritySensitive;

import jakarta.validation.constraints.NotNull;

public class EncryptionPropertyConfig
{
    private String encryptionPassword;
    /**
     * Matched against the whole name, so "db.password" and "auth-token" match but "password-file"
     * does not.
     */
    private String propertiesNameEncryptionPattern = ".*(password|token)";

    @NotNull
    public String getPropertiesNameEncryptionPattern()
    {
        return propertiesNameEncryptionPattern;
    }

    @Config("db.catalog.property.encryption.matching-pattern")
    @ConfigDescription("RegEx pattern, matched in full against a catalog property name, selecting the properties to be encrypted")
    public EncryptionPropertyConfig setPropertiesNameEncryptionPattern(String propertiesNameEncryptionPattern)
    {
        this.propertiesNameEncryptionPattern = propertiesNameEncryptionPattern;
        return this;
    }

    /**
     * No default is given, so the not-null check makes this setting required whenever the config
     * is validated.
     */
    @NotNull
    public String getEncryptionPassword()
    {
        return encryptionPassword;
    }

    @Config("db.catalog.property.encryption.password")
    @ConfigDescription("Password for encrypting properties")
    @ConfigSecuritySensitive
    public EncryptionPropertyConfig setEncryptionPassword(String encryptionPassword)
    {
        this.encryptionPassword = encryptionPassword;
        return this;
    }
}
