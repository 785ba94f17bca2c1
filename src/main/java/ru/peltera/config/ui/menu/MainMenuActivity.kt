/*
 * Sets up the main menu screen: it keeps the display awake while this window is shown, inflates
 * the layout through view binding and installs the binding's toolbar as the support action bar.
 */
package ru.peltera.config.ui.menu

import android.os.Bundle
import android.view.WindowManager

import ru.peltera.config.databinding.ActivityMainMenuBinding
import ru.peltera.config.internal.util.dpToPx
import ru.peltera.config.ui.base.scope.ScopeActivity

class MainMenuActivity : ScopeActivity() {

	//region - Views
	private lateinit var binding: ActivityMainMenuBinding
	//endregion

	// region - Override methods
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		addFlagScreenNotSleep()

		binding = ActivityMainMenuBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// set ActionBar
		setSupportActionBar(binding.actionBar)
		// The elevation is converted from dp, so the toolbar shadow keeps the same height on every
		// screen density.
		binding.actionBar.elevation = dpToPx(4f)
	}
	//endregion

	//region - Private methods
	private fun addFlagScreenNotSleep() {
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
	}
	//endregion

}
