/*
 * Hosts an MVP settings screen for which the fragment only wires the parts and forwards lifecycle
 * events. It parses the screen arguments and registers an open-document request whose returned URI
 * is handed to the presenter. Once the view binding exists, it builds the router, the view and the
 * presenter, and gives the view the presenter as its callback. createMvpObjects reads the lateinit
 * fields fragmentArgs and requestOpenDocument, so handleArguments and registerRequests must have
 * run before it, or Kotlin throws on the uninitialized property.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell

import android.os.Bundle

import androidx.activity.result.ActivityResultRegistry

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.FragmentI5CellSettingsBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.activity_result_api.OpenDocumentRequest
import ru.peltera.config.model.arguments.I5BleCellSettingsArgs
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter.I5BleCellSettingsPresenter
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.presenter.I5BleCellSettingsPresenterImpl
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.router.I5BleCellSettingsRouter
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.router.I5BleCellSettingsRouterImpl
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.view.I5BleCellSettingsView
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.view.I5BleCellSettingsViewImpl

internal class I5BleCellSettingsFragment : MvpFragment<FragmentI5CellSettingsBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()

    override val presenterFactory: ContextViewModelFactory by instance()

    override val viewBindingClass = FragmentI5CellSettingsBinding::class.java

    override val enableHandleOnBackPressed = true

    override val haveOptionsMenu = false

    private lateinit var fragmentArgs: I5BleCellSettingsArgs

    private lateinit var requestOpenDocument: OpenDocumentRequest

    private lateinit var presenter: I5BleCellSettingsPresenter

    private lateinit var router: I5BleCellSettingsRouter

    private lateinit var view: I5BleCellSettingsViewImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = I5BleCellSettingsArgs.from(arguments)
    }

    /**
     * The result callback reaches the lateinit presenter, so a result delivered before
     * createMvpObjects has run would throw; the registry key is the class name, making it the same
     * for every instance of this fragment.
     */
    override fun ActivityResultRegistry.registerRequests() {
        requestOpenDocument = OpenDocumentRequest(
            registryKey = javaClass.name,
            activityResultRegistry = this
        ) { uri, _ ->
            uri?.let(presenter::onResultFilePicker)
        }
            .also(::registerRequest)
    }

    override fun FragmentI5CellSettingsBinding.createMvpObjects() {
        // The router gets the same request object registered above, so a file picker opened
        // through the router reports back through the callback that feeds the presenter.
        router = I5BleCellSettingsRouterImpl(
            navController = WeakReference(findNavController()),
            requestFilePicker = requestOpenDocument
        )
        view = I5BleCellSettingsViewImpl(this@createMvpObjects, WeakReference(this@I5BleCellSettingsFragment))
        // The arguments are attached again each time createMvpObjects runs, to whichever presenter
        // instance getViewModel returns.
        presenter = getViewModel(this@I5BleCellSettingsFragment, I5BleCellSettingsPresenterImpl::class.java, presenterFactory).apply {
            attachArguments(this@I5BleCellSettingsFragment.fragmentArgs)
        }
        // The cast expects the presenter implementation to also be the view's callback type;
        // otherwise it throws ClassCastException.
        view.onFinishInflate(presenter as I5BleCellSettingsView.PresenterCallback)
    }

    override fun onFragmentBackPressed() = presenter.onBackPressed()

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The view and router are attached after the presenter's own onStart, and again on every
        // start.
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
}
