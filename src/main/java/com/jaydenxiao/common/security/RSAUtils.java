/*
 * Encrypts text with an RSA public key and decrypts it with an RSA private key, using
 * RSA/ECB/PKCS1Padding. Keys arrive as strings decoded by Base64.decode into X.509 or PKCS#8 form.
 * A single RSA operation handles a limited number of bytes, so each method splits its input into
 * chunks, runs doFinal on each chunk and joins the outputs. The block sizes fit a 1024-bit key.
 * Any exception prints a stack trace and makes the method return null.
 */
package com.jaydenxiao.common.security;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * @描述： 加密解密工具类
 */


public class RSAUtils {

    /**
     * 加密算法RSA
     */
    private static final String KEY_ALGORITHM = "RSA";


    /**
     * 加密数据的大小
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;//128 - 11（PKCS1Padding填充占用11字节）

    /**
     * 解密数据大小
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    /**
     * 使用公钥加密
     */
    public static String encryptByPublicKey(String data, String key) {
        try {
            //对公钥进行Base64解码
            byte[] keyBytes = Base64.decode(key);

            if (null == key) {
                return null;
            }
            //加密用公钥   data转化为字节数组
            byte[] publicDataBytes = data.getBytes();
            // 1. 从一个已经存在的公钥中生成Key.X509EncodedKeySpec,它根据ASN.1类型来表示公钥的编码格式.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

            // 2. Key factory用于转换key,只能用基于公钥的key specification(key 规格) (X509EncodedKeySpec)
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            //3. 生成公钥
            PublicKey publicKey = keyFactory.generatePublic(keySpec);

            //加密
            // 4. 修饰一个Cipher(加密或则解密).
            //RSA/ECB/PKCS1Padding：RSA非对称加密，ECB分块模式，填充方式是PKCS1Padding
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            //5. 初始化Cipher（加密或解密） 并通过第一参数(opmode)来制定操作方式
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // offSet marks the start of the next chunk and i counts finished chunks, so offSet
            // always equals i times the block size. Empty data skips the loop, and the result is
            // then Base64.encode of zero bytes.
            int inputLength = publicDataBytes.length;
            int offSet = 0;
            byte[] cache;
            int i = 0;

            //byteOut直接输出成字节数组
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

            //加密
            while (inputLength - offSet > 0) {
                // Example: 300 input bytes form chunks at offsets 0, 117 and 234, with lengths
                // 117, 117 and 66. With a 1024-bit key this gives three 128-byte output blocks,
                // 384 bytes in total.
                if (inputLength - offSet > MAX_ENCRYPT_BLOCK) {

                    //分治法，分块加密
                    //6. 使用cipher处理不同长度的数据
                    cache = cipher.doFinal(publicDataBytes, offSet, MAX_ENCRYPT_BLOCK);
                } else {

                    //6. 使用cipher处理不同长度的数据
                    cache = cipher.doFinal(publicDataBytes, offSet, inputLength - offSet);
                }
                // Each chunk's output is appended in order, so decryption must read the blocks
                // back in the same order.
                byteOut.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            String miwen = Base64.encode(byteOut.toByteArray());
            byteOut.close();
            return miwen;
        } catch (Exception e) {
            // Failures such as a malformed key or an unsupported algorithm are swallowed here, and
            // callers see only the null returned below.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用私钥解密
     */
    public static String decryptByPrivateKey(String data, String key) {
        // The ciphertext is decoded as well as the key, because encryptByPublicKey hands it out as
        // encoded text.
        try {

            //首先获取密钥
            byte[] privateKeyBytes = Base64.decode(key);
            //要解密的数据
            byte[] privateDataBytes = Base64.decode(data);

            // 1. 从一个已经存在的私钥中生成KeySpec.PKCS8EncodedKeySpec,它根据ASN.1类型来表示私钥的编码格式.
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);

            //2. Key factory用于转换key,只能用基于私钥的key specification(规格) (PKCS8EncodedKeySpec)
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            //3.生成私钥
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

            //解密
            //4. RSA是非对称加密算法，ECB是分块加密的模式，PKCS1Padding是填充的方式。
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            //5. 初始化Cipher（加密或解密） 并通过第一参数(opmode)来制定操作方式
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            int inputLength = privateDataBytes.length;
            int offSet = 0;
            byte[] cache;
            int i = 0;
            //byteOut就直接把解密后输出成字节数组byte[]
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

            //解密
            while (inputLength - offSet > 0) {
                // Decryption expects whole 128-byte blocks, which is what encryptByPublicKey
                // produces with a 1024-bit key. For example, 384 bytes split at 0, 128 and 256.
                if (inputLength - offSet > MAX_DECRYPT_BLOCK) {

                    //分治法，分块解密
                    //6. 使用cipher处理不同长度的数据
                    cache = cipher.doFinal(privateDataBytes, offSet, MAX_DECRYPT_BLOCK);
                } else {

                    //6. 使用cipher处理不同长度的数据
                    cache = cipher.doFinal(privateDataBytes, offSet, inputLength - offSet);
                }

                // Plaintext pieces are joined in block order, which rebuilds the original byte
                // sequence.
                byteOut.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            // new String uses the platform default charset, as data.getBytes() does in
            // encryptByPublicKey. The text round-trips unchanged only when both sides share that
            // default.
            byte[] decryptedData = byteOut.toByteArray();
            //解密后的数据
            String returnStr = new String(decryptedData);
            byteOut.close();
            return returnStr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
