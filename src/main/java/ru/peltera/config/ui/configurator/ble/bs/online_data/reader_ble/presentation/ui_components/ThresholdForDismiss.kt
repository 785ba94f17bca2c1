/*
 * Per-direction swipe thresholds: an end-to-start swipe must cover 10% of the distance to dismiss,
 * and any other direction 5%, for example 30 versus 15 of 300 px.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.ui_components

import androidx.compose.material.DismissDirection
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

object ThresholdForDismiss : (DismissDirection) -> ThresholdConfig {
    override fun invoke(direction: DismissDirection): ThresholdConfig {
        val THRESHOLD: Float = if (direction == DismissDirection.EndToStart) 0.1f else 0.05f
        return FractionalThreshold(THRESHOLD)
    }
}
