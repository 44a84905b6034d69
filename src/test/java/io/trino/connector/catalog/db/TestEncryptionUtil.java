/*
 * Tests property encryption at two levels. EncryptionUtil encrypts and decrypts one value keyed by
 * both a password and the property name. DefaultEncryptionPropertyService decides for each
 * property whether to store it encrypted and maps stored values back. The output is Base64 text
 * that differs between calls for the same input. A wrong password, a wrong property name, a
 * flipped bit or a too-short input all fail with GeneralSecurityException.
 */
package io.trino.connector.catalog.db;

import io.trino.connector.catalog.db.store.encryption.DbCatalogPropertyValue;
import io.trino.connector.catalog.db.store.encryption.DefaultEncryptionPropertyService;
import io.trino.connector.catalog.db.store.encryption.EncryptionPropertyConfig;
import io.trino.spi.TrinoException;
import org.junit.jupiter.api.Test;

import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class TestEncryptionUtil
{
    @Test
    void testRoundTripWithRandomSalt()
            throws Exception
    {
        String first = EncryptionUtil.encrypt("secret value", "password", "connection-password");
        // Two encryptions of the same value and key differ, so each call puts a random part into
        // its output, and both outputs still decrypt to the same plaintext.
        String second = EncryptionUtil.encrypt("secret value", "password", "connection-password");
        assertThat(first).isNotEqualTo(second).doesNotContain("secret");
        assertThat(EncryptionUtil.decrypt(first, "password", "connection-password")).isEqualTo("secret value");
        assertThat(EncryptionUtil.decrypt(second, "password", "connection-password")).isEqualTo("secret value");
    }

    @Test
    void testDecryptionFailures()
            throws Exception
    {
        String encrypted = EncryptionUtil.encrypt("secret value", "password", "connection-password");
        assertThatThrownBy(() -> EncryptionUtil.decrypt(encrypted, "other password", "connection-password"))
                .isInstanceOf(GeneralSecurityException.class);
        // The property name takes part in decryption, so a ciphertext read under another property
        // name fails even with the right password.
        assertThatThrownBy(() -> EncryptionUtil.decrypt(encrypted, "password", "other-password"))
                .isInstanceOf(GeneralSecurityException.class);

        byte[] bytes = Base64.getDecoder().decode(encrypted);
        // Flipping the lowest bit of the last byte must be detected as an error instead of
        // yielding changed plaintext.
        bytes[bytes.length - 1] ^= 1;
        assertThatThrownBy(() -> EncryptionUtil.decrypt(Base64.getEncoder().encodeToString(bytes), "password", "connection-password"))
                .isInstanceOf(GeneralSecurityException.class);
        // A Base64 input only a few bytes long must also fail as a security error and not with
        // some other exception.
        assertThatThrownBy(() -> EncryptionUtil.decrypt("c2hvcnQ=", "password", "connection-password"))
                .isInstanceOf(GeneralSecurityException.class);
    }

    @Test
    void testPropertyServiceEncryptsMatchingAndAlwaysEncryptedNames()
    {
        DefaultEncryptionPropertyService service = new DefaultEncryptionPropertyService(new EncryptionPropertyConfig().setEncryptionPassword("password"));
        Map<String, DbCatalogPropertyValue> stored = service.encryptProperties(Map.of(
                "connection-password", "a",
                "vault.token", "b",
                "password.file", "c"));
        // connection-password and vault.token come back encrypted, while password.file is stored
        // as a plain DbCatalogPropertyValue equal to one built from its raw value.
        assertThat(stored.get("connection-password").isEncrypted()).isTrue();
        assertThat(stored.get("vault.token").isEncrypted()).isTrue();
        assertThat(stored.get("password.file")).isEqualTo(new DbCatalogPropertyValue("c"));
        assertThat(service.decryptProperties(stored)).isEqualTo(Map.of(
                "connection-password", "a",
                "vault.token", "b",
                "password.file", "c"));

        DefaultEncryptionPropertyService otherPassword = new DefaultEncryptionPropertyService(new EncryptionPropertyConfig().setEncryptionPassword("other"));
        // Values encrypted under one configured password cannot be read with another, and the
        // service reports this as a TrinoException that names the configuration property.
        assertThatThrownBy(() -> otherPassword.decryptProperties(stored))
                .isInstanceOf(TrinoException.class)
                .hasMessageContaining("was encrypted with a different db.catalog.property.encryption.password");
    }
}
