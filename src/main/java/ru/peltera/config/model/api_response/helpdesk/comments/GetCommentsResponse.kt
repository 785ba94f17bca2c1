/*
 * Types the comments reply as a mutable list of GetCommentsResponseItem entries built on
 * java.util.ArrayList.
 */
package ru.peltera.config.model.api_response.helpdesk.comments

import java.util.ArrayList

/**
 * Every override below only calls the ArrayList version, so size, lookups and removal behave
 * exactly as on a plain ArrayList.
 */
class GetCommentsResponse : ArrayList<GetCommentsResponseItem>(){
    override fun contains(element: GetCommentsResponseItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: GetCommentsResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: GetCommentsResponseItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: GetCommentsResponseItem): Boolean {
        return super.remove(element)
    }

    /**
     * Removal by position returns the removed item, unlike remove(element), which returns whether
     * a match was found.
     */
    override fun removeAt(index: Int): GetCommentsResponseItem {
        return super.removeAt(index)
    }
}
