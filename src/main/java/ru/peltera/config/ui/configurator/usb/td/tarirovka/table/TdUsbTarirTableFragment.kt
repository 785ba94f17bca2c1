/*
 * Hosts the USB calibration table screen. It reads its arguments from the bundle and builds a
 * router and a view over the inflated binding. It obtains a presenter through getViewModel with
 * the Kodein-supplied factory. It then forwards back presses and the start, stop, pause and resume
 * calls to the presenter. The presenter gets its arguments before it becomes the view's callback,
 * and receives the view and router only in onStart.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.table

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TarirovkaTableFragmentBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TdUsbTarirTableArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.presenter.TdUsbTarirTablePresenter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.presenter.TdUsbTarirTablePresenterImpl
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.router.TdUsbTarirTableRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.router.TdUsbTarirTableRouterImpl
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.view.TdUsbTarirTableViewImpl

class TdUsbTarirTableFragment : MvpFragment<TarirovkaTableFragmentBinding>(), KodeinAware {

    override val enableHandleOnBackPressed: Boolean = true
    override val haveOptionsMenu: Boolean = false

    /**
     * Taken from the nearest enclosing Kodein container; presenterFactory below is resolved from
     * it.
     */
    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ContextViewModelFactory by instance()

    override val viewBindingClass: Class<TarirovkaTableFragmentBinding> = TarirovkaTableFragmentBinding::class.java

    private lateinit var router: TdUsbTarirTableRouter
    private lateinit var view: TdUsbTarirTableViewImpl
    private lateinit var presenter: TdUsbTarirTablePresenter
    /**
     * Set by handleArguments. createMvpObjects reads it, so handleArguments must run first or the
     * lateinit access throws.
     */
    private lateinit var fragmentArguments: TdUsbTarirTableArguments

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = TdUsbTarirTableArguments.fromBundle(arguments)
    }

    override fun TarirovkaTableFragmentBinding.createMvpObjects() {
        // Router and view reach the fragment and NavController through WeakReference, so they do
        // not keep the fragment from being collected.
        router = TdUsbTarirTableRouterImpl(WeakReference(findNavController()), WeakReference(this@TdUsbTarirTableFragment))
        view = TdUsbTarirTableViewImpl(this, WeakReference(this@TdUsbTarirTableFragment))
        presenter = getViewModel(this@TdUsbTarirTableFragment, TdUsbTarirTablePresenterImpl::class.java, presenterFactory)
        presenter.attachArguments(args = fragmentArguments)
        // The presenter is passed as the view's callback, so user actions on the view go straight
        // to it.
        view.onFinishInflate(presenterCallback = presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // View and router are attached after presenter.onStart on every start, so the presenter
        // gets them again each time the fragment starts.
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
