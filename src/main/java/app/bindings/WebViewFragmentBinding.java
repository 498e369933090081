/*
 * Binds the web view screen layout, which has no binding variables. It only resolves the app bar,
 * toolbar and web view and passes the toolbar and web view to WebToolbarBinding. Its dirty flags
 * still follow the usual cycle: invalidateAll sets them to 1 and executeBindings clears them.
 * Clearing them is all executeBindings does, and setVariable rejects every id.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class WebViewFragmentBinding extends WebToolbarBinding {
    /**
     * Slots 1 to 3 are found by id; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
         VIEW_IDS = new SparseIntArray();
         VIEW_IDS.put(com.branelor.sciotovalleyoh.R.id.appBarLayout, 1);
         VIEW_IDS.put(com.branelor.sciotovalleyoh.R.id.toolbar, 2);
         VIEW_IDS.put(com.branelor.sciotovalleyoh.R.id.wv_web_view_fragment, 3);
    }

    public WebViewFragmentBinding(final View view, final DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view));
    }

    private WebViewFragmentBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, ((MaterialToolbar) bindings[2]), ((WebView) bindings[3]));
        // -1 marks everything dirty until invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        view.setTag(com.branelor.sciotovalleyoh.R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    // Resolves the layout's views once, indexed by their binding position.
    private static Object[] mapBindings(final DataBindingComponent bindingComponent, final View view) {
        return ViewDataBinding.mapBindings(bindingComponent, view, 4, null, WebViewFragmentBinding.VIEW_IDS);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is enough to make hasPendingBindings report
            // false.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every id is rejected and the caller is told so by false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
