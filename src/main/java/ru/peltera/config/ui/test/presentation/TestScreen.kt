package ru.peltera.config.ui.test.presentation

import androidx.compose.runtime.Composable

/**
 * Content of [TestFragment]'s ComposeView: the edit field centred on the surface ([MyContent]).
 */
@Composable
fun TestScreen() {
    MyContent()
}
