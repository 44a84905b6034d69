/*
 * Encrypts and decrypts single string values with a key derived from a password and a salt.
 * encrypt draws a fresh salt and IV on each call, so equal inputs give different outputs, and
 * decrypt reads both back from the front of the decoded bytes. Both paths go through deriveKey,
 * which caches derived keys by password and salt, so decrypting the same stored value again skips
 * the slow derivation.
 */
package io.trino.connector.catalog.db;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.concurrent.ExecutionException;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * AES-GCM encryption of catalog property values. The key is derived from the password and a
 * random salt with PBKDF2; the property name is authenticated with the value, so a value only
 * decrypts under the name and the password it was encrypted with. The text form is Base64 of
 * salt, IV and ciphertext.
 */
public final class EncryptionUtil
{
    private static final String CIPHER = "AES/GCM/NoPadding";
    private static final String KEY_DERIVATION = "PBKDF2WithHmacSHA256";
    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;
    private static final int KEY_LENGTH_BITS = 256;
    private static final int ITERATIONS = 65536;

    /**
     * One generator shared by all calls for both salts and IVs.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Keyed by password and salt text, and holds at most 1000 keys; beyond that entries are
     * evicted, and a miss only costs a new derivation.
     */
    private static final Cache<DerivedKeyId, SecretKey> DERIVED_KEYS = CacheBuilder.newBuilder()
            .maximumSize(1000)
            .build();

    private EncryptionUtil() {}

    public static String encrypt(String value, String password, String name)
            throws GeneralSecurityException
    {
        byte[] salt = randomBytes(SALT_LENGTH);
        byte[] iv = randomBytes(IV_LENGTH);
        Cipher cipher = Cipher.getInstance(CIPHER);
        // Each value gets its own salt, hence its own derived key, and its own IV.
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey(password, salt), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
        cipher.updateAAD(name.getBytes(UTF_8));
        byte[] encrypted = cipher.doFinal(value.getBytes(UTF_8));
        // Layout is 16 bytes of salt, 12 bytes of IV, then the ciphertext with the 16-byte tag at
        // its end; for example a 5-byte value gives 16 + 12 + 21 = 49 bytes, which is 68 Base64
        // characters.
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(SALT_LENGTH + IV_LENGTH + encrypted.length)
                .put(salt)
                .put(iv)
                .put(encrypted)
                .array());
    }

    public static String decrypt(String value, String password, String name)
            throws GeneralSecurityException
    {
        // Malformed Base64 makes the decoder throw IllegalArgumentException, not
        // GeneralSecurityException.
        ByteBuffer buffer = ByteBuffer.wrap(Base64.getDecoder().decode(value));
        // Inputs under 28 bytes are rejected here; anything longer is split and left to doFinal,
        // which throws if the tag does not check out.
        if (buffer.remaining() < SALT_LENGTH + IV_LENGTH) {
            throw new GeneralSecurityException("Encrypted value is too short");
        }
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        byte[] encrypted = new byte[buffer.remaining() - SALT_LENGTH - IV_LENGTH];
        buffer.get(salt).get(iv).get(encrypted);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(password, salt), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
        // The name has to match the one given to encrypt; another name, another password or any
        // changed byte makes doFinal throw AEADBadTagException.
        cipher.updateAAD(name.getBytes(UTF_8));
        return new String(cipher.doFinal(encrypted), UTF_8);
    }

    private static SecretKey deriveKey(String password, byte[] salt)
            throws GeneralSecurityException
    {
        // Arrays compare by identity in Java, so the salt goes into the key as Base64 text.
        DerivedKeyId keyId = new DerivedKeyId(password, Base64.getEncoder().encodeToString(salt));
        try {
            // The loader runs only on a cache miss: 65536 rounds of PBKDF2 with HMAC-SHA256 give a
            // 256-bit AES key.
            return DERIVED_KEYS.get(keyId, () -> {
                PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_LENGTH_BITS);
                byte[] key = SecretKeyFactory.getInstance(KEY_DERIVATION).generateSecret(spec).getEncoded();
                return new SecretKeySpec(key, "AES");
            });
        }
        catch (ExecutionException e) {
            // Checked failures from the loader come wrapped; unwrapping the cause keeps callers
            // down to one checked exception type.
            throw new GeneralSecurityException(e.getCause());
        }
    }

    private static byte[] randomBytes(int length)
    {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
