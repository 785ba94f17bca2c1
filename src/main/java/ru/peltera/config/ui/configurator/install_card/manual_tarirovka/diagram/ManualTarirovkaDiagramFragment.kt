/*
 * Hosts the diagram screen: it reads its arguments, builds a router over the navigation
 * controller, a view wrapper over the binding and a presenter from getViewModel, then forwards
 * back presses and lifecycle callbacks to that presenter. handleArguments has to run before
 * createMvpObjects, since the presenter receives fragmentArgs there. The view and router are
 * handed to the presenter on every onStart, because the presenter drops both in its onStop.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.diagram

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import java.lang.ref.WeakReference

import ru.peltera.config.databinding.TarirDiagramFragmentBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.diagram.presenter.ManualTarirovkaDiagramPresenter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.diagram.presenter.ManualTarirovkaDiagramPresenterImpl
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.diagram.view.ManualTarirovkaDiagramViewImpl
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.route.TdUsbTarirDiagramRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.route.TdUsbTarirDiagramRouterImpl

class ManualTarirovkaDiagramFragment : MvpFragment<TarirDiagramFragmentBinding>() {

    override val enableHandleOnBackPressed = true

    override val viewBindingClass = TarirDiagramFragmentBinding::class.java
    /**
     * Passed unchanged to getViewModel when the presenter is obtained in createMvpObjects.
     */
    override val presenterFactory: ViewModelProvider.Factory? = null

    override val haveOptionsMenu: Boolean = false

    private lateinit var presenter: ManualTarirovkaDiagramPresenter
    private lateinit var router: TdUsbTarirDiagramRouter
    private lateinit var diagramView: ManualTarirovkaDiagramViewImpl

    /**
     * Lateinit: reading it in createMvpObjects before handleArguments has set it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: TarirDiagramArguments

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = TarirDiagramArguments.fromBundle(arguments)
    }

    override fun TarirDiagramFragmentBinding.createMvpObjects() {
        // The navigation controller is held only through a WeakReference.
        router = TdUsbTarirDiagramRouterImpl(WeakReference(findNavController()))
        diagramView = ManualTarirovkaDiagramViewImpl(this)
        presenter = getViewModel(this@ManualTarirovkaDiagramFragment, ManualTarirovkaDiagramPresenterImpl::class.java, presenterFactory)
            .apply {
                attachArguments(this@ManualTarirovkaDiagramFragment.fragmentArgs)
            }

        // The view gets the presenter as its callback here, before onStart attaches the view to
        // the presenter.
        diagramView.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Attached after presenter.onStart; the first attach also starts the diagram load inside
        // the presenter.
        presenter.attachMvpObjects(diagramView, router)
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
