package ru.peltera.config.ui.configurator.ble.th.black_box.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.ThBleDiagramArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class ThBleBlackBoxRouterImpl(navController: WeakReference<NavController>):
        BaseMvpRouter(navController), ThBleBlackBoxRouter {

    override fun navigateToPreviousScreen() {
        // The nav controller is held weakly and may be gone. Then every navigation call here does
        // nothing.
        getNavController()?.navigateUp()
    }

    override fun navigateToDeviceDataScreen() {
        // Pops back to the sensor's screen the connect screen opened (its menu) and keeps it on the
        // stack. Nothing is popped if that screen is not on the back stack.
        getNavController()?.popBackStack(R.id.thMenuFragment, false)
    }

    override fun navigateToDiagram(bleDeviceName: String,dataFormat: String) {
        getNavController()?.navigate(
            R.id.action_thBleBlackBoxFragment_to_thBleDiagramFragment,
            ThBleDiagramArguments(bleDeviceName, dataFormat).toBundle())
    }
}
