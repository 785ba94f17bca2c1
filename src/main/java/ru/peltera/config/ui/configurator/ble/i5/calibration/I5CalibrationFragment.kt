/*
 * Android fragment that hosts the I5 calibration screen and builds its router, view and presenter
 * from a Kodein-provided factory. handleArguments parses the calibration table, createMvpObjects
 * creates the three objects and hands the table to the presenter, and each lifecycle or back event
 * is then forwarded to the presenter. View and router are attached to the presenter in every
 * onStart.
 */
package ru.peltera.config.ui.configurator.ble.i5.calibration

import android.os.Bundle

import java.lang.ref.WeakReference

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.databinding.FragmentI5CalibrationBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.model.arguments.I5BleCalibrationTable
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.configurator.ble.i5.calibration.presenter.I5CalibrationPresenter
import ru.peltera.config.ui.configurator.ble.i5.calibration.presenter.I5CalibrationPresenterImpl
import ru.peltera.config.ui.configurator.ble.i5.calibration.router.I5CalibrationRouter
import ru.peltera.config.ui.configurator.ble.i5.calibration.router.I5CalibrationRouterImpl
import ru.peltera.config.ui.configurator.ble.i5.calibration.view.I5CalibrationViewImpl

class I5CalibrationFragment :
    MvpFragment<FragmentI5CalibrationBinding>(), KodeinAware {
    /**
     * Resolved from the nearest Kodein container, and presenterFactory is read from it.
     */
    override val kodein: Kodein by closestKodein()

    override val presenterFactory: ContextViewModelFactory by instance()
    override val viewBindingClass = FragmentI5CalibrationBinding::class.java
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = false

    /**
     * These three and fragmentArgs are set only by handleArguments and createMvpObjects, so
     * reading them earlier throws.
     */
    private lateinit var presenter: I5CalibrationPresenter
    private lateinit var router: I5CalibrationRouter
    private lateinit var view: I5CalibrationViewImpl

    private lateinit var fragmentArgs: I5BleCalibrationTable

    override fun handleArguments(arguments: Bundle) {
        fragmentArgs = I5BleCalibrationTable.from(arguments)
    }

    override fun FragmentI5CalibrationBinding.createMvpObjects() {
        // The router and view hold the nav controller and fragment through WeakReference, so they
        // do not keep the fragment alive.
        router = I5CalibrationRouterImpl(
            WeakReference(this@I5CalibrationFragment.findNavController())
        )

        view = I5CalibrationViewImpl(
            this,
            WeakReference(this@I5CalibrationFragment)
        )

        // The presenter comes from getViewModel with presenterFactory, and receives the arguments
        // before the view is given the presenter.
        presenter = getViewModel(this@I5CalibrationFragment,
            I5CalibrationPresenterImpl::class.java,
            presenterFactory
        )
        presenter.attachArguments(fragmentArgs)

        view.onFinishInflate(presenter)
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
        // presenter.onStart runs before the view and router are attached.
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
