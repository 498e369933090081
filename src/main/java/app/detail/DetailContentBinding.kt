/*
 * Data binding for the class-detail screen that observes LiveData fields of a ClassInfoViewModel
 * and pushes their values into a title text view, a loading indicator, an error container and a
 * WebView. Each observed LiveData, the view model itself and a full invalidation own one bit of
 * mDirtyFlags. Observers and setters set bits under a lock and request a rebind; executeBindings
 * later takes and clears the flags and refreshes only the views whose masks match. The WebView is
 * shown only when the class-name text is non-empty and the teachers list is not empty, so those
 * two sources are re-read together.
 */
package app.detail

import android.text.TextUtils
import android.util.Base64
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.ViewBindingAdapters
import app.classes.model.ClassModel as ClassModelUI
import app.common.Event
import app.util.AppUtils
import classinfo.ui.ClassInfoViewModel
import com.branelor.core_ui.customviews.WaitListProgress
import com.branelor.sciotovalleyoh.R
import com.google.android.material.textview.MaterialTextView

/**
 * Indexes 9, 8, 1, 4 and 3 of the mapped view array are cast to the views the superclass holds, so
 * they must agree with the mapBindings slots and sViewsWithIds.
 */
class DetailContentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ClassInfoFragmentBinding(
    bindingComponent,
    root,
    bindings[9] as AppCompatImageView,
    bindings[8] as RecyclerView,
    bindings[1] as MaterialTextView,
    bindings[4] as WaitListProgress,
    bindings[3] as WebView
) {
    
    /**
     * Bits: 0x1 loadingStateLive, 0x2 currentClass, 0x4 errorStateLive, 0x8 teachersLive, 0x10
     * classNameLive, 0x20 a new view model, 0x40 full invalidation; -1 leaves every bit set until
     * the init block replaces it.
     */
    var mDirtyFlags: Long = -1
    val container: LinearLayout
    
    /**
     * mapBindings fills a 10-slot array from the layout, placing the views listed in sViewsWithIds
     * at their mapped indexes.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds)
    )
    
    init {
        (bindings[0] as CoordinatorLayout).setTag(null)
        container = (bindings[2] as LinearLayout).apply {
            setTag(null)
        }
        tvClassName.setTag(null)
        waitlistprogressClassLoading.setTag(null)
        webView.setTag(null)
        setRootTag(root)
        // Replaces the -1 start value so the first executeBindings runs every update block.
        invalidateAll()
    }
    
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }
    
    override fun invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops other pending bits, which loses nothing because
            // 0x40 alone matches every update mask.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }
    
    /**
     * localFieldId is the id given to updateLiveDataRegistration, so 3 is teachersLive and 4 is
     * classNameLive; returning true makes the framework schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = when (localFieldId) {
        0 -> onChangeViewModelLoadingStateLive(fieldId)
        1 -> onChangeViewModelCurrentClass(fieldId)
        2 -> onChangeViewModelErrorStateLive(fieldId)
        3 -> onChangeViewModelTeachersLive(fieldId)
        4 -> onChangeViewModelClassNameLive(fieldId)
        else -> false
    }
    
    override fun setViewModel(viewModel: ClassInfoViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            // 0x20 is in every update mask, so a new view model re-registers the observed sources,
            // teachersLive only when the class name is non-empty.
            mDirtyFlags = mDirtyFlags or 0x20
        }
        notifyPropertyChanged(47)
        requestRebind()
    }
    
    /**
     * Each change handler acts only on fieldId 0 and ORs in its source's bit under the lock, since
     * executeBindings clears the flags concurrently.
     */
    private fun onChangeViewModelLoadingStateLive(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                true
            }
            else -> false
        }
    }
    
    fun onChangeViewModelCurrentClass(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                true
            }
            else -> false
        }
    }
    
    fun onChangeViewModelErrorStateLive(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                true
            }
            else -> false
        }
    }
    
    fun onChangeViewModelTeachersLive(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                true
            }
            else -> false
        }
    }
    
    fun onChangeViewModelClassNameLive(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                true
            }
            else -> false
        }
    }
    
    override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking and clearing the flags in one locked step keeps any bit set during the pass for
        // the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        
        var viewModelTeachersLive: LiveData<out List<*>>? = null
        var viewModelTeachersLiveIsNotEmpty = false
        var viewModelLoadingStateLiveValue: Boolean? = null
        var viewModelCurrentClassValue: Event<ClassModelUI>? = null
        var viewModelCurrentClass: LiveData<Event<ClassModelUI>>? = null
        var viewModelCurrentClassName: String? = null
        var viewModelErrorStateLiveValue: Boolean? = null
        var viewModelClassNameLive: LiveData<String>? = null
        var viewModelClassNameLiveValue: String? = null
        var viewModelLoadingStateLive: LiveData<Boolean>? = null
        var viewModelClassNameLiveIsNotEmpty = false
        var viewModelErrorStateLive: LiveData<Boolean>? = null
        var viewModelTeachersLiveValue: List<*>? = null
        
        if ((dirtyFlags and 0x7fL) != 0L) {
            
            
            if ((dirtyFlags and 0x61L) != 0L) {
                
                viewModelLoadingStateLive = viewModel?.loadingStateLive
                updateLiveDataRegistration(0, viewModelLoadingStateLive)
    
                if(viewModelLoadingStateLive != null) {
                    viewModelLoadingStateLiveValue = viewModelLoadingStateLive!!.value
                }
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                
                viewModelCurrentClass = viewModel?.currentClass
                updateLiveDataRegistration(1, viewModelCurrentClass)
    
                if(viewModelCurrentClass != null) {
                    viewModelCurrentClassValue = viewModelCurrentClass!!.value
                }
                viewModelCurrentClassName = viewModelCurrentClassValue?.content?.className
            }
            if ((dirtyFlags and 0x64L) != 0L) {
                
                viewModelErrorStateLive = viewModel?.errorStateLive
                updateLiveDataRegistration(2, viewModelErrorStateLive)
    
                if(viewModelErrorStateLive != null) {
                    viewModelErrorStateLiveValue = viewModelErrorStateLive!!.value
                }
            }
            if ((dirtyFlags and 0x78L) != 0L) {

                viewModelClassNameLive = viewModel?.classNameLive
                updateLiveDataRegistration(4, viewModelClassNameLive)
    
                if(viewModelClassNameLive != null) {
                    viewModelClassNameLiveValue = viewModelClassNameLive!!.value
                }
                viewModelClassNameLiveIsNotEmpty = !TextUtils.isEmpty(viewModelClassNameLiveValue)
                // 0x100 and 0x80 live only in this local copy and record whether the class-name
                // text is non-empty; only 0x100 leads to reading teachersLive, so an empty name
                // sets 0x80 and the teachers list is neither read nor re-registered.
                if ((dirtyFlags and 0x78L) != 0L) {
                    if (viewModelClassNameLiveIsNotEmpty) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }
            }
        }
        
        if ((dirtyFlags and 0x100L) != 0L) {
            
            viewModelTeachersLive = viewModel?.teachersLive
            updateLiveDataRegistration(3, viewModelTeachersLive)
    
            if(viewModelTeachersLive != null) {
                viewModelTeachersLiveValue = viewModelTeachersLive!!.value
            }
    
            // A missing teachers value counts as not empty: null?.isEmpty() gives null, the elvis
            // yields false and the negation true, while an empty list gives false.
            viewModelTeachersLiveIsNotEmpty = !(viewModelTeachersLiveValue?.isEmpty() ?: false)
        }

        // With no class-name or teachers change the value is unused, and with an empty name it is
        // forced false, hiding the WebView whatever the teachers list holds.
        if ((dirtyFlags and 0x78L) == 0L || !viewModelClassNameLiveIsNotEmpty) {
            viewModelTeachersLiveIsNotEmpty = false
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            ViewBindingAdapters.setVisible(container, viewModelErrorStateLiveValue)
        }
        if((dirtyFlags and 0x62L) != 0L){
            // The content description mirrors the same class name on API level 4 and above.
            if (getBuildSdkInt() >= 4) {
                tvClassName.contentDescription = viewModelCurrentClassName
            }
            TextViewBindingAdapter.setText(tvClassName, viewModelCurrentClassName)
        }

        if ((dirtyFlags and 0x61L) != 0L) {
            ViewBindingAdapters.setVisible(waitlistprogressClassLoading, viewModelLoadingStateLiveValue)
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            // Wraps the HTML content in a style sheet that tints links with the theme's primary color
            val context = webView.context
            // The resolved color is formatted as hex and its first two digits, the alpha pair, are
            // dropped for CSS, e.g. 0xFF6200EE gives ff6200ee and then 6200ee.
            val colorPrimaryString = Integer.toHexString(AppUtils.resolveThemeColor(context, android.R.attr.colorPrimary))
            val styledContent = "<html><head><style> a { color: #${colorPrimaryString.substring(2)} !important; overflow-wrap: break-word;} img { max-width:100%; height:auto !important; width:auto !important;} </style></head><body> $viewModelClassNameLiveValue </body></html>"
            // Passing the page Base64-encoded with the base64 encoding argument lets characters
            // such as # and % in the markup reach the WebView unaltered.
            webView.loadData(Base64.encodeToString(styledContent.toByteArray(), Base64.NO_PADDING), "text/html", "base64")
        }
        if((dirtyFlags and 0x78L) != 0L) {
            ViewBindingAdapters.setVisible(webView, viewModelTeachersLiveIsNotEmpty)
        }
    }
    
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.toolbar, 5)
            put(R.id.tv_title, 6)
            put(R.id.scrollView, 7)
            put(R.id.rv_teachers, 8)
            put(R.id.ivTranslatedByGoogle, 9)
        }
    }

}
