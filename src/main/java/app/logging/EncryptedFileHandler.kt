/*
 * Writes java.util.logging records to a rotating set of files, each starting with a freshly
 * generated key wrapped by RSA-OAEP, followed by a deflated, AES-CFB8 encrypted stream. Files are
 * named fileName-0.log up to fileName-(fileCount-1).log under filePath, and index 0 is the only
 * one ever written. The constructor rotates when index 0 already has content, so each file gets
 * exactly one header and one stream. After every publish the stream is flushed, and once index 0
 * reaches limit bytes, rotate closes it, shifts each file up one index (dropping the last) and
 * opens a new encrypted stream.
 */
package app.logging

import java.io.File
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.StreamHandler
import java.util.zip.Deflater

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

import okio.Buffer
import okio.ByteString.Companion.decodeBase64
import okio.DeflaterSink
import okio.buffer
import okio.cipherSink
import okio.sink

internal class EncryptedFileHandler(
        private val filePath: String,
        private val fileName: String,
        private val limit: Int,
        private val fileCount: Int
) : StreamHandler() {

    /**
     * fileCount must be at least 1, since first() throws on an empty list; with fileCount 3 the
     * list is log-0, log-1, log-2.
     */
    private val files = (0 until fileCount).map { File("$filePath/$fileName-$it.log") }

    private var currentFile = files.first()

    init {
        // The handler passes every record through, so the Logger's own level alone decides what
        // gets written.
        level = Level.ALL

        if (currentFile.length() > 0) {

            rotate()

        } else {

            openEncryptedStream()
        }
    }

    /**
     * A limit of zero or less turns rotation off; the FileLogger defaults give 20 MiB / 10 =
     * 2,097,152 bytes per file.
     */
    private fun shouldRotate() = limit > 0 && (currentFile.length() >= limit)

    // Writes a random AES key and IV, encrypted with RSA, followed by the deflated AES-encrypted log stream.
    private fun openEncryptedStream() {

        val file = currentFile.sink(append = true)

        // The first 16 bytes become the AES-128 key and the last 16 become the IV.
        val keyArray = ByteArray(32)

        SecureRandom().nextBytes(keyArray)

        val prKeyString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDtYgPmCEPv1ouzvl9CmH+6Lf9Y88BsHib1fqzmyID/7rXztk1Ck6kB3lktYtHBte1VWud4iM3KPCTc0UGqNuWf8Q0KTY6AOyu4A5xqeZIndwNTUwcyFaUx8bSTwL3HIgriR59H26g0KeCy7yrt1Y3IqCSZy+GMlG3NpymFkfK/twIDAQAB"

        // The embedded string is read as an X.509-encoded RSA public key.
        val pubKeySpec = X509EncodedKeySpec(prKeyString.decodeBase64()?.toByteArray())

        val pubKey = KeyFactory.getInstance("RSA").generatePublic(pubKeySpec)

        val rsaCipher = Cipher.getInstance("RSA/ECB/OAEPwithSHA-256andMGF1Padding")

        // SHA-256 is used for both the OAEP digest and MGF1, with the default empty label, so a
        // reader must unwrap with the same parameters.
        rsaCipher.init(Cipher.ENCRYPT_MODE, pubKey, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))

        val enc = rsaCipher.doFinal(keyArray)

        // The wrapped key is written raw and unencrypted at the start of the file, so the
        // compressed, encrypted data begins after enc.size bytes.
        file.write(Buffer().write(enc), enc.size.toLong())

        val aesCipher = Cipher.getInstance("AES/CFB8/NoPadding")

        // CFB8 with no padding encrypts byte by byte, so data of any length can be written with no
        // block alignment.
        aesCipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyArray, 0, 16, "AES"), IvParameterSpec(keyArray, 16, 16))

        // Data passes through the buffer, then the level-2 deflater, then the AES cipher, and then
        // to the file, so it is compressed before it is encrypted.
        setOutputStream(DeflaterSink(file.cipherSink(aesCipher), Deflater(2)).buffer().outputStream())
    }

    private fun rotate() {

        // Closing finishes the deflate and cipher streams of the current file before it is
        // renamed.
        close()

        ((fileCount - 2) downTo 0).forEach { index ->

            val from = files[index]
            // Going from the highest index down stops a file being overwritten before it has
            // moved; with fileCount 3, log-1 replaces log-2 first, and then log-0 becomes log-1.
            val to = files[index + 1]

            if (from.exists()) {
                if (to.exists()) {
                    // The target is deleted first because File.renameTo can fail when the
                    // destination exists.
                    to.delete()
                }
                from.renameTo(to)
            }
        }

        currentFile = files.first()

        // log-0 has just been renamed away, so appending to it creates a new file that starts with
        // a fresh header.
        openEncryptedStream()
    }

    override fun publish(record: LogRecord) {

        // StreamHandler checks the level, formats the record with the formatter and writes it into
        // the encrypted stream.
        super.publish(record)

        // Flushing after each record pushes data through the buffer and sinks, so the file length
        // that shouldRotate reads is current.
        flush()

        if (shouldRotate()) {

            rotate()
        }
    }

    companion object
}
