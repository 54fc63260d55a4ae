package com.raltetor.common.https.exception

/**
 * 数据为null后解析数据异常
 */
 class NullDataException(message: String) : RuntimeException(message) {

}
