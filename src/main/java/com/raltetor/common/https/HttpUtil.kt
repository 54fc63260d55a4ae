/*
 * Declares HttpUtil, a class with no members or behavior.
 */
package com.raltetor.common.https

class HttpUtil {

}
