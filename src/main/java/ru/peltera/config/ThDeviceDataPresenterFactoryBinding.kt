/*
 * Builds ThDeviceDataPresenterFactory from two untagged lookups: the Application through
 * ApplicationTypeReference and a ThOnlineDataRepository through
 * ThDeviceDataRepositoryTypeReference. That key's type is ThOnlineDataRepository, the same type
 * ThOnlineDataRepositoryTypeReference captures, so either key reaches the same binding.
 */
package ru.peltera.config

import android.app.Application
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import ru.peltera.config.model.factory.ThDeviceDataPresenterFactory
import ru.peltera.config.ui.configurator.ble.th.device_data.repository.ThOnlineDataRepository

internal object ThDeviceDataPresenterFactoryBinding : (NoArgBindingKodein<*>) -> ThDeviceDataPresenterFactory {
    override fun invoke(ctx: NoArgBindingKodein<*>): ThDeviceDataPresenterFactory {
        val di: DKodein = (ctx as DKodeinAware).dkodein
        return ThDeviceDataPresenterFactory((di.Instance(TT(ApplicationTypeReference()), null) as Application), (di.Instance(TT(ThDeviceDataRepositoryTypeReference()), null) as ThOnlineDataRepository))
    }

}
