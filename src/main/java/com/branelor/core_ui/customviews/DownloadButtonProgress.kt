/*
 * A download button that moves between three states kept in state. The initial state shows the
 * download icon. Loading shows a spinning background with an optional cancel icon, and success
 * shows a success icon. A click moves success back to initial, cancels a load through setError and
 * cancelClick, and otherwise starts loading, which calls initLoadingClick. Error and success show
 * their icon briefly, then post a return to initial after 200 ms on the main looper.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.branelor.sciotovalleyoh.R
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    // 1 = loading, 2 = success, 3 = initial
    var state = 3
        private set
    /**
     * Read only in init to build the drawables, so changing these afterwards does not change the
     * icons shown.
     */
    var cancelIconRes = R.drawable.ic_close_or_remove
    var successIconRes = R.drawable.ic_approve
    var initialIconRes = R.drawable.ic_download
    var initLoadingClick: () -> Unit = {}
    var cancelClick: () -> Unit = {}
    /**
     * When false, loading shows only the spinner with no cancel icon. It is also the default
     * argument of setLoading.
     */
    private val loadingDefault: Boolean
    // Loading shows the cancel icon, so a click then cancels the download.
    val isCancelable: Boolean get() = loadingDefault
    private val initialDrawable: Drawable?
    private val errorDrawable: Drawable?
    private val successDrawable: Drawable?

    init {
        // The attributes give the cancel icon, loading flag, initial icon and success icon.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.DownloadButtonProgress, 0, 0)
        scaleType = ImageView.ScaleType.CENTER
        cancelIconRes =
            ta.getResourceId(R.styleable.DownloadButtonProgress_cancelIcon, cancelIconRes)
        loadingDefault =
            ta.getBoolean(
                R.styleable.DownloadButtonProgress_loading,
                false
            )
        successIconRes =
            ta.getResourceId(
                R.styleable.DownloadButtonProgress_successIcon,
                successIconRes
            )
        initialIconRes =
            ta.getResourceId(R.styleable.DownloadButtonProgress_initialIcon, initialIconRes)
        ta.recycle()
        initialDrawable =
            ContextCompat.getDrawable(context, initialIconRes)?.apply {
                AppUtils.tintDrawable(
                    context,
                    R.attr.colorOnSurface,
                    this
                )
            }

        errorDrawable =
            ContextCompat.getDrawable(context, cancelIconRes)?.apply {
                AppUtils.tintDrawable(
                    context,
                    R.attr.colorOnSurface,
                    this
                )
            }

        successDrawable =
            ContextCompat.getDrawable(context, successIconRes)?.apply {
                AppUtils.tintDrawable(
                    context, R.attr.colorSuccess, this
                )
            }

        setOnClickListener {
            when (state) {
                2 -> {
                    setInitial()
                }
                1 -> {
                    setError()
                    // setError runs first, so the error icon is already showing when this callback
                    // runs.
                    cancelClick()
                }
                else -> {
                    setLoading(loadingDefault)
                }
            }
        }
        // Must follow the drawable setup, since it shows initialDrawable and sets state to 3.
        setInitial()
    }

    /**
     * Leaves state unchanged; state becomes 3 only when the posted setInitial runs 200 ms later.
     */
    fun setError() {
        background = null

        // errorDrawable is shared with setLoading, which tints it colorOnSurface, so each path
        // tints it again before showing it.
        errorDrawable.let { drawable ->
            AppUtils.tintDrawable(
                context,
                android.R.attr.colorError,
                drawable
            )

            setImageDrawable(drawable)
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setInitial()
                },
                200
            )
        }
        contentDescription = context.getString(R.string.download_error)
    }

    fun setInitial() {
        background = null
        state = 3
        setImageDrawable(initialDrawable)
    }

    fun setLoading(loading: Boolean = loadingDefault) {
        // A new spinner is created and started on each call; the safe cast covers create returning
        // null.
        background =
            AnimatedVectorDrawableCompat.create(context, R.drawable.ic_progress_spinner)
        (background as AnimatedVectorDrawableCompat?)?.start()

        state = 1

        errorDrawable.let { drawable ->
            AppUtils.tintDrawable(
                context,
                R.attr.colorOnSurface,
                drawable
            )

            setImageDrawable(if (loading) drawable else null)
        }
        contentDescription = context.getString(R.string.loading_progress)
        // Runs on every call, not only on clicks, so starting loading from code also fires this
        // callback.
        initLoadingClick()
    }

    fun setSuccess(delayedReset: Boolean = true) {
        background = null
        state = 2
        setImageDrawable(successDrawable)

        // With delayedReset false, the button stays in state 2 until it is clicked or reset from
        // code.
        if (delayedReset) {
            Handler(
                Looper.getMainLooper()
            ).postDelayed(
                {
                    setInitial()
                },
                200
            )
        }
        contentDescription = context.getString(R.string.download_success)
    }
}
