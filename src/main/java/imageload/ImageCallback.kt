package imageload

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide request listener told only of a loaded image; Glide still puts the image into its
 * target, and a failed load is left to Glide as well.
 */
interface ImageCallback<T : Any> : RequestListener<T> {

    fun onSuccess(resource: T)

    fun onLoadCleared()

    override fun onResourceReady(
        resource: T,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess(resource)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean = false
}
