/*
 * One Observer type serves the LiveData of many screens. The kind fixed at construction picks a
 * branch, which casts target and the emitted value to the types that screen expects, then updates
 * its views or view model. Because the value arrives as Any?, a mismatched kind, target or value
 * type throws ClassCastException when the value is emitted. Kinds 0 to 10 are explicit, and every
 * other kind is handled as a ReportMessageFragment receiving a Boolean. Views are reached through
 * getBinding() each time a branch runs.
 */
package app.schools

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.forEach
import androidx.lifecycle.Observer
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.sciotovalleyoh.R
import android.R as StethoR
import com.google.android.material.chip.Chip
import app.util.checkNotificationsEnabled
import com.branelor.core_ui.getBinding
import app.util.getColorFromAttr
import app.util.ok
import app.util.openMapsNavigation
import imageeditorbinding.ActivityImageEditorBinding as ImageEditorBinding
import app.media.pages.PagesDownloadListener
import app.pages.model.Page
import app.events.model.EventUI
import app.paging.ListState
import app.notifications3.Notification
import app.messagethread.MessageThreadClickListener
import school.model.FilterModel
import school.model.SectionModel
import school.model.SectionType
import school.model.SchoolsModel

class LiveDataObserver(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val t = target as SchoolsMenuFragment
                val v = value as List<SchoolsModel>
                // sortedWith sorts a new copy with OrderComparator before submitting. For example,
                // when both positions are set, schools at positions 3 and 1 are submitted as 1,
                // then 3.
                t.adapter.submitList(v.sortedWith(OrderComparator()))
            }

            1 -> {
                val t = target as AttachmentsBottomSheetDialog
                val v = value as Boolean
                with(t.binding) {
                    // The busy flag disables both buttons while it is true and enables them again
                    // when it is false.
                    primaryButton.isEnabled = v.not()
                    secondaryButton.isEnabled = v.not()
                }
            }

            2 -> {
                val t = target as LoginFragment
                val v = value as Boolean?
                if (v != null) {
                    t.getBinding().root.ok(null)
                }
            }

            3 -> {
                val t = target as ImageEditorActivity
                val v = value as Boolean
                // The stored binding is cast to the image editor binding to reach its toolbar. The
                // delete, crop and rotate items are disabled while the value is true.
                with((t.binding as ImageEditorBinding).toolbar.menu) {
                    findItem(R.id.delete_menu).isEnabled = v.not()
                    findItem(R.id.crop_menu).isEnabled = v.not()
                    findItem(R.id.rotate_menu).isEnabled = v.not()
                }
            }

            4 -> {
                val t = target as DiningFragment
                val v = value as SectionModel
                // Sections of other types are ignored. A dining section replaces the view model's
                // filter list and clears the selected item.
                if (v.type == SectionType.DINING) {
                    t.diningViewModel.filterList.value = v.sectionFilters
                    t.diningViewModel.selectItem(null)
                }
            }

            5 -> {
                val t = target as EventsFragment
                val v = value as EventUI
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the event arrives.
                openMapsNavigation(t.requireContext(), v.latitude, v.longitude)
            }

            6 -> {
                val t = target as NewsFragment
                val v = value as FilterModel?
                t.newsViewModel.updateSourceId(v?.id)
                // The filter item's view is looked up inside the toolbar's first child. If it is
                // not found, the background step is skipped, but the icon tint below still runs. A
                // set filter gives an opaque background (alpha 255) and a colorOnPrimary icon. No
                // filter gives alpha 25 and a colorPrimary icon.
                t.getBinding().toolbar.getChildAt(0).findViewById<View>(R.id.news_menu_filter)
                    ?.let {
                        it.setBackgroundResource(R.drawable.circle_menu_item_primary)
                        it.background.alpha = if (v != null) 255 else 25
                    }
                t.getBinding().toolbar.menu.findItem(R.id.news_menu_filter).icon?.setTint(
                    t.requireContext().getColorFromAttr(if (v != null) R.attr.colorOnPrimary else StethoR.attr.colorPrimary)
                )
            }

            7 -> {
                val t = target as NotificationsFragment
                val v = value as ListState<Notification>?
                t.adapter.submitList(v)
            }

            8 -> {
                val t = target as PagesFragment
                val v = value as Page
                val content = v.content
                // Content counts as a URL only if it starts with "http" and has no href="http or
                // src="http in it. A bare address therefore loads as a page, while markup linking
                // to http resources falls through to the inline HTML path.
                if (content.startsWith("http") && content.contains("href=\"http").not() && content.contains(
                        "src=\"http"
                    ).not()

                ) {
                    // URL path: accepts third-party cookies, allows mixed content, and fits the
                    // page to the screen width. It then loads the URL and attaches a download
                    // listener built from the fragment and that URL.
                    CookieManager.getInstance()
                        .setAcceptThirdPartyCookies(t.getBinding().webView, true)
                    t.getBinding().webView.settings.mixedContentMode =
                        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    t.getBinding().webView.settings.loadWithOverviewMode = true
                    t.getBinding().webView.settings.useWideViewPort = true
                    t.getBinding().webView.refreshDrawableState()
                    t.getBinding().webView.loadUrl(content)
                    t.getBinding().webView.setDownloadListener(PagesDownloadListener(t, content))
                } else {
                    // Inline path: switches off the overview and wide-viewport settings a previous
                    // URL load may have turned on, then loads the content as Base64-encoded HTML.
                    t.getBinding().webView.settings.loadWithOverviewMode = false
                    t.getBinding().webView.settings.useWideViewPort = false
                    t.getBinding().webView.loadData(
                        Base64.encodeToString(
                            content.toByteArray(),
                            Base64.NO_PADDING
                        ), "text/html; charset=utf-8", "base64"
                    )
                }
                // History is cleared after either load call.
                t.getBinding().webView.clearHistory()
            }

            9 -> {
                val t = target as SettingsFragment
                val v = value as List<*>?
                t.getBinding().legalLabel.text = with(t.requireContext()) {
                    val areNotificationsEnabled =
                        checkNotificationsEnabled(NotificationManagerCompat.from(this))
                    when {
                        areNotificationsEnabled.not() -> resources.getString(R.string.not_enabled)

                        else -> resources.getQuantityString(
                            R.plurals.group_count,
                            v!!.size,
                            v.size
                        )
                    }
                }
            }

            10 -> {
                val t = target as MessagesThreadFragment
                val v = value as List<RecipientUI>?
                if (v != null) {
                    v.forEach { recipient ->
                        var tag0 = false
                        // The labeled run stops scanning at the first chip whose tag equals the
                        // recipient id and marks the recipient as present. Repeated emissions, or
                        // duplicates in the list, therefore add no second chip.
                        run search@{
                            t.getBinding().chipGroup.forEach {
                                if (it.tag == recipient.id) {
                                    tag0 = true
                                    return@search
                                }
                            }
                        }
                        if (tag0.not()) {
                            // attachToRoot is false, so the chip can be set up before addView. Its
                            // tag holds the recipient id, which the scan above matches against.
                            val chip = t.layoutInflater.inflate(
                                R.layout.input_chip,
                                t.getBinding().chipGroup,
                                false
                            ) as Chip

                            chip.tag = recipient.id
                            chip.text = recipient.fullName
                            chip.isClickable = false
                            chip.isCheckable = false
                            // Close-icon taps go to MessageThreadClickListener with kind 0,
                            // passing the fragment, the recipient and this chip.
                            chip.setOnCloseIconClickListener(
                                MessageThreadClickListener(
                                    0,
                                    t,
                                    recipient,
                                    chip
                                )
                            )
                            t.getBinding().chipGroup.addView(chip)
                        }
                    }

                    // Once recipients are applied, the message input's hint and text are emptied
                    // and the input loses focus.
                    with(t.getBinding().messageInput) {
                        hint = ""
                        setText("")
                        clearFocus()
                    }
                }
            }

            else -> {
                val t = target as ReportMessageFragment
                val v = value as Boolean
                // True shows the submitting label, and false restores the normal submit label.
                if (v) {
                    t.getBinding().submitButton.text = t.getString(R.string.submitting_report)
                } else {
                    t.getBinding().submitButton.text = t.getString(R.string.submit_report)
                }
            }
        }
    }
}
