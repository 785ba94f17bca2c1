/*
 * Hosts the USB additional-features screen and wires its three MVP parts together.
 * createMvpObjects builds a router over a weakly held NavController and a view over the binding
 * and a weakly held fragment. It then fetches a presenter through getViewModel with the injected
 * factory and hands that presenter to the view. Later lifecycle callbacks and back presses are
 * forwarded to the presenter, and onStart also attaches the view and router to it.
 */
package ru.peltera.config.ui.configurator.usb.td.additional_features

import java.lang.ref.WeakReference
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TdUsbAdditionalFeaturesFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.factory.TdUsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td.additional_features.presenter.TdUsbAdditionalPresenter
import ru.peltera.config.ui.configurator.usb.td.additional_features.presenter.TdUsbAdditionalPresenterImpl
import ru.peltera.config.ui.configurator.usb.td.additional_features.route.TdUsbAdditionalRouter
import ru.peltera.config.ui.configurator.usb.td.additional_features.route.TdUsbAdditionalRouterImpl
import ru.peltera.config.ui.configurator.usb.td.additional_features.view.TdUsbAdditionalViewImpl

/**
 * @see TdUsbAdditionalView
 * @see TdUsbAdditionalRouter
 * @see TdUsbAdditionalPresenter
 */
class TdUsbAdditionalFragment : MvpFragment<TdUsbAdditionalFeaturesFragmentBinding>(), KodeinAware {
	override val kodein by closestKodein()
	override val presenterFactory: TdUsbPresenterFactory by instance()
	/**
	 * These lateinit fields are read in the lifecycle callbacks below, so reading one before
	 * createMvpObjects has assigned it throws UninitializedPropertyAccessException.
	 */
	private lateinit var router: TdUsbAdditionalRouter
	private lateinit var view: TdUsbAdditionalViewImpl
	private lateinit var presenter: TdUsbAdditionalPresenter


	override val viewBindingClass: Class<TdUsbAdditionalFeaturesFragmentBinding> = TdUsbAdditionalFeaturesFragmentBinding::class.java
	override val enableHandleOnBackPressed: Boolean = true
	override val haveOptionsMenu: Boolean = false


	override fun TdUsbAdditionalFeaturesFragmentBinding.createMvpObjects() {
		router = TdUsbAdditionalRouterImpl(WeakReference(findNavController()))
		view = TdUsbAdditionalViewImpl(this, WeakReference(this@TdUsbAdditionalFragment))
		presenter = getViewModel(TdUsbAdditionalPresenterImpl::class.java, presenterFactory)
		// Runs last, so the presenter handed to the view already exists.
		view.onFinishInflate(presenter)
	}

	override fun onFragmentBackPressed() {
		presenter.onBackPressed()
	}

	override fun onStart() {
		super.onStart()
		// On each start the presenter's onStart runs before the view and router are attached to
		// it.
		presenter.onStart()
		presenter.attachMvpObjects(view, router)
	}

	override fun onStop() {
		super.onStop()
		presenter.onStop()
	}

	override fun onPause() {
		super.onPause()
		presenter.onPause()
	}

	override fun onResume() {
		super.onResume()
		presenter.onResume()
	}
}
