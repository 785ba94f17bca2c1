/*
 * Screen state exposed as observable fields for data binding. Loading starts false, the next
 * button starts visible, and the decor view is visible only if the app theme was 2 when this
 * object was built.
 */
package ru.peltera.config.ui.configurator.install_card.additional_information.screen_content

import androidx.databinding.ObservableField

import ru.peltera.config.App
import ru.peltera.config.ui.base.ScreenContent

class AdditionalInformationScreenContent : ScreenContent {
	private val isLoading: ObservableField<Boolean> = ObservableField(false)
	val decorViewVisibility:ObservableField<Boolean> = ObservableField(App.instance.appTheme == 2)
	val btnNextVisibility:ObservableField<Boolean> = ObservableField(true)

	override fun updateTitles(deviceType: Int) {

	}

	override fun isLoading() = isLoading
}
