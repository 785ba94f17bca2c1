/*
 * Hosts a bottom-sheet menu built from a menu resource passed in the fragment arguments.
 * newInstance packs the resource into a bundle and handleArguments unpacks it. createMvpObjects
 * then builds a router over weak references to the nav controller and this fragment, a view over
 * the binding, and the presenter. Each lifecycle callback is forwarded to the presenter. The view
 * and router are handed to the presenter again on every start, after its onStart, because the
 * presenter drops them on stop.
 */
package ru.peltera.config.ui.menu.bottom_menu

import android.os.Bundle

import androidx.annotation.MenuRes
import androidx.lifecycle.ViewModelProvider

import java.lang.ref.WeakReference

import ru.peltera.config.databinding.BottomMenuFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BottomMenuFragmentArguments
import ru.peltera.config.ui.base.mvp.MvpFragmentBottomSheet
import ru.peltera.config.ui.menu.bottom_menu.presenter.BottomMenuPresenter
import ru.peltera.config.ui.menu.bottom_menu.presenter.BottomMenuPresenterImpl
import ru.peltera.config.ui.menu.bottom_menu.router.BottomMenuRouter
import ru.peltera.config.ui.menu.bottom_menu.router.BottomMenuRouterImpl
import ru.peltera.config.ui.menu.bottom_menu.view.BottomMenuViewImpl

class BottomMenuFragment : MvpFragmentBottomSheet<BottomMenuFragmentBinding>() {

	//region - Data
	private lateinit var fragmentArgs: BottomMenuFragmentArguments
	//endregion

	//region - MVP objects
	private lateinit var presenter: BottomMenuPresenter
	//endregion

	//region - Dependencies
	override val presenterFactory: ViewModelProvider.Factory? = null
	override val viewBindingClass = BottomMenuFragmentBinding::class.java
	override val enableHandleOnBackPressed = false
	override val haveOptionsMenu = false
	//endregion

	//region - MVP objects
	private lateinit var router: BottomMenuRouter
	private lateinit var view: BottomMenuViewImpl
	//endregion

	//region - Override methods
	override fun handleArguments(arguments: Bundle) {
		// createMvpObjects reads menuRes from this lateinit field, so the arguments must be
		// handled before it runs.
		fragmentArgs = BottomMenuFragmentArguments.fromBundle(arguments)
	}

	override fun BottomMenuFragmentBinding.createMvpObjects() {

		// create router and view
		router = BottomMenuRouterImpl(
				navController = WeakReference(this@BottomMenuFragment.findNavController()),
				fragment = WeakReference(this@BottomMenuFragment)
		)

		view = BottomMenuViewImpl(
				binding = this,
				menuRes = fragmentArgs.menuRes
		)

		presenter = this@BottomMenuFragment.getViewModel(BottomMenuPresenterImpl::class.java, presenterFactory)

		// The presenter is passed to the view here so that the view can call back into it.
		view.onFinishInflate(presenter)
	}

	override fun onFragmentBackPressed() {
		presenter.onBackPressed()
	}
	//endregion

	//region - LifeCycle
	override fun onStart() {
		super.onStart()
		presenter.onStart()
		// The view and router are re-attached on every start because the presenter clears both of
		// them in onStop.
		presenter.attachMvpObjects(view, router)
	}

	override fun onStop() {
		super.onStop()
		presenter.onStop()
	}

	override fun onResume() {
		super.onResume()
		presenter.onResume()
	}

	override fun onPause() {
		super.onPause()
		presenter.onPause()
	}
	//endregion

	companion object {

		/**
		 * @param [menuRes] pass menu resource for display menu items
		 */
		fun newInstance(@MenuRes menuRes: Int) = BottomMenuFragment().apply {
			// handleArguments reads this bundle back through
			// BottomMenuFragmentArguments.fromBundle.
			arguments = BottomMenuFragmentArguments(
				menuRes = menuRes
			).toBundle()
		}
	}
}
