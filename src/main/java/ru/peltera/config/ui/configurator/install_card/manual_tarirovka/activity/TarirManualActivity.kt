/*
 * Hosts the manual tarirovka flow. It keeps the screen on, reads its arguments from the launching
 * intent and builds the navigation graph at runtime, choosing the start screen from whether a
 * non-blank file URI was passed.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.NavController
import ru.peltera.config.R
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.model.arguments.TarirManualActivityArguments
import ru.peltera.config.model.arguments.TdBleTarirTableArguments
import ru.peltera.config.ui.base.locale.BaseLocaleActivity

class TarirManualActivity : BaseLocaleActivity() {

    private lateinit var activityArguments: TarirManualActivityArguments

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added before the layout is set, so the screen stays on for the whole time the activity
        // is shown.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout.activity_manual_tarirovka)

        // Must run before initNavController, which reads tarirFileUri from these arguments.
        activityArguments = TarirManualActivityArguments.from(intent)

        initNavController()
    }

    private fun initNavController() {
        navController = findNavController(R.id.nav_host_main)
        val navGraph = navController.navInflater.inflate(R.navigation.manual_tarirovka_graph).apply {

            // With a calibration file the graph opens straight on the table screen
            activityArguments.tarirFileUri?.let { uri ->
                if (uri.isNotBlank()) {
                    setStartDestination(R.id.manualTarirovkaTableFragment)
                    val destinationArgument = TdBleTarirTableArguments(
                        tarirFileUri = uri,
                        tarirType = null,
                        step = null,
                        initialTankLevel = null,
                    )
                    // The table screen receives the URI as its tarirFileUri argument. Type, step
                    // and initial level stay null.
                    navController.setGraph(this, destinationArgument.toBundle())
                    // Returns from initNavController, so the second setGraph with the default
                    // start screen is skipped.
                    return
                }
            }
            // Reached when the URI is null or blank, for example an empty or whitespace-only
            // string.
            setStartDestination(R.id.manualTarirovkaStartFragment)
        }
        // The start screen gets no arguments.
        navController.setGraph(navGraph, null)
    }
}
