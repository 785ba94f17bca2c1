/*
 * Binds a GPS-tracker install-location tile. It loads the picture from the file path held in the
 * item's properties into the photo view. It forwards taps to a callback that must also implement
 * IGpsTrackerInstallLocationCallback. The remove icon is hidden on each bind.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data

import android.view.View
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.io.File
import ru.peltera.config.R
import ru.peltera.config.databinding.PictureAdapterItemPhotoBinding
import ru.peltera.config.internal.util.dpToPx
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItem
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItemGpsTracker

class PictureAdapterGpsInstallLocationViewHolder (
    private val binding: PictureAdapterItemPhotoBinding,
    private val callback: IPictureAdapterCallback)
    : PictureAdapterViewHolder(binding.root, callback) {

    override fun bind(item: PictureAdapterItem) {
        // Throws ClassCastException if the adapter hands this holder any item other than
        // PictureAdapterItemGpsTracker.
        item as PictureAdapterItemGpsTracker
        // NO_CACHE skips Picasso's memory cache, so the file is decoded from disk on every bind.
        // fit() waits until the image view has been measured.
        Picasso.get().load(File(item.gpsTrackerProperies.picturePath))
            .placeholder(R.drawable.bg_picture_adapter_normal)
            .transform(RoundedCornersTransformation(
                dpToPx(5),
                0))
            .fit()
            .centerCrop()
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .into(binding.ivPhotoTransition)
        // The callback cast runs only when the view is tapped, so a callback without the GPS
        // interface fails at click time, not at bind.
        binding.viewForeground.setOnClickListener {
            (callback as IGpsTrackerInstallLocationCallback)
                .onGpsTrackerInstallLocationClick(item.gpsTrackerProperies) }
        binding.ivRemovePhoto.setOnClickListener{
            (callback as IGpsTrackerInstallLocationCallback)
                .onGpsTrackerInstallLocationRemove(adapterPosition) }
        // The remove listener above stays attached, but the icon is not shown for this item type.
        binding.ivRemovePhoto.visibility = View.GONE
    }
}
