/*
 * Generic mutable holder pairing an integer code and a message with a typed data payload.
 */
package com.raltetor.common.base

data class BaseResponse<T>(
        var code: Int,
        var message: String,
        var data: T
)
