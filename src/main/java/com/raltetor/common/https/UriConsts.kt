/*
 * Holds a base URL and a debug flag, both readable anywhere but settable only inside this object.
 */
package com.raltetor.common.https

object UriConsts {
    var BASE_URL = "http://10.6.2.8:1235/"//调试地址
        private set
    var DEBUG = true
        private set
}
