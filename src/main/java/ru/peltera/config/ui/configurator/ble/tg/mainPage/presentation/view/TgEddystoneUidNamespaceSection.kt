/*
 * Places the Eddystone-UID setting item in a column inside a lazy list item. All inputs, limits,
 * error flags and help texts are passed through unchanged. This section adds only the column and
 * the forwarding of the item scope.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.font.FontFamily
import kotlinx.coroutines.CoroutineScope

/**
 * The namespace and instance inputs of the Eddystone-UID card, one under the other.
 */
@Composable
internal fun LazyItemScope.TgEddystoneUidNamespaceSection(
    futuraSansFamily: FontFamily,
    maxCharNamespace: Int,
    setNamespaceIdState: MutableState<String>,
    isErrorNamespaceState: MutableState<Boolean>,
    focusManager: FocusManager,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    detailInfoNamespaceId: String,
    maxCharInstance: Int,
    setInstanceIdState: MutableState<String>,
    isErrorInstanceState: MutableState<Boolean>,
    detailInfoInstanceId: String
) {
    // The column stacks the namespace and instance inputs produced by the setting item.
    Column {
        // TgEddystoneUidSettingItem returns a function with a LazyItemScope receiver. It is
        // invoked right away with this section's own item scope, so the item runs in the same list
        // item.
        TgEddystoneUidSettingItem(
            futuraSansFamily,
            maxCharNamespace,
            setNamespaceIdState,
            isErrorNamespaceState,
            focusManager,
            scope,
            scaffoldState,
            detailInfoNamespaceId,
            maxCharInstance,
            setInstanceIdState,
            isErrorInstanceState,
            detailInfoInstanceId
        )(this@TgEddystoneUidNamespaceSection)
    }
}
