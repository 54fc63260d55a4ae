/*
 * Limits typed text to a non-negative amount below 10000 with at most four decimals, as an Android
 * InputFilter. Each edit is checked against the current text: returning null accepts it, and
 * returning an empty string drops it.
 */
package com.raltetor.sunshinelunch.util

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class CashierInputFilter() : InputFilter {
    //小数的位数
    private val DECIMAL_DIGITS: Int = 4

    /**
     * Matches only digits and dots, so any other typed character is rejected.
     */
    val mPattern: Pattern = Pattern.compile("([0-9]|\\.)*")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sourceText = source.toString()
        val destText = dest.toString()

        //验证删除等按键
        if ("" == source.toString()) {
            // Deletions arrive as an empty source, and returning it keeps the deletion.
            return ""
        } else if (null != sourceText) {
            //已经输入小数点的情况下，只能输入数字
            if (destText.contains(".")) {
                if (!mPattern.matcher(source).matches()) {
                    return ""
                }
                //只能输入一个小数点
                if (sourceText.contains(".")) {
                    return ""
                }
                //验证小数位精度是否正确
                val dValue = dest.toString()
                val splitArray = dValue.split(".").toTypedArray()
                if (splitArray.size > 1) {
                    val dotValue = splitArray[1]
                    // Example: dest 12.345 has three fraction digits, so diff is 3+1-4 = 0 and the
                    // input passes; at 12.3456 diff is 1, so one character is trimmed from the
                    // source.
                    val diff = dotValue.length + 1 - DECIMAL_DIGITS
                    if (diff > 0) {
                        return source.subSequence(start, end - diff)
                    }
                }
            } else { //没有输入小数点的情况下，以0开头时只能接着输入小数点
                if (!mPattern.matcher(source).matches()) {
                    return ""
                }
                if ("." == sourceText && "" == destText) {
                    return ""
                }
                if ("." != sourceText && "0" == destText) {
                    return ""
                }
            }
            //金额不能达到10000
            if ((destText + sourceText).toDouble() >= 10000) {
                return dest.subSequence(dstart, dend)
            }
        }

        return null
    }

}
