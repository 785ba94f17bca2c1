/*
 * Holds the observable UI state of an expandable card with a main text field, two stamp fields, an
 * additional-info field and a photo list. Each text-change handler checks the new text against one
 * of the three constructor regexes, keeps the result in a private flag, and passes it to
 * editTextErrorControl, which sets that field's check mark and error string resource.
 * checkDoneVisibilityControl and recyclerViewErrorControl are driven by the card's expanded state.
 * Every field is an ObservableField, so bound views update as soon as a value is set.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter.data

import androidx.databinding.ObservableField
import ru.peltera.config.R
import ru.peltera.config.internal.util.editTextMatches
import ru.peltera.config.internal.util.getSecure

class CardViewEtWithRecyclerExpandableScreenContent(
    private val editTextRegex: Regex,
    private val stampTextRegex: Regex,
    private val additionalInfoTextRegex: Regex
) {
    /**
     * Rewritten on every text change from the latest regex check. checkDoneVisibilityControl does
     * not read them; it rechecks the stored values instead.
     */
    private var etValueValid = false
    private var stamp1ValueValid = false
    private var stamp2ValueValid = false
    private var additionalInfoValueValid = false


    /**
     * Error fields hold a string resource id rather than text. R.string.empty_text stands for "no
     * error".
     */
    val etErrorTextResources = ObservableField(R.string.empty_text)
    val etValue = ObservableField("")
    val etCheckDoneVisibility = ObservableField(false)

    val stamp1TitleTextResource = ObservableField(R.string.stamp_1_title)
    val stamp1HintTextResource = ObservableField(R.string.stamp_1_hint)
    val stamp1ErrorTextResources = ObservableField(R.string.empty_text)
    val stamp1Value = ObservableField("")
    val stamp1CheckDoneVisibility = ObservableField(false)

    val stamp2TitleTextResource = ObservableField(R.string.stamp_2_title)
    val stamp2HintTextResource = ObservableField(R.string.stamp_2_hint)
    val stamp2ErrorTextResources = ObservableField(R.string.empty_text)
    val stamp2Value = ObservableField("")
    val stamp2CheckDoneVisibility = ObservableField(false)

    val additionalInfoTitleTextResource = ObservableField(R.string.additional_information)
    val additionalInfoHintTextResource = ObservableField(R.string.additional_information)
    val additionalInfoErrorTextResources = ObservableField(R.string.empty_text)
    val additionalInfoValue = ObservableField("")
    val additionalInfoCheckDoneVisibility = ObservableField(false)

    val recyclerViewErrorTextResources = ObservableField(R.string.empty_text)
    val recyclerViewErrorTextVisibility = ObservableField(false)

    /**
     * The signature matches a text-change callback: start, before and count are accepted but
     * ignored. Only the full current text is checked.
     */
    fun onEtTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
        etValueValid = s.toString().editTextMatches(editTextRegex)
        editTextErrorControl(etValueValid, etCheckDoneVisibility, etErrorTextResources)
    }

    fun onStamp1EtTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
        // Both stamp fields are validated against the same stampTextRegex.
        stamp1ValueValid = s.toString().editTextMatches(stampTextRegex)
        editTextErrorControl(stamp1ValueValid, stamp1CheckDoneVisibility, stamp1ErrorTextResources)
    }

    fun onStamp2EtTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
        stamp2ValueValid = s.toString().editTextMatches(stampTextRegex)
        editTextErrorControl(stamp2ValueValid, stamp2CheckDoneVisibility, stamp2ErrorTextResources)
    }

    fun onAdditionalInfoEtTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
        additionalInfoValueValid = s.toString().editTextMatches(additionalInfoTextRegex)
        editTextErrorControl(
            additionalInfoValueValid,
            additionalInfoCheckDoneVisibility,
            additionalInfoErrorTextResources
        )
    }

    /**
     * When the card is expanded, the stamp and additional-info check marks are recomputed from the
     * current values. The main field's mark is left unchanged in both branches.
     */
    fun checkDoneVisibilityControl(cardItemExpanded: Boolean) {
        when {
            cardItemExpanded -> {
                stamp1CheckDoneVisibility.set(
                    stamp1Value.getSecure().editTextMatches(stampTextRegex)
                )
                stamp2CheckDoneVisibility.set(
                    stamp2Value.getSecure().editTextMatches(stampTextRegex)
                )
                additionalInfoCheckDoneVisibility.set(
                    additionalInfoValue.getSecure().editTextMatches(additionalInfoTextRegex)
                )
            }
            // When the card is collapsed, those three check marks are hidden whatever their
            // validity. The two branches cover every case, so exactly one runs.
            !cardItemExpanded -> {
                stamp1CheckDoneVisibility.set(false)
                stamp2CheckDoneVisibility.set(false)
                additionalInfoCheckDoneVisibility.set(false)
            }
        }
    }

    /**
     * The error appears only for an expanded card with an invalid photo count. For example,
     * expanded=true and valid=false shows not_enough_photos. Expanded=false with any count, or
     * expanded=true with valid=true, resets the text to empty_text and hides it.
     */
    fun recyclerViewErrorControl(cardItemExpanded: Boolean, isPhotoItemsCountValid: Boolean) {
        when {
            cardItemExpanded and !isPhotoItemsCountValid -> {
                recyclerViewErrorTextResources.set(R.string.not_enough_photos)
                recyclerViewErrorTextVisibility.set(true)
            }
            !(cardItemExpanded and !isPhotoItemsCountValid) -> {
                recyclerViewErrorTextResources.set(R.string.empty_text)
                recyclerViewErrorTextVisibility.set(false)
            }
        }
    }

    /**
     * Keeps the check mark and error text of one field in step. For example, isValid=false hides
     * the mark and sets incorrect_value, while isValid=true shows the mark and clears the error.
     */
    private fun editTextErrorControl(
        isValid: Boolean, checkDoneVisibility: ObservableField<Boolean>,
        errorTextResources: ObservableField<Int>
    ) {
        checkDoneVisibility.set(isValid)

        val errorTextResourcesValue = when (isValid) {
            true -> R.string.empty_text
            false -> R.string.incorrect_value
        }
        errorTextResources.set(errorTextResourcesValue)
    }

}
