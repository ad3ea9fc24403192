/*
 * Encrypts strings with a fixed RSA public key using PKCS#1 padding and returns Base64 text,
 * splitting long input into separately encrypted chunks, and also builds a hashed file path. Every
 * call shares one lazily built cipher, and a lock serializes its use because a Cipher instance is
 * not thread-safe. getToken passes the current time through encryptSplit, which calls encrypt once
 * per chunk.
 */
package com.dorrelin.ajapp.Util

import android.util.Base64
import cn.hutool.core.date.DateUtil
import cn.hutool.core.util.StrUtil
import java.io.File
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Cipher

object COSEncryptUtil {

    private const val PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMpkV/EUX35Lp57YaAJ34DTc7nKfDjzCX/vjAdqI57CQadoMDBzn+BbKkLEbG45D52I1ko2gLMEA/rpY/qQw1+4mvivBAl68q3SUd/c9HnqhZjKGd/fcsLnebMDns0ZeG331q0rNEmwhZB4gGwjzNMLQ1nVt1YSQLosgV4t08P0wIDAQAB"

    private const val ENCRYPT_TYPE = "RSA"

    private const val CIPHER_TYPE = "RSA/ECB/PKCS1Padding"

    private const val STRING_SEPARATOR = ","

    private val encryptLock = ReentrantLock()
    /**
     * Built on first use from the Base64 X.509 key; if building throws, the error is rethrown,
     * encrypt turns it into null, and the next access tries again.
     */
    private val encryptCipher: Cipher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        try {
            val publicKeyBase64Bytes = StrUtil.utf8Bytes(PUBLIC_KEY)
            val publicKeyRaw = Base64.decode(publicKeyBase64Bytes, Base64.NO_WRAP)
            val keySpec = X509EncodedKeySpec(publicKeyRaw)
            val keyFactory = KeyFactory.getInstance(ENCRYPT_TYPE)
            val rsaPublicKey = keyFactory.generatePublic(keySpec)
            // cipher对象
            val cipher = Cipher.getInstance(CIPHER_TYPE)
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey)
            cipher
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun encrypt(content: String?): String? {
        if (content.isNullOrBlank()) return null
        return try {
            // 加锁
            encryptLock.lock()
            // doFinal returns the cipher to its initialized state, so the same instance can
            // encrypt the next call's input.
            val encryptedBytes = encryptCipher.doFinal(content.toByteArray(charset = Charsets.UTF_8))
            Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // 释放锁
            encryptLock.unlock()
        }
    }

    fun encryptSplit(content: String): String {
        // Each 100-character chunk is encrypted on its own, and chunks that are blank or fail are
        // dropped; for example, 250 characters give three Base64 parts joined by commas.
        val encryptedList = content.chunked(100)
                .mapNotNull { encrypt(it) }
        return encryptedList.joinToString(STRING_SEPARATOR)
    }

    fun getToken(): String {
        val currentBeijingTime = DateUtil.convertTimeZone(DateUtil.date(), TimeZone.getTimeZone("GMT-3:00"))
        return encryptSplit(currentBeijingTime.toString())
    }


    fun newPath(path: String): String {

        val bytes = path.toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        var result = ""
        for (i in digest.indices) {
            result += String.format("%02x",digest[i])
        }
        val file = File(path)
        val name = file.name
        val last = file.parent ?: ""
        // For example, "/a/b.txt" becomes "/a/<64 hex chars>/b.txt"; with no parent, the result
        // starts with the separator.
        return last + File.separator + result + File.separator + name
    }

}
