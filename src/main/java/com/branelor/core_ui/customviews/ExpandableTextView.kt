/*
 * Shows HTML-formatted text that can animate between a line-limited, ellipsized height and its
 * full height, either on tap or when toggled from outside. setText parses the HTML, adds autolinks
 * and replaces every URLSpan so that taps open Google Drive and Docs links in their apps when
 * those apps are installed, and open anything else in a web view destination. Two private methods
 * drive the animation. collapse() records the limited height, lifts the line limit and grows the
 * view. expand() shrinks the view back to that recorded height and restores the limit. Both check
 * the animating flag, so a second animation cannot start while one is running.
 */
package com.branelor.core_ui.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.util.LinkifyCompat
import androidx.navigation.findNavController
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textview.MaterialTextView
import app.util.AppUtils.Companion.isPackageInstalledAndEnabled
import app.notifications5.HtmlIframeTagHandler

@SuppressLint("CustomViewStyleable")
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {

    /**
     * Length of each height animation in milliseconds, read from the animationDuration attribute.
     */
    var animationDuration: Long
    val expandable: Boolean
    var expanded: Boolean = false
        private set
    val addLinks: Boolean
    /**
     * When true, performClick does not toggle, and the host must call toggle() itself.
     */
    val handleClick: Boolean
    /**
     * The line limit used in the short state, taken from the maxLines that the superclass read
     * from XML.
     */
    private val maxCollapsedLines: Int
    /**
     * Always set to the opposite of expanded; collapse() runs only while this is true.
     */
    private var collapsed: Boolean = false
    /**
     * Set while a height animation runs, so that further toggles and the zero-height measure rule
     * are ignored.
     */
    private var animating: Boolean = false
    /**
     * The truncated text built by ellipsize(); setText compares incoming text against it.
     */
    private var displayText: SpannableStringBuilder = SpannableStringBuilder()
    /**
     * The full parsed text, with links added and replaced by the custom click spans.
     */
    private var originalText: SpannableStringBuilder = SpannableStringBuilder()
    /**
     * The limited height that collapse() measures before lifting the line limit; expand() animates
     * back to it. It stays 0 until collapse() has run.
     */
    private var fullHeight: Int = 0
    private var expandInterpolator: TimeInterpolator
    private var collapseInterpolator: TimeInterpolator
    /**
     * Set by the first onDraw, after which the layout can be measured directly instead of waiting
     * for a layout pass.
     */
    private var hasDrawn: Boolean = false


    init {

        // Without a LinkMovementMethod, the URLSpans would render but never receive clicks.
        movementMethod = LinkMovementMethod.getInstance()
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyle, 0)

        animationDuration = attributes.getInt(A_ANIMATION_DURATION, DEFAULT_ANIMATION_DURATION).toLong()
        expandable = attributes.getBoolean(A_EXPANDABLE, true)
        expanded = attributes.getBoolean(A_EXPANDED, false)
        collapsed = !expanded
        addLinks = attributes.getBoolean(A_ADD_LINKS, true)

        handleClick = attributes.getBoolean(A_HANDLE_CLICK, false)

        attributes.recycle()

        maxCollapsedLines = maxLines

        expandInterpolator = AccelerateDecelerateInterpolator()
        collapseInterpolator = AccelerateDecelerateInterpolator()

        // The truncation mode is also passed into TextUtils.ellipsize by ellipsize().
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Animates from the full height down to fullHeight, then restores maxCollapsedLines and end
     * ellipsizing. It runs only when expanded is true, no animation is active and the text has
     * lines.
     */
    private fun expand() {
        if (expanded && !animating) {
            val lineCount = lineCount
            if (lineCount > 0) {
                if (hasDrawn) {
                    // Drawn means that we can measure the truncated view
                    ellipsize()
                } else {
                    // Wait for the text view to have been laid out before measuring it
                    viewTreeObserver
                        ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val viewTreeObserver = viewTreeObserver
                            // The listener removes itself so that ellipsize() runs once, after the
                            // first layout.
                            viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            ellipsize()
                        }
                    })
                }
                val startHeight = measuredHeight
                val endHeight = fullHeight
                animating = true
                val animation = ValueAnimator.ofInt(startHeight, endHeight)
                // Setting height on each frame pins both the minimum and maximum height to the
                // animated value.
                animation.addUpdateListener { animator -> height = animator.animatedValue as Int }
                animation.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        expanded = false
                        collapsed = !expanded
                        animating = false
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = maxCollapsedLines

                        // WRAP_CONTENT lets the view size itself normally again once the fixed
                        // animation height is dropped.
                        val layoutParams = layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        setLayoutParams(layoutParams)
                    }
                })
                animation.interpolator = collapseInterpolator
                animation.setDuration(animationDuration).start()
            }
        }
    }

    /**
     * Grows the view to its full height. It runs only when collapsed is true, no animation is
     * active and maxLines is non-negative.
     */
    private fun collapse() {
        if (collapsed && !animating) {
            if (maxLines >= 0) {
                // This first measure, still under the line limit, gives the starting height. The
                // width is held exactly so that lines wrap the same way in both measures.
                measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                fullHeight = measuredHeight
                animating = true
                // The limit is lifted before the second measure, so that measuredHeight becomes
                // the full text height.
                maxLines = Integer.MAX_VALUE
                measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                val startHeight = fullHeight
                val endHeight = measuredHeight
                val animation = ValueAnimator.ofInt(startHeight, endHeight)
                animation.addUpdateListener { animator -> height = animator.animatedValue as Int }
                animation.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Clears the fixed height left by the animator's height updates, so the
                        // view can wrap its content.
                        maxHeight = Integer.MAX_VALUE
                        minHeight = 0
                        val layoutParams = layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        setLayoutParams(layoutParams)
                        expanded = true
                        collapsed = !expanded
                        animating = false
                        ellipsize = null
                    }

                })
                animation.interpolator = expandInterpolator
                animation.setDuration(animationDuration).start()
            }
        }
    }

    /**
     * Replaces the text with a version cut to fit the space of the first maxCollapsedLines lines.
     * It does nothing when the view is not visible, not laid out, expanded, or already short
     * enough.
     */
    private fun ellipsize() {
        if (visibility != View.VISIBLE) return
        if (!expanded) {
            val layout = layout
            if (layout != null) {
                val lineCount = layout.lineCount
                if (lineCount <= maxCollapsedLines) return
                var lastCharShown = 0f
                // The available width is the sum of the line widths. For example, lines of 300,
                // 300 and 280 px give 880 px to TextUtils.ellipsize.
                for (i in 0 until maxCollapsedLines) {
                    lastCharShown += layout.getLineMax(i)
                }

                displayText = SpannableStringBuilder(
                    TextUtils.ellipsize(
                        text,
                        paint,
                        lastCharShown,
                        ellipsize
                    )
                )

                // Copies URLSpans from the full text over the length the two texts share, so that
                // links in the kept part still work.
                TextUtils.copySpansFrom(
                    originalText,
                    0,
                    minOf(originalText.length, displayText.length),
                    URLSpan::class.java,
                    displayText,
                    0
                )

                // This goes back through the overridden setText, which skips HTML parsing when the
                // text matches displayText.
                text = displayText.trim()
            }
        }
    }


    /**
     * Expands or collapses the text from outside: the row's click handler calls it when
     * handleClick keeps the view from toggling itself.
     */
    fun toggle() {
        toggleIfExpandable()
    }

    /**
     * Acts only when the view is expandable and has more lines than the limit. The collapsed flag
     * picks collapse(), which grows the view, and otherwise expand(), which shrinks it.
     */
    fun toggleIfExpandable() {
        if (expandable && lineCount > maxCollapsedLines) {
            if (collapsed) {
                collapse()
            } else {
                expand()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        hasDrawn = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec

        // With a limit of zero lines, the short state is forced to an exact height of 0, so the
        // view takes no space.
        if (maxCollapsedLines == 0 && collapsed && !animating) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun performClick(): Boolean {
        if (!handleClick) {
            if (parent is ViewGroup)
                // Animates layout changes of the siblings in the parent alongside the height
                // change.
                TransitionManager.beginDelayedTransition(parent as ViewGroup)
            toggleIfExpandable()
        }
        // Click listeners still fire whether or not the view toggled itself.
        return super.performClick()
    }

    /**
     * One interpolator is used for both directions of the animation.
     */
    fun setInterpolator(interpolator: TimeInterpolator) {
        expandInterpolator = interpolator
        collapseInterpolator = interpolator
    }

    override fun setText(charSequence: CharSequence, type: TextView.BufferType?) {
        // Empty text hides the view; ellipsize() and the animations do nothing while it is hidden.
        visibility = if (charSequence.isEmpty()) View.GONE else View.VISIBLE

        // New text is parsed as HTML. Text equal to displayText, such as the result of
        // ellipsize(), skips this step, so the truncated text keeps its copied spans.
        if (displayText != charSequence) {
            val mTagHandler = intArrayOf(0)
            val source = charSequence.toString()
            val tagHandler = HtmlIframeTagHandler(charSequence, mTagHandler)

            val fromHtml: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(source, 0, null, tagHandler)
            } else {
                Html.fromHtml(source, null, tagHandler)
            }

            originalText = SpannableStringBuilder(fromHtml)

            if (addLinks) {
                // With a nonzero mask, Linkify removes existing URLSpans before it adds its own,
                // so the HTML anchors are copied back below.
                LinkifyCompat.addLinks(originalText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            }


            TextUtils.copySpansFrom(
                fromHtml,
                0,
                fromHtml.length,
                URLSpan::class.java,
                originalText,
                0
            )

            val clickableSpans =
                originalText.getSpans(0, originalText.length, URLSpan::class.java)

            for (span in clickableSpans) {

                val spanStart = originalText.getSpanStart(span)
                val spanEnd = originalText.getSpanEnd(span)
                // Each link span is replaced in place, at the same range, by a span with custom
                // click handling.
                originalText.removeSpan(span)

                originalText.setSpan(object : URLSpan(span.url) {

                    override fun onClick(widget: View) {

                        val url = url

                        // Taps on mailto links do nothing, because onClick never calls the
                        // superclass.
                        if (url.startsWith("mailto:")) return

                        // Each Google URL prefix opens in its matching app only if that app is
                        // installed and enabled; otherwise the tap falls through to the web view.
                        if (url.startsWith("https://drive.google.com")) {
                            if (context.isPackageInstalledAndEnabled(
                                    "com.google.android.apps.docs"
                                )
                            ) {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.setPackage("com.google.android.apps.docs")
                                context.startActivity(intent)
                                return
                            }
                        }

                        if (url.startsWith("https://docs.google.com/document")) {
                            if (context.isPackageInstalledAndEnabled(
                                    "com.google.android.apps.docs.editors.docs"
                                )
                            ) {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.setPackage("com.google.android.apps.docs.editors.docs")
                                context.startActivity(intent)
                                return
                            }
                        }

                        if (url.startsWith("https://docs.google.com/spreadsheet")) {
                            if (context.isPackageInstalledAndEnabled(
                                    "com.google.android.apps.docs.editors.sheets"
                                )
                            ) {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.setPackage("com.google.android.apps.docs.editors.sheets")
                                context.startActivity(intent)
                                return
                            }
                        }

                        if (url.startsWith("https://docs.google.com/presentation")) {
                            if (context.isPackageInstalledAndEnabled(
                                    "com.google.android.apps.docs.editors.slides"
                                )
                            ) {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.setPackage("com.google.android.apps.docs.editors.slides")
                                context.startActivity(intent)
                                return
                            }
                        }


                        // Every other link goes to the web view graph, with the URL passed under
                        // the key "url".
                        this@ExpandableTextView
                            .findNavController()
                            .navigate(
                                R.id.webview_fragment_nav_graph,
                                bundleOf("url" to this.url),
                                null,
                                null
                            )
                    }
                }, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
        }
        // Parsed text is shown in full, while a repeat of displayText keeps the truncated form.
        val sequence = if (displayText != charSequence) originalText.trim() else null
        super.setText(sequence ?: displayText.trim(), TextView.BufferType.SPANNABLE)

        post {
            if (expanded) {
                collapse()
            } else {
                expand()
            }
        }
    }

    companion object {

        /**
         * Milliseconds; it is used when the animationDuration attribute is absent.
         */
        private const val DEFAULT_ANIMATION_DURATION = 250

        /**
         * These are indices into R.styleable.ExpandableTextView.
         */
        private val A_ANIMATION_DURATION = R.styleable.ExpandableTextView_animationDuration
        private val A_EXPANDABLE = R.styleable.ExpandableTextView_expandable
        private val A_EXPANDED = R.styleable.ExpandableTextView_expanded
        private val A_ADD_LINKS = R.styleable.ExpandableTextView_addLinks
        private val A_HANDLE_CLICK = R.styleable.ExpandableTextView_handleClick
    }
}
