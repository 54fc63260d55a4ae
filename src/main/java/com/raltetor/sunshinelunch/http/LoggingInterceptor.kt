/*
 * Logs each request's URL, connection and headers, then the response URL, up to one megabyte of
 * body text and the elapsed time. It then logs each request header's value on its own line and
 * returns the response unchanged.
 */
package com.raltetor.sunshinelunch.http

import com.orhanobut.logger.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val t1 = System.nanoTime()
        Logger.d(
            String.format(
                "发送请求 %s on %s%n%s",
                request.url(), chain.connection(), request.headers()
            ))

        val response = chain.proceed(request)

        val t2 = System.nanoTime()
        // peekBody copies at most 1,048,576 bytes without consuming the stream, so the Moshi
        // converter can still read the full body.
        val responseBody = response.peekBody(1024 * 1024.toLong())

        Logger.d(
            String.format(
                "接收响应: %s %n 返回json:%s  %.1fms%n",
                response.request().url(),
                responseBody.string(),
                (t2 - t1) / 1e6
            ))

        val headers = request.headers().names()

        for (str in headers) {
            Logger.d(request.header(str))
        }

        return response
    }
}
