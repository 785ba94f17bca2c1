/*
 * Base repository that finds the Kodein container closest to the given context and gets the
 * PelteraDatabase from it through delegated properties.
 */
package ru.peltera.config.ui.base.mvp.repository

import android.content.Context

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.data.database.PelteraDatabase

abstract class BaseDataBaseRepository(applicationContext: Context) : KodeinAware {

    override val kodein: Kodein by closestKodein(applicationContext)

    /*Работа с бд*/
    protected val dataBase by instance<PelteraDatabase>()
}
