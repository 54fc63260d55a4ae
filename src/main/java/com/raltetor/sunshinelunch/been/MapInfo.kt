/*
 * Immutable named record with counts; num is nullable but defaults to 0.
 */
package com.raltetor.sunshinelunch.been

data class MapInfo(
    val id: String,
    val name: String,
    val num: Int? = 0,
    val totalNum: Int,
    val schoolLevel: String,
)
