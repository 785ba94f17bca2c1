/*
 * Hosts the RS-232 settings screen by wiring a router, view and presenter together and passing
 * lifecycle events on to the presenter. Arguments are parsed first in handleArguments. Then
 * createMvpObjects builds the router around the navigation controller and the view around the
 * binding. It also gets the presenter from the ViewModel factory, hands it the arguments and lets
 * the view bind to it. The view and router are attached to the presenter only in onStart.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs232

import android.os.Bundle

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.BsBleSettingsCellRs232FragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.BsBleLlsSettingsArgs
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.presenter.BsBleSettingsRs232Presenter
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.presenter.BsBleSettingsRs232PresenterImpl
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.route.BsBleSettingsRs232Router
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.route.BsBleSettingsRs232RouterImpl
import ru.peltera.config.ui.configurator.ble.bs.settings_rs232.view.BsBleSettingsRs232ViewImpl

class BsBleSettingsRs232Fragment : MvpFragment<BsBleSettingsCellRs232FragmentBinding>(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    override val presenterFactory: ContextViewModelFactory by instance()

    override val viewBindingClass = BsBleSettingsCellRs232FragmentBinding::class.java
    /**
     * Back presses then arrive in onFragmentBackPressed and go to the presenter.
     */
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    /**
     * Set in handleArguments and read in createMvpObjects, so arguments must be handled before the
     * MVP objects are built, or the lateinit access throws.
     */
    private lateinit var  fragmentArgs: BsBleLlsSettingsArgs

    private lateinit var router: BsBleSettingsRs232Router
    private lateinit var view: BsBleSettingsRs232ViewImpl
    private lateinit var presenter: BsBleSettingsRs232Presenter


    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = BsBleLlsSettingsArgs.from(arguments)
    }

    override fun BsBleSettingsCellRs232FragmentBinding.createMvpObjects() {
        // Weak references keep the router and view from holding the navigation controller and
        // fragment strongly.
        router = BsBleSettingsRs232RouterImpl(WeakReference(findNavController()))
        view = BsBleSettingsRs232ViewImpl(this, WeakReference(this@BsBleSettingsRs232Fragment))
        presenter = getViewModel(BsBleSettingsRs232PresenterImpl::class.java, presenterFactory)
        presenter.attachArguments(fragmentArgs)
        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // Called after presenter.onStart, so the presenter's start logic runs before the view and
        // router are attached.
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
