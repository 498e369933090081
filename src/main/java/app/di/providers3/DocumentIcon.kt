/*
 * Picks an icon for a document from its file extension and sets it on an ImageView. The extension
 * is normalised and mapped to a document type, each type selects a drawable, and images are loaded
 * through Glide with a placeholder. Extension lists for media, office, image and web files sit
 * beside it.
 */
package app.di.providers3

import android.widget.ImageView
import androidx.core.view.setPadding
import app.util.booleanValueOrFalse
import app.util.AppUtils.Companion.dpToPx
import app.util.AppUtils.Companion.isNonEmptyString
import com.branelor.sciotovalleyoh.R
import com.bumptech.glide.Glide
import com.branelor.materials.documents.ui.models.DocumentType
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.Locale

private val videoExtensions = listOf(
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
)

private val audioExtensions = listOf(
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
)

private val wordExtensions = listOf(
        "doc",
        "docx"
)

private val imageExtensions = listOf(
        "jpeg",
        "png",
        "jpg",
        "gif"
)

private val presentationExtensions = listOf(
        "ppt",
        "pptx"
)

private val spreadsheetExtensions = listOf(
        "xls",
        "xlsx"
)
/**
 * Public list of extensions treated as web content; unlike the other lists here, it is visible
 * outside this file.
 */
val webExtensions = listOf(
        "link",
        "html"
)
fun setDocumentIcon(view: ImageView, extension: String?) {
    // No thumbnail or Google Drive flag is supplied to this icon
    val thumbnail: String? = null
    val googleDriveFile: Boolean? = null
    // A null extension becomes the empty string, and Locale.ROOT keeps lowercasing the same on
    // every device, so "PDF" and "pdf" both reach fromExtension as "pdf".
    val lowerCaseExtension = extension?.lowercase(Locale.ROOT) ?: ""
    val documentType = DocumentType.fromExtension(lowerCaseExtension)

    when (documentType) {
        // Images go through Glide so the placeholder shows at once; the crop and 4dp rounded
        // corners are applied only when there is a thumbnail to load.
        DocumentType.IMAGE -> {
            Glide.with(view.context)
                    .load(thumbnail)
                    .apply{
                        if(thumbnail.isNonEmptyString()) {
                            transform(CenterCrop(), RoundedCorners(dpToPx(4)))
                        }
                    }
                    .placeholder(R.drawable.ic_image_file)
                    .into(view)
        }
        DocumentType.VIDEO -> view.setImageResource(R.drawable.ic_video_file)
        DocumentType.SPREADSHEET -> view.setImageResource(R.drawable.ic_xls)
        DocumentType.PRESENTATION -> {
            view.setImageResource(R.drawable.ic_ppt.takeIf { thumbnail.isNonEmptyString() } ?: R.drawable.ic_generic_file)
        }
        DocumentType.PDF -> view.setImageResource(R.drawable.ic_pdf)
        DocumentType.AUDIO -> view.setImageResource(R.drawable.ic_music_file)
        DocumentType.WORD -> view.setImageResource(R.drawable.ic_doc)
        DocumentType.OTHER -> view.setImageResource(R.drawable.ic_generic_file)
        DocumentType.FILE -> view.setImageResource(R.drawable.ic_folder)
        // Links get the Drive icon only when the flag reads true; otherwise they get the generic
        // attachment icon.
        DocumentType.LINK -> view.setImageResource(if(googleDriveFile.booleanValueOrFalse()) {
            R.drawable.ic_google_drive_color
        } else {
            R.drawable.ic_attachment
        })
        else -> view.setImageResource(R.drawable.ic_generic_file)
    }

    if(thumbnail.isNonEmptyString()) {
        // Images keep zero padding so the rounded thumbnail fills the view, while other types get
        // an 8dp inset around their icon.
        val padding: Int = if (documentType == DocumentType.IMAGE) 0 else dpToPx(8)
        view.setPadding(padding)
    }
}
