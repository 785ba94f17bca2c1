/*
 * Hosts the Td600UsbAdditional screen and wires its MVP objects together. The presenter factory
 * comes from the closest Kodein container. createMvpObjects builds a router and a view that each
 * hold only weak references, obtains the presenter scoped to this fragment, and hands the
 * presenter to the view. After that, lifecycle events and back presses are forwarded to the
 * presenter, and onStart attaches the view and router to it.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.Td600UsbAdditionalFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.model.factory.Td600UsbPresenterFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.usb.td_600.additional.presenter.Td600UsbAdditionalPresenter
import ru.peltera.config.ui.configurator.usb.td_600.additional.router.Td600UsbAdditionalRouter
import ru.peltera.config.ui.configurator.usb.td_600.additional.view.Td600UsbAdditionalViewImpl

class Td600UsbAdditionalFragment :
    MvpFragment<Td600UsbAdditionalFragmentBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    /**
     * Resolved lazily by Kodein on first read, which happens through presenterFactory inside
     * createMvpObjects.
     */
    private val viewModelFactory by instance<Td600UsbPresenterFactory>()

    override val enableHandleOnBackPressed: Boolean
        get() = true
    override val haveOptionsMenu: Boolean
        get() = false

    /**
     * These three are lateinit and assigned only in createMvpObjects, so reading them before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var view: Td600UsbAdditionalViewImpl
    private lateinit var router: Td600UsbAdditionalRouter
    private lateinit var presenter: Td600UsbAdditionalPresenter
    override val viewBindingClass: Class<Td600UsbAdditionalFragmentBinding>
        get() = Td600UsbAdditionalFragmentBinding::class.java
    override val presenterFactory: Td600UsbPresenterFactory
        get() = viewModelFactory

    override fun Td600UsbAdditionalFragmentBinding.createMvpObjects() {
        // Weak references stop the router and view from keeping the NavController and this
        // fragment reachable.
        router = Td600UsbAdditionalRouter(
            WeakReference(findNavController())
        )
        view = Td600UsbAdditionalViewImpl(
            this,
            WeakReference(this@Td600UsbAdditionalFragment)
        )
        // This fragment is passed as the ViewModelStoreOwner, so the presenter is fetched from
        // this fragment's ViewModel store, not built directly.
        presenter = Td600UsbAdditionalPresenter(
            this@Td600UsbAdditionalFragment,
            presenterFactory
        )

        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Runs after presenter.onStart on every start, so the view and router are attached again
        // each time the fragment starts.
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
