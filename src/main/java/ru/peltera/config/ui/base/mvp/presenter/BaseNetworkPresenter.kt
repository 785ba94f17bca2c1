/*
 * Holds at most one deferred network call under a tag; setting a new one replaces the old, and
 * replay runs it only when the given tag matches.
 */
package ru.peltera.config.ui.base.mvp.presenter

/**
 * Базовый презентер сетевых запросов.
 * Хранит последний запрос, чтобы вызвать его позже по тегу
 */
abstract class BaseNetworkPresenter : BaseMvpPresenter() {
    private var lastNetworkRequest: LastNetworkRequest? = null

    protected fun setLastNetworkRequest(tag: String, block: () -> Unit) {
        lastNetworkRequest = LastNetworkRequest(tag, block)
    }

    protected fun removeLastNetworkRequest() {
        lastNetworkRequest = null
    }

    protected fun callLastNetworkRequest(tag: String) {
        if (lastNetworkRequest?.tag == tag) {
            val request = lastNetworkRequest
            // Cleared before invoking, so if the block registers a fresh request, that request is
            // kept.
            lastNetworkRequest = null
            request?.block?.invoke()
        }
    }

    override fun onCleared() {
        super.onCleared()
        lastNetworkRequest = null
    }
}
