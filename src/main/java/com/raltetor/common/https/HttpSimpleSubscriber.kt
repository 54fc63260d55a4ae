/*
 * onComplete and onError are open, so a subclass that overrides them has to call through for its
 * hooks to run; an ApiException passes through unchanged and keeps its code.
 */
package com.raltetor.common.https

import com.raltetor.common.https.exception.ApiException

/**
 * Receives the end of a request: onComplete, or onError. Subclasses handle them in _onComplete and
 * _onError; a failure reaches _onError as an [ApiException] (other throwables are wrapped with their message).
 */
abstract class HttpSimpleSubscriber<T> {

    open fun onComplete() {
        _onComplete()
    }

    open fun onError(t: Throwable) {
        val error = if (t is ApiException) t else ApiException(t.message ?: t.toString())
        _onError(error)
    }

    abstract fun _onComplete()

    abstract fun _onError(e: ApiException)
}
