/*
 * Holds the views of the forms list screen, filled once by the subclass constructor, plus the view
 * model last set on the binding. The 2 passed to the base constructor reserves two observed-field
 * slots, which the subclass uses for its two LiveData registrations.
 */
package app.forms4;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.forms.list.FormsV2ListViewModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class FormsListBindingBase extends ViewDataBinding {
  public final MaterialTextView emptyText;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it, and it is null until
   * set.
   */
  public FormsV2ListViewModel mViewModel;

  public final Toolbar toolbar;

  public final RecyclerView formsList;

  public final SwipeRefreshLayout refreshLayout;

  public FormsListBindingBase(View root, Toolbar toolbar, RecyclerView formsList,
      SwipeRefreshLayout refreshLayout, MaterialTextView emptyText, Object bindingComponent) {
    super(bindingComponent, root, 2);
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.formsList = formsList;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(FormsV2ListViewModel viewModel);

  public FormsV2ListViewModel getViewModel() {
    return mViewModel;
  }
}
