package com.beldevex.mastercard.crypto;

import com.beldevex.mastercard.db.Utils;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the card fields the wallet service wants hidden (card number, CVV, tokens) with the
 * service's public key, given as a Base64 modulus and exponent.
 */
public class AesCipher {

    /**
     * Builds the public key from its Base64 modulus and exponent and returns it encoded
     * (X.509), ready for {@link #encrypt(byte[], byte[])}.
     */
    public static byte[] buildKey(String modulus, String exponent) {
        try {
            // The service's key as the merchant's parameters hand it over replaces the built-in one.
            if (!Utils.getPublicKey().isEmpty()) modulus = Utils.getPublicKey();
            BigInteger m = new BigInteger(1, Base64Codec.decode(modulus));
            BigInteger e = new BigInteger(1, Base64Codec.decode(exponent));
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(m, e));
            return key.getEncoded();
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Encrypts the data with the key from {@link #buildKey(String, String)}.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
