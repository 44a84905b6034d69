package io.trino.connector.catalog.db;

import java.util.Objects;

/**
 * Derived key ID represents the combination of a password and the salt used to
 * derive an encryption key from the password.
 *
 * @param password The password used to derive the encryption key.
 * @param salt The salt value used for key derivation.
 */
record DerivedKeyId(String password, String salt)
{
    DerivedKeyId
    {
        password = Objects.requireNonNull(password, "password is null");
        salt = Objects.requireNonNull(salt, "salt is null");
    }

    /**
     * Leaves the password out, so logging or printing this record does not reveal it.
     */
    @Override
    public String toString()
    {
        return String.format("DerivedKeyId{salt=%s}", salt);
    }
}
