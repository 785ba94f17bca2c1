/*
 * Hosts the manual start screen. It registers three activity-result requests, then builds a
 * router, a view and a presenter taken from a view-model factory. It also forwards lifecycle and
 * back events to the presenter. registerRequests must run before createMvpObjects because the
 * router receives the request objects, and reading an uninitialised lateinit would throw. Each
 * result callback drops a null Uri, so the presenter only sees an actual selection. The presenter
 * is re-attached to the current view and router on every onStart.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start

import android.net.Uri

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
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.presenter.TarirManualStartPresenter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.presenter.TarirManualStartPresenterImpl
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.route.TarirManualStartRouter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.route.TarirManualStartRouterImpl
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.view.TarirManualStartViewImpl

class TarirManualStartFragment: MvpFragment<TarirovkaStartFragmentBinding>(), KodeinAware{
    /**
     * The Kodein container is found from the nearest enclosing scope. presenterFactory is resolved
     * from it lazily, on first access.
     */
    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ContextViewModelFactory by instance()

    override val viewBindingClass: Class<TarirovkaStartFragmentBinding>
        get() = TarirovkaStartFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean
        get() = true

    override val haveOptionsMenu: Boolean
        get() = false

    /**
     * The fully qualified class name, shared as the registry key by all three requests.
     */
    private val registryKey = this::class.java.name

    private lateinit var router: TarirManualStartRouter
    private lateinit var requestDirectoryPicker: ChooseDirectoryRequest
    private lateinit var requestOpenDocument: OpenDocumentRequest
    private lateinit var requestCreateDocument: CreateDocumentRequest

    private lateinit var view: TarirManualStartViewImpl
    private lateinit var presenter: TarirManualStartPresenter


    /**
     * This is an extension on the registry, so `this` inside the builders is the
     * ActivityResultRegistry being registered with.
     */
    override fun ActivityResultRegistry.registerRequests() {
        requestDirectoryPicker = ChooseDirectoryRequest(registryKey, this){ uri: Uri?, _: String? ->
            if(uri == null) return@ChooseDirectoryRequest
            presenter.onResultSelectDirectory(uri)
        }

        requestOpenDocument = OpenDocumentRequest(registryKey, this){ uri: Uri?, _: Array<String> ->
            if(uri == null) return@OpenDocumentRequest
            presenter.onResultFilePicker(uri)
        }

        // A created document is handed to onResultSelectDirectory, the same handler as a chosen
        // directory, so the presenter treats both the same way.
        requestCreateDocument = CreateDocumentRequest(registryKey, this){ uri: Uri? ->
            if(uri == null) return@CreateDocumentRequest
            presenter.onResultSelectDirectory(uri)
        }

        // The requests must be built before registration. The router later keeps these same
        // instances.
        registerRequest(requestDirectoryPicker)
        registerRequest(requestOpenDocument)
        registerRequest(requestCreateDocument)
    }

    override fun TarirovkaStartFragmentBinding.createMvpObjects() {
        // Weak references keep the router from holding the fragment or NavController alive. The
        // three requests are passed positionally after the named arguments, in the constructor's
        // parameter order.
        router = TarirManualStartRouterImpl(
            navController = WeakReference(findNavController()),
            fragment = WeakReference(this@TarirManualStartFragment),
            requestDirectoryPicker,
            requestOpenDocument,
            requestCreateDocument
        )
        view = TarirManualStartViewImpl(
            binding = this,
            fragment = WeakReference(this@TarirManualStartFragment)
        )
        // Obtained through getViewModel with the injected factory, so the presenter can outlive
        // this fragment's view. That is why it is attached again in onStart rather than here.
        presenter = getViewModel(this@TarirManualStartFragment, TarirManualStartPresenterImpl::class.java, presenterFactory)
        // The view's listeners capture the presenter, so they only work once the presenter exists.
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // presenter.onStart runs before the objects are attached. Each start reattaches the
        // freshly created view and router.
        presenter.attachMvpObjects(view, router)
    }

    override fun onStop() {
        super.onStop()
        // super.onStop runs first, then the presenter is told to stop. The view and router are not
        // detached here.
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
