/*
 * Hosts the conversion-to-litres screen as an MVP trio: it builds a router, a view and a
 * presenter, and forwards arguments, lifecycle events and results to the presenter. A
 * document-open request is registered first. createMvpObjects hands it to the router together with
 * a weak reference to the nav controller. It then gives the view the presenter as its callback. A
 * bottom-menu result choosing external storage makes the router launch that request, and the
 * picked uri comes back to the presenter through the request's callback.
 */
package ru.peltera.config.ui.configurator.ble.td.conversion_to_litres

import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.R
import ru.peltera.config.databinding.ConversionToLitresFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.activity_result_api.OpenDocumentRequest
import ru.peltera.config.model.arguments.ConversionToLitresArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.model.fragment_result.BottomMenuFragmentResult
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter
import ru.peltera.config.ui.base.mvp.view.IBaseMvpView
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.presenter.ConversionToLitresPresenter
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.presenter.ConversionToLitresPresenterImpl
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.route.ConversionToLitresRouter
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.route.ConversionToLitresRouterImpl
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.view.ConversionToLitresView
import ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.view.ConversionToLitresViewImpl

class ConversionToLitresFragment : MvpFragment<ConversionToLitresFragmentBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()

    override val presenterFactory: ContextViewModelFactory by instance()
    override val viewBindingClass: Class<ConversionToLitresFragmentBinding> =
            ConversionToLitresFragmentBinding::class.java

    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    /**
     * Must list the same key that onFragmentResult matches, or the bottom-menu result is never
     * routed here.
     */
    override val fragmentResultRequestKeys: Array<String>? = arrayOf<String>(
            "BottomMenuFragmentResult"
    )

    private lateinit var fragmentArgs: ConversionToLitresArguments

    private lateinit var openDocumentRequest: OpenDocumentRequest

    private lateinit var router: ConversionToLitresRouter
    private lateinit var view: ConversionToLitresViewImpl
    private lateinit var presenter: ConversionToLitresPresenter

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = ConversionToLitresArguments.from(arguments)
    }

    /**
     * createMvpObjects reads openDocumentRequest, so this must run before it; the lateinit field
     * throws otherwise.
     */
    override fun ActivityResultRegistry.registerRequests() {
        // The class name is the request's key. The lambda reads presenter only when a result
        // arrives, so presenter must be set by then. The callback's second argument is ignored.
        openDocumentRequest = OpenDocumentRequest(this@ConversionToLitresFragment.javaClass.name, this) { uri, _ ->
            presenter.onFilePickerResult(uri)
        }
        registerRequest(openDocumentRequest)
    }

    override fun ConversionToLitresFragmentBinding.createMvpObjects() {
        router = ConversionToLitresRouterImpl(
                navController = WeakReference(findNavController()),
                openDocumentRequest = openDocumentRequest
        )

        view = ConversionToLitresViewImpl(
                binding = this,
                parentFragment = WeakReference(this@ConversionToLitresFragment)
        )

        // The presenter comes from the injected factory, while view and router are built new on
        // every call.
        presenter = getViewModel(ConversionToLitresPresenterImpl::class.java, presenterFactory)

        // Runs before attachFragmentArguments so the presenter never receives an uninitialized
        // lateinit field.
        debugArguments()
        presenter.attachFragmentArguments(args = fragmentArgs)

        view.onFinishInflate(
                presenterCallback = presenter as ConversionToLitresView.PresenterCallback
        )
    }


    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (key) {
            "BottomMenuFragmentResult" -> {
                // Menu ids other than the two below are ignored; the internal-storage branch does
                // nothing.
                when (BottomMenuFragmentResult.fromBundle(bundle).menuItemId) {
                    R.id.menu_internal_storage -> {
                        //TODO если захочу сохранять файлы во внутреннем хранилище
                    }
                    R.id.menu_external_storage -> {
                        router.openCsvFileRequest()
                    }
                }
            }
            else -> Unit
        }
    }

    override val optionsMenuRes: Int?
        get() = null


    private fun debugArguments() {
        // Fills default arguments only when handleArguments never set them.
        if (!::fragmentArgs.isInitialized)
            fragmentArgs = ConversionToLitresArguments(sensorPassword = "123")
    }

    override fun onStart() {
        super.onStart()
        // The presenter gets onStart before the view and router are attached. This repeats on
        // every start, so a presenter that outlives the fragment is re-pointed at the objects
        // built most recently.
        presenter.onStart()
        presenter.attachMvpObjects(
                view = view,
                router = router
        )
    }

    /* ******************************************** Back pressed ******************************************** */

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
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
