/*
 * Sets up the start screen of the BLE "tarirovka" flow as an MVP trio: a router, a view over the
 * binding, and a presenter obtained through the injected factory. Arguments are parsed from the
 * bundle, and three activity-result requests are registered for picking a directory, opening a
 * document and creating one. Any non-null Uri those requests return is passed to the presenter.
 * Because the router takes the requests and the presenter takes the parsed arguments, both must be
 * set before createMvpObjects runs, or the lateinit fields throw. Lifecycle callbacks and back
 * presses are forwarded to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.start

import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TarirovkaStartFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.activity_result_api.ChooseDirectoryRequest
import ru.peltera.config.model.activity_result_api.CreateDocumentRequest
import ru.peltera.config.model.activity_result_api.OpenDocumentRequest
import ru.peltera.config.model.arguments.TarirBleStartArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.presenter.TarirBleStartPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.presenter.TarirBleStartPresenterImpl
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.router.TarirBleStartRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.router.TarirBleStartRouterImpl
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.view.TarirBleStartViewImpl

class TarirBleStartFragment : MvpFragment<TarirovkaStartFragmentBinding>(), KodeinAware {

    override val viewBindingClass: Class<TarirovkaStartFragmentBinding> =
            TarirovkaStartFragmentBinding::class.java

    override val kodein: Kodein by closestKodein()
    /**
     * The factory is injected from the closest Kodein container and is used only to obtain the
     * presenter.
     */
    override val presenterFactory: ContextViewModelFactory by instance()

    override val haveOptionsMenu: Boolean = false
    override val enableHandleOnBackPressed: Boolean = true

    private lateinit var fragmentArgs: TarirBleStartArguments

    private lateinit var requestDirectoryPicker: ChooseDirectoryRequest
    private lateinit var requestOpenDocument: OpenDocumentRequest
    private lateinit var requestCreateDocument: CreateDocumentRequest

    private lateinit var router: TarirBleStartRouter
    private lateinit var view: TarirBleStartViewImpl
    private lateinit var presenter: TarirBleStartPresenter

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = TarirBleStartArguments.from(arguments)
    }

    override fun ActivityResultRegistry.registerRequests() {
        // Each request is keyed by the fragment's class name. A null Uri is dropped, and the extra
        // value is not used.
        requestDirectoryPicker = ChooseDirectoryRequest(this@TarirBleStartFragment.javaClass.name, this) { uri, extra ->
            if (uri != null)
                presenter.onResultSelectDirectory(uri)
        }
        requestOpenDocument = OpenDocumentRequest(this@TarirBleStartFragment.javaClass.name, this) { uri, extra ->
            if (uri != null)
                presenter.onResultFilePicker(uri)
        }
        // The created document's Uri goes to the same presenter handler as a chosen directory.
        requestCreateDocument = CreateDocumentRequest(this@TarirBleStartFragment.javaClass.name, this) { uri ->
            if (uri != null)
                presenter.onResultSelectDirectory(uri)
        }

        registerRequest(requestDirectoryPicker)
        registerRequest(requestOpenDocument)
        registerRequest(requestCreateDocument)
    }

    override fun TarirovkaStartFragmentBinding.createMvpObjects() {
        router = TarirBleStartRouterImpl(
            navController = WeakReference(this@TarirBleStartFragment.findNavController()),
            requestDirectoryPicker = requestDirectoryPicker,
            requestFilePicker = requestOpenDocument,
            requestCreateFile = requestCreateDocument
        )
        view = TarirBleStartViewImpl(
            binding = this,
            parentFragment = WeakReference(this@TarirBleStartFragment)
        )
        // The view and router are new objects on every call, but the presenter comes from
        // getViewModel with the injected factory.
        presenter = this@TarirBleStartFragment.getViewModel(
            TarirBleStartPresenterImpl::class.java,
            presenterFactory
        )

        // The presenter already holds the arguments by the time the view first receives it.
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // This runs after presenter.onStart on every start, so the presenter is given the view and
        // router built by the latest createMvpObjects.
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
