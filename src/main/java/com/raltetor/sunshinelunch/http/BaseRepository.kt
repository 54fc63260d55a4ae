/*
 * Gives repositories a single request helper. It runs a Retrofit suspend call on the IO
 * dispatcher, then back on the main thread passes the unwrapped payload to onSuccess or an
 * ApiException to onError. Success needs a 2xx status, a non-null body, an envelope status of 200
 * and non-null data. Each call launches in a fresh main-thread scope, and the returned Job lets
 * the caller cancel it.
 */
package com.raltetor.sunshinelunch.http

import android.util.Log
import com.raltetor.common.https.exception.ApiException
import com.raltetor.sunshinelunch.base.MCApplication
import com.raltetor.sunshinelunch.been.BaseBeen
import com.raltetor.sunshinelunch.utils.ToastCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.concurrent.CancellationException

abstract class BaseRepository {


    /**
     * 此方法内部已经进行了特殊业务的异常处理，调用
     * 层只关注正常和异常的回调
     */
    fun <T : Any> request(
        call: suspend () -> Response<BaseBeen<T>>,
        onSuccess: (T) -> Unit = {},
        onError: (ApiException) -> Unit = {}
    ): Job =
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The network call runs on IO, and the coroutine resumes on Main so that both
                // callbacks can touch the UI.
                val response = withContext(Dispatchers.IO) { call() }
                if (response != null) {
                    Log.d("Response  code ", response.code().toString())
                    val realData = response.body()
                    if (realData != null && response.isSuccessful()) {
                        // An HTTP 200 whose envelope has status 500, or has status 200 with null
                        // data, goes to the business-error branch.
                        if (realData.data != null && realData.status == 200) {
                            Log.d("onSuccess", realData.data.toString())
                            onSuccess.invoke(realData.data!!)
                        } else {
                            Log.d("onSuccess  null ", realData.data.toString())
                            val error =
                                ApiException(realData.status!!)
                            error.msg = realData.message
                            // Only business errors show the server message as a toast; HTTP
                            // failures stay silent.
                            realData.message?.let { ToastCommon.toast(MCApplication.getInstance(), it) }
                            onError.invoke(error)
                        }
                    } else {
                        // A non-2xx status or an empty body reports the HTTP code itself, for
                        // example 404.
                        val errorCode = response.code()
                        val error = ApiException(errorCode)
                        onError.invoke(error)
                    }
                }
            } catch (e: CancellationException) {
                Log.e("executeRequest", "job cancelled")
            } catch (e: Exception) {
                // Network and parse failures end here, and so do exceptions thrown inside
                // onSuccess or onError, because the callbacks run inside the try. All of them get
                // one fixed message.
                val errorCode = ApiException("失败处理。。。")
                onError.invoke(errorCode)
                e.printStackTrace()
                e.message?.let { Log.e("executeRequest", it) }
            }
        }


}
