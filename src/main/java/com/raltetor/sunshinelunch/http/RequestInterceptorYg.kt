/*
 * Signs every outgoing OkHttp request and sets Cache-Control to no-cache. intercept reads the
 * stored SSIC-Agent value and has getReqSign build a signature from the original request. Only
 * when the agent is non-empty does it append that signature as a sign query parameter and add the
 * SSIC-Agent header; otherwise only Cache-Control is set. getReqSign collects host, method, agent,
 * path, header, query and body values in one map, joins the values in sorted key order, applies
 * HMAC-MD5 with a device salt and encodes the result with DeviceUtil.getHashids.
 */
package com.raltetor.sunshinelunch.http

import android.util.Log

import com.raltetor.sunshinelunch.base.MCApplication
import com.raltetor.sunshinelunch.utils.DeviceUtil
import com.raltetor.sunshinelunch.utils.HMacMD5
import com.raltetor.sunshinelunch.utils.SPUtil

import java.io.IOException
import java.net.URI
import java.nio.charset.Charset

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

/**
 * http请求信息添加
 * 1.SSIC-Agent 不为空时添加请求头 SSIC-Agent
 * 2.在请求地址上追加 sign 参数：根据 host、method、agent、uri、请求头、query 参数和 body 生成的签名串
 */
class RequestInterceptorYg : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val reqAgent = SPUtil.getSharedProvider(MCApplication.getInstance(), "SSIC-Agent", "").toString()
        //签名
        val reqSign = getReqSign(original, reqAgent)
        // The signature comes from the unmodified request, so the Cache-Control and SSIC-Agent
        // headers added below never enter it.
        if ("" != reqAgent) {
            val httpUrl = original.url().newBuilder().build()
            var key = ""
            // Picks the separator so sign joins any existing query: /a?x=1 becomes
            // /a?x=1&sign=..., while /a becomes /a?sign=....
            if (httpUrl.queryParameterNames().size > 0) {
                key = "&sign="
            } else {
                key = "?sign="
            }
            val newUrlStr = httpUrl.url().toString() + key + reqSign
            val newHttpUrl = HttpUrl.get(URI.create(newUrlStr))
            // header replaces any existing Cache-Control value, whereas addHeader adds SSIC-Agent
            // next to any value already present.
            val request = original.newBuilder()
                    .header("Cache-Control", "no-cache")
                    .method(original.method(), original.body())
                    .addHeader("SSIC-Agent", reqAgent)
                    .url(newHttpUrl)
                    .build()
            val response = chain.proceed(request)
            return response
        } else {
            val request = original.newBuilder()
                    .header("Cache-Control", "no-cache")
                    .method(original.method(), original.body())
                    .build()
            val response = chain.proceed(request)
            return response
        }
    }

    /**
     * 根据请求地址，请求头，query 参数（map ),body json字符串生成签名串
     * @param request
     * @param reqAgent
     * @return
     */
    private fun getReqSign(request: Request, reqAgent: String): String {
        // Insertion order does not matter because the keys are sorted before joining. A query
        // parameter named host, method, agent, uri, header or json replaces that entry's value.
        val reqMap: MutableMap<String, Array<String>> = LinkedHashMap()
        reqMap["host"] = arrayOf(request.url().host())
        reqMap["method"] = arrayOf(request.method())
        reqMap["agent"] = arrayOf(reqAgent)
        reqMap["uri"] = arrayOf(request.url().uri().path)
        // 添加请求头
        if (request.headers().size() > 0) {
            val headerSize = request.headers().size()
            // Each header value is stored under the same header key, so only the last header's
            // value stays in the map.
            for (i in 0 until headerSize) {
                reqMap["header"] = arrayOf(request.headers().value(i))
                Log.d("header_kt", request.url().uri().path + "----" + request.headers().value(i))
            }
        }
        // 添加queryParam
        if (request.url().queryParameterNames().size > 0) {
            val qParamSet = request.url().queryParameterNames()
            val qParamSize = qParamSet.size
            for (i in 0 until qParamSize) {
                val key = request.url().queryParameterName(i)
                val value = request.url().queryParameterValue(i)
                reqMap[key] = arrayOf(value)
            }
        }

        //有请求体的请求
        val requestBody = request.body()
        if (requestBody != null) {
            // Writes the body into a local buffer so its text can be signed. A write failure is
            // only logged, and signing goes on with whatever the buffer holds.
            val buffer = Buffer()
            try {
                request.body()!!.writeTo(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // UTF-8 is used unless the content type declares its own charset.
            var charset = Charset.forName("UTF-8")
            val contentType = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"))
            }
            val jsonStr = buffer.readString(charset)
            // An empty body adds no json entry, so the signed string does not change.
            if ("" != jsonStr) {
                reqMap["json"] = arrayOf(jsonStr)
            }
        }
        //排序
        val strings = reqMap.keys
        val strArray = Array(strings.size) { "" }
        var temp = 0
        for (iterator in strings) {
            print("strArray[$iterator] : ")
            strArray[temp] = iterator
            temp++
        }
        // Keys sort in String order, e.g. agent, header, host, json, method, uri. Their values are
        // then joined with no separator.
        val ascSortedArray = strArray.sortedArray()
        //按key自然排序后，把值拼接成字符串
        var str = ""
        for (key in ascSortedArray) {
            str = str + reqMap[key]!![0]
        }
        //获取salt
        val salt = DeviceUtil.getSalt()
        //生成签名
        var sign = ""
        // If the HMAC throws, the method returns an empty string, and the URL then ends in sign=
        // with no value.
        try {
            sign = HMacMD5.encryptHMAC2String(str, salt)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        // The HMAC string is encoded by DeviceUtil.getHashids, and that encoded form is what goes
        // into the URL.
        return DeviceUtil.getHashids(sign)
    }
}
