/*
 * Encrypts text with a symmetric cipher and returns the ciphertext as Base64. The key, the IV and
 * the algorithm, mode and padding names all come from native methods in the loaded native library.
 * encrypt works on the input as given. encryptWithTimestamp first passes the message and an
 * adjusted clock value to native getMessage, then encrypts what that returns. Both methods fetch
 * the secret and transformation arrays again on every call, so nothing is cached between calls.
 */
package com.ixmedor.sub.common;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public final class Encrypt {

    static {
        // The library must load before any native method runs; if it cannot be found, class
        // initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    private final native String getMessage(String message, long currentTime);

    private final native String[] getSecret();

    private final native String[] getTransformation();

    public final String encrypt(String string)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // secret[0] supplies the key bytes and secret[1] the IV bytes, both taken as UTF-8; their
        // lengths must suit the chosen algorithm or init throws.
        String[] secret = getSecret();
        String[] transformationArr = getTransformation();
        byte[] bytes = string.getBytes(Charsets.UTF_8);
        byte[] bytes3 = secret[0].getBytes(Charsets.UTF_8);
        // The key is tagged with the algorithm part alone, which has to match the first part of
        // the transformation string built below.
        SecretKeySpec keySpec = new SecretKeySpec(bytes3, transformationArr[0]);

        // Transformation parts are algorithm, mode and padding
        Cipher cipher = Cipher.getInstance(
                transformationArr[0] + "/" + transformationArr[1] + "/" + transformationArr[2]
        );
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(
                secret[1].getBytes(Charsets.UTF_8)
        ));
        // Flag value 2 is Base64.NO_WRAP, so the result is a single line with no newline
        // characters.
        return Base64.encodeToString(cipher.doFinal(bytes), 2);
    }

    public final String encryptWithTimestamp(String message, long timestamp, long elapsedTime)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Intrinsics.checkNotNullParameter(message, "message");
        long startTime = System.currentTimeMillis();
        // Shift the current time by the given offsets before it is combined with the message
        long newTime = startTime - elapsedTime + timestamp;
        String msg = getMessage(message, newTime);

        String[] secret = getSecret();
        String[] transformationArr = getTransformation();
        byte[] data = msg.getBytes(Charsets.UTF_8);
        byte[] bytes3 = secret[0].getBytes(Charsets.UTF_8);
        SecretKeySpec keySpec = new SecretKeySpec(bytes3, transformationArr[0]);

        Cipher cipher = Cipher.getInstance(
                transformationArr[0] + "/" + transformationArr[1] + "/" + transformationArr[2]
        );
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(
                secret[1].getBytes(Charsets.UTF_8)
        ));
        // The ciphertext is of the native getMessage result, not of the caller's original message.
        return Base64.encodeToString(cipher.doFinal(data), 2);
    }
}
