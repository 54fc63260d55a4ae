/*
 * One immutable track point: an untyped creation stamp with latitude and longitude.
 */
package com.raltetor.sunshinelunch.been

data class LocusBeen(
    val createDate: Any,
    /**纬度*/
    val lat: Double,
    /**经度*/
    val lon: Double,
)
