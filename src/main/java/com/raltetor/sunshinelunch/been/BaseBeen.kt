package com.raltetor.sunshinelunch.been

/**
 * Reply envelope of the Retrofit (Moshi) calls: status 200 means success, message explains a
 * failure, and data is the payload. Any of them may be missing from the JSON, hence nullable.
 */
class BaseBeen<T>(
    val status: Int?,
    val message: String?,
    val data: T?,
)
