/*
 * Hosts the helpdesk screens built with Compose. It creates the view model through a factory given
 * the application, then sets Compose content that passes a remembered nav controller and that view
 * model to Navigation.
 */
package ru.peltera.config.ui.menu.technical_support

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import ru.peltera.config.ui.menu.technical_support.navigation.Navigation
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModelFactory

class TechnicalSupportComponentActivity : ComponentActivity() {
    private lateinit var viewModel: TechnicalSupportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = TechnicalSupportViewModelFactory(application)
        // A ViewModelProvider owned by this activity returns the same instance when the activity
        // is recreated after a configuration change.
        viewModel = ViewModelProvider(
            owner = this,
            factory = factory
        )[TechnicalSupportViewModel::class.java]

        setContent {
            // rememberNavController keeps the same controller across recompositions.
            val navController = rememberNavController()
            Navigation(navController, viewModel)
        }
    }
}
