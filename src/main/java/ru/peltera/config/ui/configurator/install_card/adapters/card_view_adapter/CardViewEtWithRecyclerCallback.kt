/*
 * Callbacks from card views to their host for question help, the camera, photo viewing and photo
 * removal, with optional extra hooks.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter

import ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.data.GpsTrackerInstallLocationProperties

interface CardViewEtWithRecyclerCallback {
    fun onQuestionClick(titleResource: Int, descriptionResource: Int)
    fun openCamera()
    /**
     * position is an index into photosUri.
     */
    fun openFullScreenPhotoViewer(position: Int, photosUri: ArrayList<Any>)
    fun removePhotoClick()

    /**
     * These three default to Unit, so implementers may skip them.
     */
    fun onEditTextClick(editTextInputData: String) = Unit
    fun removeCardView(position: Int) = Unit
    fun openGpsTrackerIstallLocationPicker(gpsTrackerProperties: GpsTrackerInstallLocationProperties?) = Unit
}
