/*
 * Float fractions from 0.0 to 1.0, so 0.25f stands for twenty-five percent.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content

object Percent {
    const val Zero = 0.0f
    const val TwentyFive = 0.25f
    const val Fifty = 0.5f
    const val SeventyFive = 0.75f
    const val NinetyFive = 0.95f
    const val OneHundred = 1.0f
}
