/*
 * Binds a photo restored from a saved file path. Picasso loads the file, rotates it by the angle
 * getImageAngleRotate gives for that path, rounds its corners by 5 dp and center-crops it into the
 * photo view. Taps on the image and on the remove icon report the holder's current adapter
 * position to the callback.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.io.File
import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.databinding.PictureAdapterItemPhotoBinding
import ru.peltera.config.internal.util.dpToPx
import ru.peltera.config.internal.util.getImageAngleRotate
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItem
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItemPhotoRestored

class PictureAdapterPhotoRestoredViewHolder (
    private val binding: PictureAdapterItemPhotoBinding,
    private val callback: IPictureAdapterCallback)
    : PictureAdapterViewHolder(binding.root, callback) {

    override fun bind(item: PictureAdapterItem) {
        item as PictureAdapterItemPhotoRestored
        Picasso.get().load(File(item.picturePath))
            .placeholder(R.drawable.bg_picture_adapter_normal)
            .rotate(App.getInstance().getImageAngleRotate(item.picturePath))
            .transform(RoundedCornersTransformation(
                dpToPx(5),
                0))
            .fit()
            .centerCrop()
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .into(binding.ivPhotoTransition)
        // adapterPosition is read at click time, not bind time, so it stays correct after items
        // move. It is RecyclerView.NO_POSITION (-1) if the item was removed before the tap.
        binding.viewForeground.setOnClickListener {
            callback.onPhotoClick(adapterPosition) }
        binding.ivRemovePhoto.setOnClickListener {
            callback.onRemovePhotoClick(adapterPosition)
        }
    }
}
