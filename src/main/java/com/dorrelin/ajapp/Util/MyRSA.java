/*
 * Decrypts Base64 ciphertext block by block with an RSA public key given as Base64 X.509 data, and
 * returns the plaintext as UTF-8 text.
 */
package com.dorrelin.ajapp.Util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥解密（RSA/ECB/PKCS1Padding，密文与公钥均为 Base64）
 */
public class MyRSA {

    public static String decrypt(String cipherBase64, String publicKeyBase64) throws Exception {
        byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        byte[] data = Base64.decode(cipherBase64, Base64.DEFAULT);
        // Block size is the modulus length in bytes, rounded up: a 2048-bit key gives (2048 + 7) /
        // 8 = 256, so 512 bytes of ciphertext are decrypted as two blocks.
        int blockSize = (publicKey.getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            // Each block is decrypted on its own and the outputs are concatenated; a final block
            // shorter than blockSize is passed as it is, and any padding error propagates out of
            // this method.
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        // Decoding happens only after all blocks are joined, so a multi-byte character split
        // across two blocks is still read correctly.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
