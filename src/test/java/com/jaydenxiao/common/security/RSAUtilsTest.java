/*
 * Round-trips text through RSAUtils with a fresh 1024-bit RSA key pair whose encoded keys are
 * passed as Base64 strings. It checks the length of a multi-block cipher text and that a null key
 * yields null.
 */
package com.jaydenxiao.common.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;

public class RSAUtilsTest {

    @Test
    public void encryptsWithPublicKeyAndDecryptsWithPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encode(pair.getPublic().getEncoded());
        String privateKey = Base64.encode(pair.getPrivate().getEncoded());
        // Thirty entries of "block i " make 260 bytes: ten one-digit entries of 8 bytes plus
        // twenty two-digit entries of 9 bytes.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            text.append("block ").append(i).append(' ');
        }

        // 260 bytes: three 117-byte blocks in, three 128-byte blocks out
        String cipher = RSAUtils.encryptByPublicKey(text.toString(), publicKey);
        // 384 = 3 × 128; two 117-byte blocks hold only 234 of the 260 bytes, so a third block is
        // needed.
        assertEquals(3 * 128, Base64.decode(cipher).length);
        assertEquals(text.toString(), RSAUtils.decryptByPrivateKey(cipher, privateKey));

        // A null public key makes encryptByPublicKey return null instead of throwing.
        assertNull(RSAUtils.encryptByPublicKey("text", null));
    }
}
