/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the digest as lowercase hex, or an empty
 * string if hashing throws.
 */
package com.raltetor.common.util

import android.util.Log

import java.nio.charset.Charset
import java.security.MessageDigest

object MD5Util {
    private var TAG:String = "MD5Util"

    @JvmStatic
    fun MD5(s: String): String {
        try{
            val md = MessageDigest.getInstance("MD5")
            val charset = Charset.forName("UTF-8")
            md.update(s.toByteArray(charset))
            val digest = md.digest()
            val hexString = StringBuffer()
            for (b in digest) {
                // Masking with 0xFF turns signed bytes positive, e.g. -1 becomes ff rather than
                // ffffffff.
                val shaHex = Integer.toHexString(b.toInt() and 0xFF)
                if (shaHex.length < 2) {
                    // Pads single-digit values so each byte adds two characters, e.g. 10 gives 0a;
                    // the 16-byte digest therefore always yields 32 characters.
                    hexString.append(0)
                }
                hexString.append(shaHex)
            }
            return hexString.toString()
        }catch (e:Exception){
            Log.e(TAG,e.message)
        }
        return ""
    }
}
