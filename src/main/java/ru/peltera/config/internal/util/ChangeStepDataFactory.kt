/*
 * Supplies a new default-constructed ChangeStepDialogData on each call, wherever a no-argument
 * factory function is expected.
 */
package ru.peltera.config.internal.util

import kotlin.jvm.functions.Function0
import ru.peltera.config.ui.base.tarirovka.table.data.ChangeStepDialogData

internal object ChangeStepDataFactory : Function0<ChangeStepDialogData> {
    override fun invoke(): ChangeStepDialogData {
        return ChangeStepDialogData()
    }
}
