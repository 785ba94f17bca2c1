/*
 * Binds a newly taken photo identified by a Uri rather than a file path. Picasso loads the Uri,
 * rotates it by the angle getImageAngleRotate reports for that Uri, rounds its corners by 5 dp and
 * center-crops it into the photo view. Clicks forward the current adapter position to the
 * callback.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.databinding.PictureAdapterItemPhotoBinding
import ru.peltera.config.internal.util.dpToPx
import ru.peltera.config.internal.util.getImageAngleRotate
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItem
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItemPhoto

class PictureAdapterPhotoViewHolder (
    private val binding: PictureAdapterItemPhotoBinding,
    private val callback: IPictureAdapterCallback)
    : PictureAdapterViewHolder(binding.root, callback) {

    override fun bind(item: PictureAdapterItem) {
        item as PictureAdapterItemPhoto
        // NO_CACHE means the bitmap is neither looked up in nor stored in Picasso's memory cache,
        // so each rebind decodes the image again.
        Picasso.get().load(item.photoUri)
            .placeholder(R.drawable.bg_picture_adapter_normal)
            .rotate(App.getInstance().getImageAngleRotate(item.photoUri))
            .transform(RoundedCornersTransformation(
                dpToPx(5),
                0))
            .fit()
            .centerCrop()
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .into(binding.ivPhotoTransition)
        binding.viewForeground.setOnClickListener {
            callback.onPhotoClick(adapterPosition) }
        binding.ivRemovePhoto.setOnClickListener {
            callback.onRemovePhotoClick(adapterPosition)
        }
    }
}
