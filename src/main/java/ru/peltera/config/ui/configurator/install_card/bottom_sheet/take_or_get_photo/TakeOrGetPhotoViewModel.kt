/*
 * Empty ViewModel with no state or behaviour for the photo choice sheet.
 */
package ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo

import androidx.lifecycle.ViewModel

class TakeOrGetPhotoViewModel : ViewModel() {

}
