/*
 * Turns plaintext into AES-CBC ciphertext under a key derived from a password and salt with
 * PBKDF2-HMAC-SHA1. Setters return this so configuration can be chained. encrypt then checks for a
 * salt and key, creates a random IV if none was set, derives the key and runs the cipher. The IV
 * is stored on the instance, so getIv after encrypt returns the value needed for decryption.
 */
package com.pm.android.networklib.core.auth;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts with AES/CBC using a key derived by PBKDF2. A salt and a key must be set before calling
 * encrypt.
 */
public class AuthEncrypter {
    private static final String TAG = AuthEncrypter.class.getSimpleName();
    private static final int DEFAULT_INITIALIZATION_VECTOR_SIZE = 16;
    /**
     * Length in bits of the PBKDF2 output; 256 bits gives a 32-byte AES key.
     */
    private static final int DEFAULT_KEY_STRENGTH = 256;
    private static final int DEFAULT_KEY_ITERATIONS = 2;

    private Cipher ecipher;
    private int ivSize = DEFAULT_INITIALIZATION_VECTOR_SIZE;
    private int keyStrength = DEFAULT_KEY_STRENGTH;
    private int keyIterations = DEFAULT_KEY_ITERATIONS;
    private char[] key;
    private byte[] salt;
    private byte[] iv;
    private SecretKeyFactory secretKeyFactory;

    /**
     * Both algorithm lookups happen here, so a provider that lacks one fails at construction
     * rather than in encrypt.
     */
    public AuthEncrypter() throws NoSuchAlgorithmException, NoSuchPaddingException {
        secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        ecipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    public AuthEncrypter setKey(String key) {
        this.key = key.toCharArray();
        return this;
    }

    public AuthEncrypter setKeyIterations(int keyIterations) {
        this.keyIterations = keyIterations;
        return this;
    }

    public AuthEncrypter setKeyStrength(int keyStrength) {
        this.keyStrength = keyStrength;
        return this;
    }

    public AuthEncrypter setSalt(String salt) throws UnsupportedEncodingException {
        this.salt = salt.getBytes("UTF8");
        return this;
    }

    public AuthEncrypter setIvSize(int ivSize) {
        // The size only matters when generateIv creates an IV; once one exists, changing it would
        // leave ivSize out of step with iv.
        if (iv != null) {
            throw new RuntimeException("SetIvSize cannot be used when an iv value exists");
        }
        this.ivSize = ivSize;
        return this;
    }

    public AuthEncrypter setIv(byte[] iv) {
        this.iv = iv;
        return this;
    }

    /**
     * Returns the IV used for encryption. After the first encrypt call without setIv, this is the
     * IV that was generated then.
     */
    public byte[] getIv() {
        return iv;
    }

    public byte[] encrypt(char[] plaintext) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException {
        // The chars pass through a String and UTF-8, so the same text gives the same bytes as
        // encrypt(String).
        return encrypt(new String(plaintext).getBytes("UTF8"));
    }

    public byte[] encrypt(String plaintext) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException {
        return encrypt(plaintext.getBytes("UTF8"));
    }

    public byte[] encrypt(byte[] plaintext) throws InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException {
        if (salt == null) {
            throw new RuntimeException("Encryption requires a salt");
        }

        if (key == null) {
            throw new RuntimeException("Encryption requires a key");
        }

        // The generated IV is kept in the field, so every later call reuses it until setIv
        // replaces it.
        if (iv == null) {
            generateIv();
        }

        // The key is derived again on each call from the current key, salt, iteration count and
        // strength; with the defaults that is 2 PBKDF2 iterations producing 256 bits.
        PBEKeySpec pbeKeySpec = new PBEKeySpec(key, salt, keyIterations, keyStrength);
        SecretKey derivedKey = secretKeyFactory.generateSecret(pbeKeySpec);
        SecretKey secret = new SecretKeySpec(derivedKey.getEncoded(), "AES");
        // AES-CBC needs a 16-byte IV, so an ivSize or setIv value of another length makes init
        // throw InvalidAlgorithmParameterException.
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        ecipher.init(Cipher.ENCRYPT_MODE, secret, ivSpec);

        return ecipher.doFinal(plaintext);
    }

    private void generateIv() {
        SecureRandom random = new SecureRandom();

        byte[] randomIv = new byte[ivSize];
        random.nextBytes(randomIv);

        this.iv = randomIv;
    }
}
