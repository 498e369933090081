/*
 * Feeds a RecyclerView with one thumbnail per ImageEdit, plus a trailing empty-slot footer while
 * there are fewer than maxCount images. An image row loads from its local file when one is set and
 * otherwise from its web URL. Binding writes each row's adapter position back into its ImageEdit.
 * Both holder types receive the view model so their layouts can reach it.
 */
package app.imageeditor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import imageeditorbinding.EmptyPositionItemBinding
import imageeditorbinding.ImageItemBinding

internal class ImageListAdapter(
    images: MutableList<ImageEdit>,
    pCallBack: ImageEditorViewModel,
    pMaxCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val imagesList: MutableList<ImageEdit>
    private val callBack: ImageEditorViewModel
    private val maxCount: Int
    private val FOOTER_TYPE = 1

    init {
        // The list is kept by reference, not copied.
        imagesList = images
        callBack = pCallBack
        maxCount = pMaxCount
    }

    override fun getItemCount(): Int {
        // Example with maxCount 5: 3 images give 4 rows, the last one a footer; 5 images give 5
        // rows and no footer.
        return if ((imagesList.size + 1) < maxCount) imagesList.size + 1 else maxCount
    }

    override fun getItemViewType(position: Int): Int {
        // Positions before the end of the list use the default type 0, which onBindViewHolder
        // treats as an image row.
        if (position == imagesList.size && imagesList.size != maxCount) return FOOTER_TYPE
        return if (position == imagesList.size && imagesList.size == maxCount) -1 else super.getItemViewType(
            position
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        if (viewType == 0) run {
            val viewHolder: OptionViewHolder = holder as OptionViewHolder
            val image: ImageEdit = imagesList[position]
            // Writing the position keeps ImageEdit.position equal to the row index, which
            // selectImage matches on.
            image.position = position
            val binding = viewHolder.binding
            binding.setImageEdit(image)
            val path = image.imageFile
            val imageView = binding.imageView
            val rootView = binding.root

            if (path!=null) {
                // Memory and disk caching are skipped for files, so the image is decoded from the
                // file on every bind.
                Glide.with(rootView.context)
                    .load(image.imageFile)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(CenterCrop())
                    .into(imageView)
            } else {
                Glide.with(rootView.context)
                    .load(image.imageWebUrl)
                    .transform(CenterCrop())
                    .into(imageView)
            }
            binding.executePendingBindings()
        } else if (viewType == FOOTER_TYPE) {
            val imageItemViewHolder: ImageItemViewHolder = holder as ImageItemViewHolder
            val footerbinding: EmptyPositionItemBinding =
                imageItemViewHolder.binding
            footerbinding.setPosition(position)
            footerbinding.executePendingBindings()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val viewModel = callBack
        // Any type other than FOOTER_TYPE, including -1, gets an image row holder.
        if (viewType == FOOTER_TYPE) {
            val binding = EmptyPositionItemBinding.inflate(inflater, parent, false)
            binding.setViewModel(viewModel)
            return ImageItemViewHolder(binding)
        }

        val binding = ImageItemBinding.inflate(inflater, parent, false)
        binding.setViewModel(viewModel)
        return OptionViewHolder(binding)
    }

}
