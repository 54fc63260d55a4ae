/*
 * Declares a Retrofit suspend call that fetches a full URL given at call time and streams the body
 * instead of buffering it in memory.
 */
package com.raltetor.common.https.exception

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DowloadService {
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String?): ResponseBody?
}
