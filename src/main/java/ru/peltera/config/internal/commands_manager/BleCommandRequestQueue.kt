/*
 * Splits one command string into chunks of at most splitResponseByCount characters and hands them
 * out in order; requestIndex marks the next chunk.
 */
package ru.peltera.config.internal.commands_manager

import timber.log.Timber

class BleCommandRequestQueue(private val splitResponseByCount: Int) : IBleCommandRequestQueue {

    private val requestQueue: MutableList<String> = mutableListOf()
    private var requestIndex = 0

    override fun getNextRequest(): String {
        // Throws once every chunk is sent, so callers check isAllRequestsSent first.
        val nextRequest = requestQueue[requestIndex]
        requestIndex++
        return nextRequest
    }

    override fun isAllRequestsSent(): Boolean =
        requestQueue.size == 0 || requestIndex >= requestQueue.size

    override fun currentRequestIndex(): Int = requestIndex

    override fun clear() {
        requestIndex = 0
        requestQueue.clear()
    }

    override fun updateQueue(newRequestString: String, commandSuffix: String) {
        clear()
        Timber.d("updateQueue.newRequestString=$newRequestString | length=${newRequestString.length}")

        val requestsSplited = newRequestString.splitByCount(
            count = splitResponseByCount,
            symbols = commandSuffix
        )
        requestQueue.addAll(requestsSplited)
    }

    override fun String.splitByCount(count: Int, symbols: String): List<String> {
        if (this.endsWith(symbols)) {
            // Every occurrence of the suffix is removed, not only the trailing one.
            val withoutSymbols = this.replace(symbols, "")
            val textByCount = withoutSymbols.chunked(count).toMutableList()
            if (textByCount.isEmpty()) {
                textByCount.add(symbols)
                return textByCount
            }

            // The suffix joins the last chunk only if it still fits. Example: with count 20 and
            // suffix "\r", a 20-character body gives that chunk plus a separate "\r".
            if (textByCount.last().length <= count - symbols.length) {
                textByCount[textByCount.lastIndex] += symbols
            } else {
                textByCount.add(symbols)
            }
            return textByCount.toList()
        }
        return this.chunked(count)
    }
}
