/*
 * Blocks input that contains emoji-like characters. filter rejects any edit whose source holds a
 * surrogate pair in the matched ranges or a symbol from U+2600 to U+27FF. getIsEmoji is a separate
 * per-character check that filter does not call.
 */
package com.raltetor.sunshinelunch.util

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class EmojiInputFilter :
    InputFilter {
    /**
     * The first two alternatives match surrogate pairs led by D83C or D83D, and the case flags
     * have no effect on these ranges.
     */
    val emoji: Pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val emoji = emoji.matcher(source)
        // Returning an empty string drops the whole edit, even if only one character matched.
        return if(emoji.find()) { // 若包含表情，不允许用户输入
            ""
        } else null
    }

    // 不在以下常见字符范围内的字符视为表情
    fun getIsEmoji(codePoint: Char): Boolean {
        // True only when the char lies outside every listed range. Since a Char never exceeds
        // 0xFFFF, the last range test always passes.
        return codePoint != 0x0.toChar() &&
                codePoint != 0x9.toChar() && codePoint != 0xA.toChar() &&
                codePoint != 0xD.toChar() &&
                codePoint.toInt() !in 0x20..0x29 && codePoint.toInt() !in 0x2A..0x3A &&
                codePoint.toInt() !in 0x40..0xA8 && codePoint.toInt() !in 0xAF..0x203B &&
                codePoint.toInt() !in 0x203D..0x2048 && codePoint.toInt() !in 0x2050..0x20E2 &&
                codePoint.toInt() !in 0x20E4..0x2100 && codePoint.toInt() !in 0x21AF..0x2300 &&
                codePoint.toInt() !in 0x23FF..0x24C1 && codePoint.toInt() !in 0x24C3..0x2500 &&
                codePoint.toInt() !in 0x2800..0x2933 && codePoint.toInt() !in 0x2936..0x2AFF &&
                codePoint.toInt() !in 0x2C00..0x3029 && codePoint.toInt() !in 0x3031..0x303C &&
                codePoint.toInt() !in 0x303E..0x3296 && codePoint.toInt() !in 0x32A0..0xD7FF &&
                codePoint.toInt() !in 0xE000..0xFE0E && codePoint.toInt() !in 0xFE10..0xFFFD &&
                codePoint.toInt() !in 0x10000..0x10FFFF
    }
}
