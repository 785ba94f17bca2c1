/*
 * Hosts an MVP screen: it registers three activity-result requests, builds a router that holds
 * them with a weakly referenced navigation controller, a view over the binding, and a presenter
 * fetched through the injected factory. handleArguments and registerRequests fill lateinit fields
 * that createMvpObjects reads, so both must run first or that access throws. Parsed arguments
 * reach the presenter before the view is handed the presenter. Lifecycle callbacks forward to the
 * presenter, and view and router are re-attached on every start.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.start

import android.os.Bundle

import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.TarirovkaStartFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.activity_result_api.ChooseDirectoryRequest
import ru.peltera.config.model.activity_result_api.CreateDocumentRequest
import ru.peltera.config.model.activity_result_api.OpenDocumentRequest
import ru.peltera.config.model.arguments.TdUsbTarirStartArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.presenter.TdUsbTarirStartPresenter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.presenter.TdUsbTarirStartPresenterImpl
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.route.TdUsbTarirStartRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.route.TdUsbTarirStartRouterImpl
import ru.peltera.config.ui.configurator.usb.td.tarirovka.start.view.TdUsbTarirStartViewImpl

class TdUsbTarirStartFragment : MvpFragment<TarirovkaStartFragmentBinding>(), KodeinAware {
	override val kodein by closestKodein()
	override val presenterFactory by instance<ContextViewModelFactory>()
	override val viewBindingClass = TarirovkaStartFragmentBinding::class.java
	override val enableHandleOnBackPressed = true
	override val haveOptionsMenu: Boolean = false

	/**
	 * Read only in createMvpObjects, where it is passed to the presenter.
	 */
	private lateinit var fragmentArgs: TdUsbTarirStartArguments
	override fun handleArguments(arguments: Bundle) {
		fragmentArgs = TdUsbTarirStartArguments.from(arguments)
	}

	private lateinit var requestDirectoryPicker: ChooseDirectoryRequest
	private lateinit var requestOpenDocument: OpenDocumentRequest
	private lateinit var requestCreateDocument: CreateDocumentRequest
	override fun ActivityResultRegistry.registerRequests() {
		// Request keys use the fragment's class name, not the registry's
		val key = this@TdUsbTarirStartFragment.javaClass.name

		// Each callback returns early on a null uri, so the presenter is only called when a
		// location was actually returned.
		requestDirectoryPicker =
			ChooseDirectoryRequest(key, this) { uri, _ ->
				uri ?: return@ChooseDirectoryRequest
				presenter.onResultSelectDirectory(uri)
			}

		requestOpenDocument =
			OpenDocumentRequest(key, this) { uri, _ ->
				uri ?: return@OpenDocumentRequest
				presenter.onResultFilePicker(uri)
			}

		// A created document goes to the same presenter method as a picked directory, so both
		// results are handled as the chosen output location.
		requestCreateDocument =
			CreateDocumentRequest(key, this) { uri ->
				uri ?: return@CreateDocumentRequest
				presenter.onResultSelectDirectory(uri)
			}

		registerRequest(requestDirectoryPicker)
		registerRequest(requestOpenDocument)
		registerRequest(requestCreateDocument)
	}

	private lateinit var router: TdUsbTarirStartRouter
	private lateinit var view: TdUsbTarirStartViewImpl
	private lateinit var presenter: TdUsbTarirStartPresenter

	override fun TarirovkaStartFragmentBinding.createMvpObjects() {
		// Weak references let the router and view drop the navigation controller and fragment,
		// since the presenter they are attached to is kept outside the fragment.
		val navController = WeakReference<NavController>(findNavController())
		val fragment = WeakReference<Fragment>(this@TdUsbTarirStartFragment)
		// The router gets the request objects registered earlier, so launches go through the same
		// requests whose callbacks reach the presenter.
		router = TdUsbTarirStartRouterImpl(
			navController,
			requestDirectoryPicker,
			requestOpenDocument,
			requestCreateDocument
		)
		view = TdUsbTarirStartViewImpl(this, fragment)
		presenter = getViewModel(TdUsbTarirStartPresenterImpl::class.java, presenterFactory)

		// Arguments are attached before the view is given the presenter, so the presenter holds
		// them from the view's first use.
		presenter.attachArguments(fragmentArgs)
		view.onFinishInflate(presenter)
	}

	override fun onFragmentBackPressed() {
		presenter.onBackPressed()
	}

	override fun onStart() {
		super.onStart()
		presenter.onStart()
		// Runs after presenter.onStart, binding the current view and router again on each start.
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
