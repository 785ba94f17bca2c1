/*
 * Hosts the USB tarirovka file-name screen as a fragment. It parses its navigation arguments,
 * builds a router, a view and a presenter when the binding is created, and relays lifecycle and
 * back-press events to the presenter. fragmentArguments is lateinit, so handleArguments must have
 * run before createMvpObjects reads it. The view and router are attached to the presenter on every
 * onStart.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.TarirNewFileNameFragmentBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.TdUsbTarirFileNameArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.presenter.TdUsbTarirFileNamePresenter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.presenter.TdUsbTarirFileNamePresenterImpl
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.route.TdUsbTarirFileNameRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.route.TdUsbTarirFileNameRouterImpl
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.view.TdUsbTarirFileNameViewImpl

class TdUsbTarirFileNameFragment : MvpFragment<TarirNewFileNameFragmentBinding>(), KodeinAware {

    /**
     * Filled by handleArguments and read once in createMvpObjects.
     */
    private lateinit var fragmentArguments: TdUsbTarirFileNameArguments

    private lateinit var presenter: TdUsbTarirFileNamePresenter
    private lateinit var view: TdUsbTarirFileNameViewImpl
    private lateinit var router: TdUsbTarirFileNameRouter

    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ContextViewModelFactory by instance()
    override val viewBindingClass: Class<TarirNewFileNameFragmentBinding>
        get() = TarirNewFileNameFragmentBinding::class.java
    override val enableHandleOnBackPressed: Boolean
        get() = true

    override val haveOptionsMenu: Boolean = false

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = TdUsbTarirFileNameArguments.fromBundle(arguments)
    }

    override fun TarirNewFileNameFragmentBinding.createMvpObjects() {
        router = TdUsbTarirFileNameRouterImpl(WeakReference(findNavController()))

        view = TdUsbTarirFileNameViewImpl(this, WeakReference(this@TdUsbTarirFileNameFragment))

        // The presenter comes from getViewModel with the injected factory, unlike the router and
        // view, which are built fresh here.
        presenter = getViewModel(
            this@TdUsbTarirFileNameFragment,
            TdUsbTarirFileNamePresenterImpl::class.java,
            presenterFactory
        )

        // Arguments reach the presenter before the view receives it as its callback.
        presenter.attachArguments(fragmentArguments)

        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // presenter.onStart is called before attachMvpObjects, so the view and router are attached
        // only after the presenter has been started.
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
