/*
 * Abstract binding for the documents list screen: back button, wait indicator, RecyclerView,
 * breadcrumb view, toolbar and title text, with a DocumentsListViewModel as its one variable. The
 * 7 passed to the base constructor reserves seven observable local fields for the concrete
 * subclass to register.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.providers3.DocumentsListViewModel;

import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentsListBinding extends ViewDataBinding {
    public final MaterialButton backButton;
    public final BreadCrumbView breadCrumbView;
    public final RecyclerView recyclerView;
    public final MaterialTextView titleText;
    public final MaterialToolbar toolbar;
    public final WaitProgress waitProgress;
    public DocumentsListViewModel mViewModel;

    /**
     * Positional order: back button, wait indicator, list, breadcrumb, toolbar, title.
     */
    public DocumentsListBinding(Object obj, View view, MaterialButton materialButton, WaitProgress waitProgress2, RecyclerView recyclerView2, BreadCrumbView breadCrumbView2, MaterialToolbar materialToolbar, MaterialTextView materialTextView) {
        super(obj, view, 7);
        this.backButton = materialButton;
        this.waitProgress = waitProgress2;
        this.recyclerView = recyclerView2;
        this.breadCrumbView = breadCrumbView2;
        this.toolbar = materialToolbar;
        this.titleText = materialTextView;
    }

    public abstract void setViewModel(DocumentsListViewModel documentsListViewModel);
}
