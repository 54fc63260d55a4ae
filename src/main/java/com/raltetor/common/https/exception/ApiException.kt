/*
 * Made from a code, msg stays null and the message reads, for example, "code: 404"; made from a
 * message, msg starts as that same text and code keeps its default.
 */
package com.raltetor.common.https.exception

/**
 * Failure of a request, handed to the error callback: either a code (the server's status or the
 * HTTP code) or a message. [msg] can be set afterwards to the server's message.
 */
class ApiException : RuntimeException {

    /** The server's status or the HTTP code; 0 when the exception was made from a message. */
    var code: Int = 0

    var msg: String? = null

    constructor(code: Int) : super("code: $code") {
        this.code = code
    }

    constructor(message: String) : super(message) {
        this.msg = message
    }
}
