/*
 * Shared integer codes and string keys kept as compile-time constants.
 */
package com.raltetor.sunshinelunch.util

interface Dict {
    companion object {
        const val REQUEST_CODE = 200
        const val RESULT_CODE = 300

        const val ITEM = "item"
        const val INDEX = "index"

        const val FLAG = "flag"
    }
}
