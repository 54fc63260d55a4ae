/*
 * Lazily builds one ApiService and caches it in API. getDefault and the apiService getter build
 * the same OkHttp interceptor chain: body logging, LoggingInterceptor, the token header and
 * RequestInterceptorYg. They differ only in timeouts. Both read and write the one field, so
 * whichever runs first fixes the timeouts for every later caller. The base URL is read from
 * MCApi.getAppIp() only when the client is built.
 */
package com.raltetor.sunshinelunch.http

import android.util.Log
import com.orhanobut.logger.Logger
import com.raltetor.sunshinelunch.base.MCApi
import com.raltetor.sunshinelunch.utils.SPUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object HttpApi {
    /**
     * Setting this back to null makes the next access rebuild the client, for example to pick up a
     * new base URL.
     */
    var API: ApiService? = null
    /**
     * 1000 × 60 × 2 = 120,000 ms, which is used for connect, read and write.
     */
    private var DEFAULT_TIMEOUT: Long = 1000 * 60 * 2 // 两分钟
    /**
     * 1000 × 5000 = 5,000,000 ms, about 83 minutes.
     */
    private var DOWNLOAD_TIMEOUT: Long = 1000 * 5000 // 五千秒

    @JvmStatic
    @Synchronized
    fun getDefault(): ApiService {
        if (API == null) {
            val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Log.d("Retrofit", message) })
            //请求日志拦截器
            if (UriConsts.DEBUG) {
                logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            } else {
                logging.setLevel(HttpLoggingInterceptor.Level.NONE)
            }
            // Application interceptors run in the order they are added, so both logging
            // interceptors see the request before the edutk header is attached.
            val okHttpClient = OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(LoggingInterceptor())
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(RequestInterceptorYg())
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .build()
            val retrofit = Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .baseUrl(MCApi.getAppIp())
                    .build()

            API = retrofit.create(ApiService::class.java)
        }
        return API!!
    }

    /**
     * Once API is set, this getter returns the cached service whatever timeouts it was built with.
     * Unlike getDefault, it takes no lock.
     */
    val apiService: ApiService
        get() {
            if (API == null) {
                val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Log.d("Retrofit", message) })
                //请求日志拦截器
                if (UriConsts.DEBUG) {
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY)
                } else {
                    logging.setLevel(HttpLoggingInterceptor.Level.NONE)
                }
                val okHttpClient = OkHttpClient.Builder()
                        .addInterceptor(logging)
                        .addInterceptor(LoggingInterceptor())
                        .addInterceptor(headerInterceptor)
                        .addInterceptor(RequestInterceptorYg())
                        .connectTimeout(DOWNLOAD_TIMEOUT, TimeUnit.MILLISECONDS)
                        .readTimeout(DOWNLOAD_TIMEOUT, TimeUnit.MILLISECONDS)
                        .writeTimeout(DOWNLOAD_TIMEOUT, TimeUnit.MILLISECONDS)
                        .retryOnConnectionFailure(true)
                        .build()
                val retrofit = Retrofit.Builder()
                        .client(okHttpClient)
                        .addConverterFactory(MoshiConverterFactory.create())
                        .baseUrl(MCApi.getAppIp())
                        .build()

                API = retrofit.create(ApiService::class.java)
            }
            return API!!
        }

    private val headerInterceptor: Interceptor
        get() = Interceptor { chain ->
            val original = chain.request()

            // The token is read from preferences on every request, so a new login token applies
            // without rebuilding the client.
            val request = original.newBuilder()

                 .addHeader("edutk", (SPUtil.getSharedProvider ("token", "").toString()))
                .build()

            // Only header names are logged here, not their values.
            Logger.d(request.headers().names())
            chain.proceed(request)
        }
}
