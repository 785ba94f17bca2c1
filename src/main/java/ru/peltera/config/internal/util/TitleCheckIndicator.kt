package ru.peltera.config.internal.util

data class TitleCheckIndicator(
    var checkState: State? = null,
    var imageSuccessRes: Int? = null,
    var imageFailureRes: Int? = null
) {

    enum class State {
        UNCHECK,
        CHECK_SUCCESS,
        CHECK_FAILURE
    }

    companion object {

        /**
         * Visibility wins: when visibility is false the result is always UNCHECK, whatever state
         * holds.
         */
        fun getCheckState(state: Boolean, visibility: Boolean): State =
            if (state && visibility) State.CHECK_SUCCESS
            else if (!state && visibility) State.CHECK_FAILURE
            else State.UNCHECK
    }
}
