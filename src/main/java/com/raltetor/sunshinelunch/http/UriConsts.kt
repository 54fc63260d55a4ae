/*
 * Holds a debug switch and the base URL, which is read from MCApi.getAppIp.
 */
package com.raltetor.sunshinelunch.http

import com.raltetor.sunshinelunch.base.MCApi

object UriConsts {
    var DEBUG = true
        private set

    /**
     * 基础路径
     */
    val BASE_URL = MCApi.getAppIp()
}
