/*
 * Holds the audio and video extension lists and sets an attachment's thumbnail or type icon on an
 * ImageView. Images are loaded from their URL with Glide, and every other file type gets a fixed
 * drawable. Images also lose the 8dp padding that every other type gets.
 */
package app.attachments4

import android.widget.ImageView
import app.attachments.AttachmentUI
import app.attachments.FileType
import com.branelor.sciotovalleyoh.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import app.util.AppUtils
import app.util.AppUtils.Companion.isGoogleDriveUrl

object AttachmentUtils {

    @JvmField
    val VIDEO_EXTENSIONS = arrayOf(
        "mp4",
        "m4p",
        "m4v",
        "m4a",
        "m4b",
        "mov",
        "f4v",
        "3gp",
        "ogg",
        "wmv",
        "webm",
        "flv",
        "avi",
        "mkv",
        "yuv",
        "amv",
        "mpg",
        "mpeg",
        "m4v",
        "svi",
        "3g2",
        "mxf",
        "roq",
        "nsv"
    ).toList()

    @JvmField
    val AUDIO_EXTENSIONS = arrayOf(
        "aa",
        "aac",
        "aax",
        "aiff",
        "alac",
        "au",
        "ape",
        "awb",
        "dvf",
        "flac",
        "mmf",
        "mp3",
        "mpc",
        "nsf",
        "raw",
        "sln",
        "tta",
        "voc",
        "vox",
        "wav",
        "wma",
        "wv",
        "8svx"
    ).toList()

    @JvmStatic
    fun setAttachmentIcon(view: ImageView, attachmentUI: AttachmentUI?) {
        // A null attachment leaves the view's padding and image as they were.
        if (attachmentUI == null) {
            return
        }

        // A missing file type also leaves the view as it was, before any padding is set.
        val fileType = attachmentUI.fileType ?: return

        // Images fill the view edge to edge, so they get 0. Icons get an 8dp inset converted to
        // pixels.
        val padding = if (fileType == FileType.IMAGE) 0 else AppUtils.dpToPx(8)

        view.setPadding(padding, padding, padding, padding)

        when (fileType) {
            FileType.IMAGE -> {
                // Glide center-crops first, then rounds the corners by 4dp. A failed load shows
                // the generic image drawable.
                Glide.with(view.context)
                    .load(attachmentUI.url)
                    .dontAnimate()
                    .transform(CenterCropTransform(), RoundedCornersTransform(AppUtils.dpToPx(4)))
                    .error(R.drawable.ic_image)
                    .into(view)
            }
            FileType.LINK -> {
                val url = attachmentUI.url
                // Google Drive links get the colored Drive icon, and every other link gets the
                // plain link icon.
                if (AppUtils.orFalse(url.isGoogleDriveUrl())) {
                    view.setImageResource(R.drawable.ic_google_drive_color)
                } else {
                    view.setImageResource(R.drawable.ic_link_attachments)
                }
            }
            FileType.PDF -> view.setImageResource(R.drawable.ic_pdf)
            FileType.DOC -> view.setImageResource(R.drawable.ic_doc)
            FileType.SPREADSHEET -> view.setImageResource(R.drawable.ic_xls)
            FileType.PRESENTATION -> view.setImageResource(R.drawable.ic_ppt)
            else -> view.setImageResource(R.drawable.ic_generic_file)
        }
    }

}
