/*
 * Builds and drives an MVP screen for a Bluetooth device menu. It wraps its view binding and
 * itself into a view object, wraps its navigation controller and itself into a router, and obtains
 * the presenter through presenterFactory. The parsed arguments are handed to the presenter before
 * the view is told inflation finished. Lifecycle and back-press events are then forwarded to the
 * presenter, and on each start the presenter receives the view and router.
 */
package ru.peltera.config.ui.configurator.ble.th.menu

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import ru.peltera.config.databinding.ThMenuFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.th.menu.presenter.ThBleDeviceMenuPresenterImpl
import ru.peltera.config.ui.configurator.ble.th.menu.router.ThBleDeviceMenuRouter
import ru.peltera.config.ui.configurator.ble.th.menu.router.ThBleDeviceMenuRouterImpl
import ru.peltera.config.ui.configurator.ble.th.menu.view.ThBleDeviceMenuViewImpl

class ThBleDeviceMenuFragment : MvpFragment<ThMenuFragmentBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ViewModelProvider.Factory by instance<ContextViewModelFactory>()
    override val viewBindingClass: Class<ThMenuFragmentBinding> = ThMenuFragmentBinding::class.java

    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    /**
     * Assigned only in handleArguments, so handleArguments must run before createMvpObjects, or
     * the lateinit read there throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArguments: ThSettingDeviceArguments

    private lateinit var router: ThBleDeviceMenuRouter
    private lateinit var view: ThBleDeviceMenuViewImpl

    private lateinit var presenter: ThBleDeviceMenuPresenterImpl

    override fun handleArguments(arguments: Bundle) {
        fragmentArguments = ThSettingDeviceArguments.from(arguments)
    }

    override fun ThMenuFragmentBinding.createMvpObjects() {
        val fragment = this@ThBleDeviceMenuFragment
        // Both references are weak, so the router and view never hold the fragment or its
        // navigation controller strongly.
        router = ThBleDeviceMenuRouterImpl(WeakReference(fragment.findNavController()), WeakReference(fragment))
        view = ThBleDeviceMenuViewImpl(this, WeakReference(fragment))

        // Built by presenterFactory, which Kodein resolves as a ContextViewModelFactory.
        presenter = fragment.getViewModel(ThBleDeviceMenuPresenterImpl::class.java, presenterFactory)

        presenter.attachArguments(fragmentArguments)

        // The presenter already has its arguments at this point, because attachArguments ran on
        // the line above.
        view.onFinishInflate(presenter)
    }

    /**
     * The result of the presenter's onBackPressed is returned as the fragment's back-press result,
     * since enableHandleOnBackPressed is true.
     */
    override fun onFragmentBackPressed() = presenter.onBackPressed()

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // The view and router are re-attached on every start, after the presenter's own onStart
        // has run.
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
