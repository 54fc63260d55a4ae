/*
 * Gives repositories one helper that runs a suspending Retrofit call off the main thread and
 * reports the outcome back on it. The call runs under the IO dispatcher inside a coroutine
 * launched on the main dispatcher, so both callbacks execute on the main thread. Any exception
 * other than cancellation becomes an ApiException passed to onError, while cancellation is only
 * logged and neither callback fires.
 */
package com.raltetor.common.https

import android.util.Log

import com.raltetor.common.https.exception.ApiException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

abstract class BaseRepository {


    fun <T : Any> request(
            call: suspend () -> Response<T?>,
            onSuccess: (T) -> Unit = {},
            onError: (ApiException) -> Unit = {}
    ): Job {
        // Each request gets a fresh scope, so the returned Job is the caller's only way to cancel
        // it.
        val uiScope = CoroutineScope(Dispatchers.Main)
        return uiScope.launch {
            try {
                val res = withContext(Dispatchers.IO) {
                    call()
                }
                res?.let {
                    Log.e("executeRequest", "${it.body()}")
                    // A non-successful status or a null body is passed to onError.
                    if (res.isSuccessful) {
                        res.body()?.let { data ->
                            onSuccess(data)
                        } ?: onError(ApiException("网络。。。"))
                    } else {
                        onError(ApiException("网络。。。"))
                    }
                }
            } catch (e: CancellationException) {
                Log.e("executeRequest", "job cancelled")
            } catch (e: Exception) {
                //未知异常处理
                val error = ApiException("网络。。。")
                onError.invoke(error)
                e.printStackTrace()
                Log.e("executeRequest", "request caused exception")
            }
        }

    }

}
