/*
 * Shows album images in a RecyclerView through ListAdapter: each row loads its image with Glide
 * and shows a selection mask, and a tap passes the row position to
 * SupportViewModel.selectAlbumImage. When a new list arrives, the diff callback turns a
 * selection-only change into a payload, so only the mask is updated and the image is not reloaded.
 */
package tw.com.obvarel.obvarel.ui.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import tw.com.obvarel.obvarel.databinding.ItemMediaBinding

class SupportMediaAdapter(val viewModel: SupportViewModel) : ListAdapter<SupportAlbumVO, SupportMediaAdapter.MediaViewHolder>(MediaDiffCallback) {

    inner class MediaViewHolder(val binding: ItemMediaBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(supportAlbumVO: SupportAlbumVO): ItemMediaBinding {
            // Both Glide caches are off, so every bind loads the image from its path again.
            val requestOptions = RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)

            Glide.with(binding.root)
                .load(supportAlbumVO.imagePath)
                .apply(requestOptions)
                .into(binding.imageMedia)

            binding.viewSelectMask.isSelected = supportAlbumVO.isSelected

            binding.root.setOnClickListener {
                // The position is read when the tap happens, so it matches where the holder sits
                // after earlier list updates.
                viewModel.selectAlbumImage(bindingAdapterPosition)
            }
            return binding
        }
    }

    object MediaDiffCallback : DiffUtil.ItemCallback<SupportAlbumVO>() {
        override fun areItemsTheSame(oldItem: SupportAlbumVO, newItem: SupportAlbumVO): Boolean {
            // Rows are matched by image path, so two entries with the same path count as one item
            // when diffing.
            return oldItem.imagePath == newItem.imagePath
        }

        override fun areContentsTheSame(oldItem: SupportAlbumVO, newItem: SupportAlbumVO): Boolean {
            return oldItem.isSelected == newItem.isSelected
        }

        override fun getChangePayload(oldItem: SupportAlbumVO, newItem: SupportAlbumVO): Any? {
            // Example: the same path with isSelected going from false to true gives payload true,
            // and the payload bind below sets the mask without reloading the image.
            return newItem.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMediaBinding.inflate(inflater, parent, false)
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int, payloads: MutableList<Any>) {
        // A payload carries only the new selection state; without one, rebind fully
        payloads.firstOrNull()?.also {
            holder.binding.viewSelectMask.isSelected = it as Boolean
        } ?: run {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
