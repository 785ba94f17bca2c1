/*
 * Holds an indicator's check state and its success and failure image resources, with explicit
 * setters for Java callers.
 */
package ru.peltera.config.internal.util

data class TitleCheckIndicator(
    @JvmField var checkState: State? = null,
    @JvmField var imageSuccessRes: Int? = null,
    @JvmField var imageFailureRes: Int? = null
) {
    fun setCheckState(value: State?) {
        checkState = value
    }

    fun setImageSuccessRes(value: Int?) {
        imageSuccessRes = value
    }

    fun setImageFailureRes(value: Int?) {
        imageFailureRes = value
    }


    enum class State {
        UNCHECK,
        CHECK_SUCCESS,
        CHECK_FAILURE
    }

    companion object {

        /**
         * Visibility gates the result: (true, true) gives CHECK_SUCCESS, (false, true) gives
         * CHECK_FAILURE, and visibility false gives UNCHECK whatever the state.
         */
        fun getCheckState(state: Boolean, visibility: Boolean): State =
            if (state && visibility) State.CHECK_SUCCESS
            else if (!state && visibility) State.CHECK_FAILURE
            else State.UNCHECK
    }
}
