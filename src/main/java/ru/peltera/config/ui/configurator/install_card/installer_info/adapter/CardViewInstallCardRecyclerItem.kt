/*
 * Models the rows of an install-card form list as a sealed hierarchy whose instances come from
 * Factory.makeItem, which picks a subtype from which arguments are non-null and gives each row the
 * next sequential index. There are three kinds of row: a photo list with a GPS tracker install
 * location entry, a text field plus a photo list, and a text field alone. Each row owns its
 * PictureAdapter and/or observable text fields for data binding, turns its input into error-text
 * resources, and forwards user actions to an attached CardViewEtWithRecyclerCallback. Before
 * forwarding, a row writes itself into the shared ObservableField given through setLastActiveItem,
 * so that results coming back can be routed to that row through addPhoto,
 * addGpsTrackerInstallLocation, removePhoto or restoreLastRemovedPhoto. allEnteredDataIsCorrect
 * re-runs validation and refreshes the error text, and data exposes what was entered.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info.adapter

import android.net.Uri
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.ObservableField
import org.json.JSONException
import ru.peltera.config.R
import ru.peltera.config.internal.util.getNullIfEmpty
import ru.peltera.config.internal.util.getPhotoUriArrayList
import ru.peltera.config.internal.util.getSecure
import ru.peltera.config.internal.util.isNullOrOnlyWhiteSpaces
import ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter.CardViewEtWithRecyclerCallback
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapter
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.IGpsTrackerInstallLocationCallback
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.IPictureAdapterCallback
import ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.data.GpsTrackerInstallLocationProperties
import timber.log.Timber

//when adding a new element, do not forget to add it to the companion object
sealed class CardViewInstallCardRecyclerItem private constructor(private val itemIndex: Int) {
    /**
     * index is the only counter behind row identity: it is private to Factory, and each makeItem
     * call takes its current value and then increments it. Nothing can reset it, so rows built
     * later always get higher indices, and the base equals and hashCode depend on creation order
     * alone.
     */
    companion object Factory {
        private var index = 0

        /**
         *  makeItem for CardViewTitleWithRecycler
         *
         *  @param     recyclerTitleTextResource, minImagesCost, allImagesCost, tooltipDescription
         *             Must be described
         *  @param     enabled - if false, edittext is replaced by a transparent button that opens the edittext in another activity.
         *             The transition to another activity requires synchronization of two arrayLists
         *             As a result, there is a difference in the move between these types of edittext.
         *             To smooth out this moment, you need to set the text (@param initialString) to CardViewInstallCardRecyclerItem.CardViewEtWithRecycler
         *             when moving the list item into position into focus, you need to set this object to setLastActiveItem
         *             and the reverse transfer of restoreData.
         *
         *
         *  CardViewTitleWithRecycler - RecyclerView without EditText
         *  CardViewEtWithRecycler - RecyclerView with EditText
         *  CardViewEt - EditText without RecyclerView
         */
        @Suppress("UNCHECKED_CAST")
        fun makeItem(
            @StringRes editTextHintResources: Int? = null,
            @StringRes recyclerTitleTextResource: Int? = null,
            editTextRegexPattern: String? = null,
            minImagesCost: Int? = null,
            allImagesCost: Int? = null,
            editTextMaxEms: Int? = null,
            @StringRes editTextLabel: Int? = null,
            addBtnDelete: Boolean = false,
            initialString: Pair<String?, List<String>?>? = null,
            @StringRes tooltipDescription: Int,
            enabled: Boolean = true
        ): CardViewInstallCardRecyclerItem {

            // Regex(editTextRegexPattern) compiles the pattern while the row is built, so an
            // invalid pattern throws from makeItem, in either of the first two branches, instead
            // of failing later during text validation.
            return when {
                // Branches are tried in order, so the fullest match wins. All seven edit-text and
                // recycler arguments give CardViewEtWithRecycler, the four edit-text ones alone
                // give CardViewEt, and anything else falls through to CardViewTitleWithRecycler.
                // enabled and addBtnDelete reach only the first type, and CardViewEt ignores the
                // photo list in initialString.
                editTextHintResources != null && recyclerTitleTextResource != null
                        && minImagesCost != null && allImagesCost != null
                        && editTextRegexPattern != null && editTextMaxEms != null && editTextLabel != null -> {

                    //CardViewInstallCardRecyclerItem.CardViewEtWithRecycler
                    CardViewEtWithRecycler(
                        editTextTitleResources = editTextLabel,
                        editTextHintResource = editTextHintResources,
                        recyclerTitleTextResource = recyclerTitleTextResource,
                        editTextRegex = Regex(editTextRegexPattern),
                        minRecyclerItem = minImagesCost,
                        maxRecyclerItem = allImagesCost,
                        maxEditTextLenght = editTextMaxEms,
                        addBtnDelete = addBtnDelete,
                        restoredData = initialString,
                        questionDescriptionResource = tooltipDescription,
                        enabled = enabled,
                        index = index++
                    )
                }

                // This branch is also reached when only some recycler arguments are missing. For
                // example, hint, pattern, maxEms and label set with allImagesCost null gives
                // CardViewEt, and the recycler title and minimum count are dropped. In the
                // fallback branch, a missing title becomes R.string.empty_text, a missing minimum
                // becomes 0 and a missing maximum becomes 10, so a call with only
                // tooltipDescription yields a photo list that is always valid and has 10 slots.
                editTextHintResources != null
                        && editTextRegexPattern != null && editTextMaxEms != null && editTextLabel != null -> {

                    //CardViewInstallCardRecyclerItem.CardViewEt
                    CardViewEt(
                        editTextTitleResources = editTextLabel,
                        editTextHintResource = editTextHintResources,
                        editTextRegex = Regex(editTextRegexPattern),
                        maxEditTextLenght = editTextMaxEms,
                        restoredData = initialString,
                        questionDescriptionResource = tooltipDescription,
                        index = index++
                    )
                }

                else -> {
                    //CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler

                    CardViewTitleWithRecycler(
                        recyclerTitleTextResource =
                        recyclerTitleTextResource ?: R.string.empty_text,
                        minRecyclerItem = minImagesCost ?: 0,
                        maxRecyclerItem = allImagesCost ?: 10,
                        restoredData = initialString,
                        questionDescriptionResource = tooltipDescription,
                        index = index++
                    )
                }
            }

        }
    }

    /**
     * Depends only on itemIndex, which matches the base equals. For example, index 4 gives 31 + 4
     * = 35.
     */
    override fun hashCode(): Int {
        return 31 + itemIndex
    }

    /**
     * Two rows are equal only when they have the same concrete class and the same index.
     * CardViewEtWithRecycler adds further checks on top of this.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null || javaClass != other.javaClass -> false
            else -> itemIndex == (other as CardViewInstallCardRecyclerItem).itemIndex
        }
    }

    /**
     * This field holds the shared last-active pointer and is null until setLastActiveItem is
     * called. Until then, every setLastActiveItem?.set in the subtypes does nothing, so results
     * coming back cannot be routed to the row that requested them.
     */
    protected var setLastActiveItem: ObservableField<CardViewInstallCardRecyclerItem>? = null

    fun setLastActiveItem(newLastActiveItem: ObservableField<CardViewInstallCardRecyclerItem>) {
        setLastActiveItem = newLastActiveItem
    }

    /**
     * Each subtype re-validates its current input here, updates its error-text fields as a side
     * effect, and returns whether the row may be submitted.
     */
    abstract fun allEnteredDataIsCorrect(): Boolean

    /**
     * These default to doing nothing. Only subtypes that own a PictureAdapter override them, so
     * routing a photo result to a CardViewEt drops it, and addGpsTrackerInstallLocation does
     * something only in CardViewTitleWithRecycler.
     */
    open fun addPhoto(photoUri: Uri) {}
    open fun addGpsTrackerInstallLocation(gpsTrackerProperties: GpsTrackerInstallLocationProperties) {}
    open fun removePhoto(itemsIndices: ArrayList<Int>) {}
    open fun restoreLastRemovedPhoto() {}


    /**
     * Photo-only row that also holds a GPS tracker install location entry. The row is valid when
     * its photo count reaches minRecyclerItem, and the location entry is not part of that count.
     */
    class CardViewTitleWithRecycler(
        @StringRes val recyclerTitleTextResource: Int,
        val minRecyclerItem: Int,
        val maxRecyclerItem: Int,
        val restoredData: Pair<String?, List<String>?>?,
        @StringRes val questionDescriptionResource: Int,
        index: Int
    ) : CardViewInstallCardRecyclerItem(
        index
    ) {
        /**
         * The adapter is created in init with maxRecyclerItem as its argument and stays the same
         * instance for the row's lifetime.
         */
        val pictureAdapter: PictureAdapter
        /**
         * attach and detach callback while activity dies and re-create
         * **/
        private var callback: CardViewEtWithRecyclerCallback? = null

        /**
         * This is bound to the error label under the list. R.string.empty_text means no error, and
         * R.string.recyler_photo_error means too few photos.
         */
        val recyclerErrorTextResource: ObservableField<Int> =
            ObservableField(R.string.empty_text)

        /**
         * The adapter callback is attached before stored pictures are replayed. The replay goes
         * through addPhoto(String), which does not call controlErrorPictureAdapter, so the error
         * text stays empty until the first add, remove or validation.
         */
        init {
            pictureAdapter = PictureAdapter(maxRecyclerItem)
                .also {
                    it.attachCallback(pictureAdapterCallback())

                    restorePictures(it)
                }
        }

        /**
         * Passing null detaches the callback. Every use goes through a safe call, so user actions
         * while detached are silently dropped.
         */
        fun attachCallback(newCallback: CardViewEtWithRecyclerCallback?) {
            callback = newCallback
        }

        /**
         * Only the URI list in the second half of restoredData is used. The text in the first half
         * has no field in this type.
         */
        private fun restorePictures(adapter: PictureAdapter) {
            restoredData?.let {
                it.second?.forEach { stringUri ->
                    adapter.addPhoto(stringUri)
                }
            }
        }

        fun onQuestionClick() {
            callback?.onQuestionClick(recyclerTitleTextResource, questionDescriptionResource)
        }

        /**
         * Gives the photo entries from the adapter and not the whole adapter item list. The
         * full-screen viewer indexes into this list.
         */
        private fun getPhotoItemsAsArrayList() =
            pictureAdapter.getOnlyPhotoItems()

        @Throws(JSONException::class)
        private fun getPhotoItemsAsArrayList2() =
            getPhotoUriArrayList(pictureAdapter.getItemsAsJsonArray())

        /**
         * A fresh listener object is built for each row. Every handler except the add guard stores
         * this row as last active before or after calling the screen callback.
         */
        private fun pictureAdapterCallback() =
            object : IGpsTrackerInstallLocationCallback {
                // Subtracting 2 turns an adapter position into a photo index, in line with
                // addPhoto inserting photos at adapter position 2. For example, a tap at position
                // 2 opens photo 0.
                override fun onPhotoClick(itemPosition: Int) {
                    callback?.openFullScreenPhotoViewer(
                        position = itemPosition - 2,
                        photosUri = getPhotoItemsAsArrayList()
                    )
                    setLastActiveItem?.set(this@CardViewTitleWithRecycler)

                }

                // The click is ignored once the photo count reaches the maximum. Otherwise, when
                // the adapter already holds a location picker entry the camera opens; when it does
                // not, the location picker opens with null to create a new location. So the
                // location comes first and the photos follow.
                override fun onAddNewPhotoClick() {
                    if (pictureAdapter.getOnlyPhotoItemCount() >= maxRecyclerItem) return

                    setLastActiveItem?.set(this@CardViewTitleWithRecycler)
                    Timber.d("setLastActiveItem is Null=\$${setLastActiveItem == null}")
                    val containsGpsTrackerInstallLocationPicker =
                        pictureAdapter.containsGpsTrackerInstallLocationPicker()
                    when {
                        containsGpsTrackerInstallLocationPicker -> callback?.openCamera()
                        !containsGpsTrackerInstallLocationPicker -> callback?.openGpsTrackerIstallLocationPicker(
                            null
                        )
                    }
                }

                // Recomputing the error text right after removal means that dropping below
                // minRecyclerItem shows the photo error at once, before the screen is notified.
                override fun onRemovePhotoClick(itemPosition: Int) {
                    //CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler

                    pictureAdapter.remove(itemPosition)
                    controlErrorPictureAdapter()

                    setLastActiveItem?.set(this@CardViewTitleWithRecycler)
                    callback?.removePhotoClick()
                }

                // Passes the existing location properties so the picker opens for editing, unlike
                // the null passed from onAddNewPhotoClick.
                override fun onGpsTrackerInstallLocationClick(gpsTrackerProperties: GpsTrackerInstallLocationProperties) {
                    setLastActiveItem?.set(this@CardViewTitleWithRecycler)
                    callback?.openGpsTrackerIstallLocationPicker(gpsTrackerProperties)
                }

                // Unlike onRemovePhotoClick, this does not recompute the photo error, since the
                // location entry is not counted among the photos.
                override fun onGpsTrackerInstallLocationRemove(itemPosition: Int) {
                    pictureAdapter.remove(itemPosition)

                    setLastActiveItem?.set(this@CardViewTitleWithRecycler)
                    callback?.removePhotoClick()
                }

            }

        /**
         * Inserts the photo at adapter position 2, the same offset onPhotoClick subtracts, and
         * then refreshes the error text.
         */
        override fun addPhoto(photoUri: Uri) {
            pictureAdapter.addPhoto(photoUri, 2)
            controlErrorPictureAdapter()
        }

        /**
         * The error text is not refreshed here, because a location does not change the photo
         * count.
         */
        override fun addGpsTrackerInstallLocation(gpsTrackerProperties: GpsTrackerInstallLocationProperties) {
            Timber.d("addGpsTrackerInstallLocation call in CardViewTitleWithRecycler")
            pictureAdapter.addGpsTrackerInstallLocation(
                gpsTrackerProperties
            )
        }

        /**
         * Removes several adapter positions in one call, then re-checks the minimum.
         */
        override fun removePhoto(itemsIndices: ArrayList<Int>) {
            pictureAdapter.remove(itemsIndices)
            controlErrorPictureAdapter()
        }

        /**
         * Puts back the item removed last, then re-checks the minimum, because the count may have
         * risen above it again.
         */
        override fun restoreLastRemovedPhoto() {
            pictureAdapter.restoreLastRemovedItem()
            controlErrorPictureAdapter()
        }


        /**
         * With minRecyclerItem 0 this is true even for an empty list.
         */
        private fun pictureAdapterIsValid() =
            pictureAdapter.getOnlyPhotoItemCount() >= minRecyclerItem

        private fun controlErrorPictureAdapter() {
            when (pictureAdapterIsValid()) {
                true -> {
                    recyclerErrorTextResource.set(R.string.empty_text)
                }
                false -> {
                    recyclerErrorTextResource.set(R.string.recyler_photo_error)
                }
            }
        }

        /**
         * The error text is refreshed before the result is returned, so a failed check also
         * becomes visible to the user.
         */
        override fun allEnteredDataIsCorrect(): Boolean {
            controlErrorPictureAdapter()
            return pictureAdapterIsValid()
        }

        /**
         * Read on each access from the adapter, so it reflects adds and removals made since the
         * row was built.
         */
        val data
            get() = pictureAdapter.getPicturesUri()
    }
    /**
     * Row combining a validated text field with a photo list. Both parts must be valid for the row
     * to pass, and when enabled is false the text is edited on another screen through
     * onEditTextClick.
     */
    class CardViewEtWithRecycler(
        @StringRes val editTextTitleResources: Int,
        @StringRes val editTextHintResource: Int,
        @StringRes val recyclerTitleTextResource: Int,
        val editTextRegex: Regex,
        val minRecyclerItem: Int,
        val maxRecyclerItem: Int,
        val maxEditTextLenght: Int,
        val addBtnDelete: Boolean,
        val restoredData: Pair<String?, List<String>?>?,
        @StringRes val questionDescriptionResource: Int,
        val enabled: Boolean,
        index: Int
    ) : CardViewInstallCardRecyclerItem(
        index
    ) {
        /**
         * attach and detach callback while activity dies and re-create
         */
        val pictureAdapter: PictureAdapter
        /**
         * This is replaced whenever the screen attaches or detaches. It is read on every user
         * action and never stored elsewhere in this row.
         */
        private var callback: CardViewEtWithRecyclerCallback? = null

        /**
         * values for edit text
         */
        private var etValueValid = false
        /**
         * Bound to the text field's error label. It holds R.string.incorrect_value after a failed
         * match and R.string.empty_text after a successful one.
         */
        val etErrorTextResources: ObservableField<Int> =
            ObservableField(R.string.empty_text)
        /**
         * Starts empty and may be replaced in init by the restored text. Data binding writes the
         * user's edits back into it.
         */
        val etValue = ObservableField("")
        /**
         * Controls the check mark next to the text field. It is true only after the last check
         * matched.
         */
        val etCheckDoneVisibility = ObservableField(false)

        /**
         * value for recycler view
         */
        val recyclerErrorTextResource: ObservableField<Int> =
            ObservableField(R.string.empty_text)

        /**
         * Restored text is written into etValue without being checked, so etValueValid stays false
         * and the check mark stays hidden until onEtTextChange or allEnteredDataIsCorrect runs.
         */
        init {
            pictureAdapter = PictureAdapter(maxRecyclerItem)
                .also {
                    it.attachCallback(pictureAdapterCallback())

                    restorePictures(it)
                }

            restoreEditTextData()
        }

        private fun pictureAdapterIsValid() =
            pictureAdapter.getOnlyPhotoItemCount() >= minRecyclerItem

        private fun controlErrorPictureAdapter() {
            when (pictureAdapterIsValid()) {
                true -> {
                    recyclerErrorTextResource.set(R.string.empty_text)
                }
                false -> {
                    recyclerErrorTextResource.set(R.string.recyler_photo_error)
                }
            }
        }

        /**
         * Acts only when the field is disabled, in which case a button covers it. The row marks
         * itself last active first, so the text returned from the other screen can be sent back to
         * it.
         */
        fun onEditTextClick(view: View) {
            Timber.d("onEditTextClick")
            if (!enabled) {
                setLastActiveItem?.set(this@CardViewEtWithRecycler)
                callback?.onEditTextClick(etValue.getSecure())
            }
        }

        private fun restorePictures(adapter: PictureAdapter) {
            restoredData?.let {
                it.second?.forEach { stringUri ->
                    adapter.addPhoto(stringUri)
                }
            }
        }

        private fun restoreEditTextData() {
            restoredData?.let {
                it.first?.let {
                    etValue.set(it)
                }
            }
        }

        fun attachCallback(newCallback: CardViewEtWithRecyclerCallback?) {
            callback = newCallback
        }

        /**
         * The signature matches a text-watcher change event, and only s is read. Each keystroke
         * re-validates the whole text and updates the flag, the check mark and the error label
         * together.
         */
        fun onEtTextChange(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            when (etMatches(s.toString())) {
                true -> {
                    etValueValid = true
                    etCheckDoneVisibility.set(true)
                    etErrorTextResources.set(R.string.empty_text)
                }
                else -> {
                    etValueValid = false
                    etCheckDoneVisibility.set(false)
                    etErrorTextResources.set(R.string.incorrect_value)
                }
            }
        }

        /**
         * Blank or null text fails without reaching the regex. Other text must match the whole
         * pattern, so "12a" fails against \d+. The !! relies on isNullOrOnlyWhiteSpaces having
         * already returned true for null.
         */
        private fun etMatches(text: String?) =
            when {
                text.isNullOrOnlyWhiteSpaces() -> false
                else -> editTextRegex.matches(text!!)
            }

        fun onQuestionClick() {
            callback?.onQuestionClick(editTextTitleResources, questionDescriptionResource)
        }

        private fun getPhotoItemsAsArrayList() =
            pictureAdapter.getOnlyPhotoItems()

        @Throws(JSONException::class)
        private fun getPhotoItemsAsArrayList2() =
            getPhotoUriArrayList(pictureAdapter.getItemsAsJsonArray())

        /**
         * Unlike the title row, this listener has no location handlers, and photos sit one
         * position into the adapter instead of two.
         */
        private fun pictureAdapterCallback() =
            object : IPictureAdapterCallback {
                // The offset is one here, so a tap at adapter position 1 opens photo 0.
                override fun onPhotoClick(itemPosition: Int) {
                    callback?.openFullScreenPhotoViewer(
                        position = itemPosition - 1,
                        photosUri = getPhotoItemsAsArrayList()
                    )
                    setLastActiveItem?.set(this@CardViewEtWithRecycler)
                }

                // Returns without action when the photo count equals maxRecyclerItem. Otherwise
                // the camera opens directly, since this type never asks for a location first.
                override fun onAddNewPhotoClick() {
                    if (pictureAdapter.getOnlyPhotoItemCount() == maxRecyclerItem) return

                    setLastActiveItem?.set(this@CardViewEtWithRecycler)
                    callback?.openCamera()
                }

                override fun onRemovePhotoClick(itemPosition: Int) {
                    //CardViewInstallCardRecyclerItem.CardViewEtWithRecycler

                    pictureAdapter.remove(itemPosition)
                    controlErrorPictureAdapter()

                    setLastActiveItem?.set(this@CardViewEtWithRecycler)
                    callback?.removePhotoClick()
                }
            }

        /**
         * Adds the photo without an explicit position, unlike the title row, and then refreshes
         * the photo error.
         */
        override fun addPhoto(photoUri: Uri) {
            pictureAdapter.addPhoto(photoUri)
            controlErrorPictureAdapter()
        }

        override fun removePhoto(itemsIndices: ArrayList<Int>) {
            pictureAdapter.remove(itemsIndices)
            controlErrorPictureAdapter()
        }

        override fun restoreLastRemovedPhoto() {
            pictureAdapter.restoreLastRemovedItem()
            controlErrorPictureAdapter()
        }


        override fun allEnteredDataIsCorrect(): Boolean {
            // Re-reads etValue instead of trusting the stored flag, because restored or externally
            // set text may never have passed through onEtTextChange.
            etValueValid = etMatches(etValue.get())

            // only the error state is shown here, a valid value keeps its current look
            if (!etValueValid) {
                etCheckDoneVisibility.set(false)
                etErrorTextResources.set(R.string.incorrect_value)
            }

            controlErrorPictureAdapter()
            // The photo error is refreshed above even when the text already failed, so both
            // problems show in one pass.
            return etValueValid && pictureAdapterIsValid()
        }

        /**
         * The position argument is passed to the callback as given; this row does not check it
         * against its own index.
         */
        fun onBtnDeleteCardViewClick(position: Int) {
            setLastActiveItem?.set(this@CardViewEtWithRecycler)
            callback?.removeCardView(position)
        }

        /**
         * Empty text becomes null through getNullIfEmpty and is paired with the adapter's picture
         * URIs. For example, no text and two photos gives null to those two URIs.
         */
        val data
            get() = etValue.get().getNullIfEmpty() to pictureAdapter.getPicturesUri()

        /**
         * Beyond the base check of class and index, every property must also match, including
         * mutable state such as callback, pictureAdapter and etValueValid. So whether two rows are
         * equal can change as they are edited.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false

            other as CardViewEtWithRecycler

            if (editTextTitleResources != other.editTextTitleResources) return false
            if (editTextHintResource != other.editTextHintResource) return false
            if (recyclerTitleTextResource != other.recyclerTitleTextResource) return false
            if (editTextRegex != other.editTextRegex) return false
            if (minRecyclerItem != other.minRecyclerItem) return false
            if (maxRecyclerItem != other.maxRecyclerItem) return false
            if (maxEditTextLenght != other.maxEditTextLenght) return false
            if (addBtnDelete != other.addBtnDelete) return false
            if (restoredData != other.restoredData) return false
            if (questionDescriptionResource != other.questionDescriptionResource) return false
            if (enabled != other.enabled) return false
            if (callback != other.callback) return false
            if (pictureAdapter != other.pictureAdapter) return false
            if (etValueValid != other.etValueValid) return false
            if (etErrorTextResources != other.etErrorTextResources) return false
            if (etValue != other.etValue) return false
            if (etCheckDoneVisibility != other.etCheckDoneVisibility) return false
            if (recyclerErrorTextResource != other.recyclerErrorTextResource) return false

            return true
        }

        /**
         * Starts from the base 31 + itemIndex and folds in the same properties that equals
         * compares. Because etValueValid and callback are included, the hash can change over the
         * row's life.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + editTextTitleResources
            result = 31 * result + editTextHintResource
            result = 31 * result + recyclerTitleTextResource
            result = 31 * result + editTextRegex.hashCode()
            result = 31 * result + minRecyclerItem
            result = 31 * result + maxRecyclerItem
            result = 31 * result + maxEditTextLenght
            result = 31 * result + addBtnDelete.hashCode()
            result = 31 * result + (restoredData?.hashCode() ?: 0)
            result = 31 * result + questionDescriptionResource
            result = 31 * result + enabled.hashCode()
            result = 31 * result + (callback?.hashCode() ?: 0)
            result = 31 * result + pictureAdapter.hashCode()
            result = 31 * result + etValueValid.hashCode()
            result = 31 * result + etErrorTextResources.hashCode()
            result = 31 * result + etValue.hashCode()
            result = 31 * result + etCheckDoneVisibility.hashCode()
            result = 31 * result + recyclerErrorTextResource.hashCode()
            return result
        }
    }

    /**
     * Text-only row with no photo list. It keeps its text state like CardViewEtWithRecycler but
     * moves the flag, check mark and error updates into controlEtError.
     */
    class CardViewEt(
        @StringRes val editTextTitleResources: Int,
        @StringRes val editTextHintResource: Int,
        val editTextRegex: Regex,
        val maxEditTextLenght: Int,
        val restoredData: Pair<String?, List<String>?>?,
        @StringRes val questionDescriptionResource: Int,
        index: Int
    ) : CardViewInstallCardRecyclerItem(
        index
    ) {
        /**
         * attach and detach callback while activity dies and re-create
         */
        private var callback: CardViewEtWithRecyclerCallback? = null

        /**
         * values for edit text
         */
        private var etValueValid = false
        val etErrorTextResources: ObservableField<Int> =
            ObservableField(R.string.empty_text)
        /**
         * Starts empty, is set in init from the first half of restoredData when that is non-null,
         * and receives the user's edits through data binding.
         */
        val etValue = ObservableField("")
        val etCheckDoneVisibility = ObservableField(false)

        /**
         * As in the combined row, restoring the text does not validate it. The check mark and
         * error label stay in their initial state until the first edit or validation.
         */
        init {
            restoreEditTextData()
        }

        fun attachCallback(newCallback: CardViewEtWithRecyclerCallback?) {
            callback = newCallback
        }


        private fun restoreEditTextData() {
            restoredData?.let {
                it.first?.let {
                    etValue.set(it)
                }
            }
        }

        fun onQuestionClick() {
            callback?.onQuestionClick(editTextTitleResources, questionDescriptionResource)
        }

        /**
         * Only s is read. The matching result goes through controlEtError, so typing and final
         * validation share one update path.
         */
        fun onEtTextChange(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            controlEtError(
                etMatches(
                    s.toString()
                )
            )
        }

        private fun etMatches(text: String?) =
            when {
                text.isNullOrOnlyWhiteSpaces() -> false
                else -> editTextRegex.matches(text!!)
            }

        /**
         * Sets the stored flag, the check mark and the error label together from a single match
         * result, so they cannot disagree after a call.
         */
        private fun controlEtError(isMatches: Boolean) {
            when (isMatches) {
                true -> {
                    etValueValid = true
                    etCheckDoneVisibility.set(true)
                    etErrorTextResources.set(R.string.empty_text)
                }
                else -> {
                    etValueValid = false
                    etCheckDoneVisibility.set(false)
                    etErrorTextResources.set(R.string.incorrect_value)
                }
            }
        }

        /**
         * Unlike CardViewEtWithRecycler, passing here also shows the check mark and clears the
         * error label, because controlEtError handles both outcomes.
         */
        override fun allEnteredDataIsCorrect(): Boolean {
            etValueValid = etMatches(etValue.get())
            controlEtError(etValueValid)

            return etValueValid
        }

        /**
         * Returns the text as held, without the empty-to-null mapping the combined row applies.
         */
        val data
            get() = etValue.get()

    }
}
