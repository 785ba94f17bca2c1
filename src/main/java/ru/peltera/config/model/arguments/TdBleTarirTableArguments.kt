/*
 * Carries the inputs for a tarirovka table (file URI, type, step and initial tank level) through a
 * Bundle. addToBundle writes them and fromBundle rebuilds them. The three optional values are
 * stored as -1 when null.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

private const val TARIROVKA_FILE_URI_KEY = "tarirovka_file_uri"
private const val TARIROVKA_TYPE_KEY = "tarirovka_type"
private const val TARIROVKA_STEP_KEY = "tarirovka_step"
private const val TARIROVKA_FUEL_LEVEL_TANK_KEY = "tarirovka_fuel_level_tank"

class TdBleTarirTableArguments(
    val tarirFileUri: String,
    val tarirType: String?,
    val step: Int?,
    val initialTankLevel: Int?,
): BaseFragmentArgument {

    /**
     * True when any one of the three optional values is set; arguments built from a file URI alone
     * report false.
     */
    val isNewTarirovka get() = step != null || tarirType != null || initialTankLevel != null

    override fun toBundle(): Bundle {
        return addToBundle(Bundle())
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        bundle.apply {
            putString(TARIROVKA_FILE_URI_KEY, tarirFileUri)
            putString(TARIROVKA_TYPE_KEY, tarirType)
            putInt(TARIROVKA_STEP_KEY, step ?: -1)
            putInt(TARIROVKA_FUEL_LEVEL_TANK_KEY, initialTankLevel ?: -1)
        }
        return bundle
    }

    companion object {
        fun fromBundle(bundle: Bundle): TdBleTarirTableArguments {
            val fileUri = bundle.getString(TARIROVKA_FILE_URI_KEY, "")
            val type = bundle.getString(TARIROVKA_TYPE_KEY, null)
            // A stored step below 1 reads back as null, so -1 and 0 both give null while 5 stays
            // 5.
            val tankStep = bundle.getInt(TARIROVKA_STEP_KEY, -1).run { if (this < 1) null else this }
            val tankLevel =
                bundle.getInt(TARIROVKA_FUEL_LEVEL_TANK_KEY, -1).run { if (this < 0) null else this }
            return TdBleTarirTableArguments(
                tarirFileUri = fileUri,
                tarirType = type,
                step = tankStep,
                initialTankLevel = tankLevel
            )
        }
    }
}
