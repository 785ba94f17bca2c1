/*
 * Keeps five composable lambdas on one object; only the fourth draws anything, an image from a
 * drawable resource, while the other four have empty bodies and compose nothing.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.peltera.config.R

// Shared composable lambdas used by the online data screen
object `ComposableSingletons$OnlineDataStateKt` {
    internal val `lambda-1`: @Composable () -> Unit = {}

    internal val `lambda-2`: @Composable () -> Unit = {}

    internal val `lambda-3`: @Composable () -> Unit = {}

    /**
     * painterResource is itself composable, so this image lambda must run inside an active
     * composition to resolve R.drawable.td_q.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.td_q),
            contentDescription = "Td-Q image"
        )
    }

    internal val `lambda-5`: @Composable () -> Unit = {}
}
