package app.forms4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.forms.FormUI;
import app.forms.list.FormsV2ListViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {
  /**
   * Always 0.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public FormUI mItem;

  public FormsV2ListViewModel mViewModel;

  public ItemBindingBase(Object bindingComponent, View root) {
    // Zero observed local fields; item views watch no LiveData.
    super(0, root, bindingComponent);
  }

  public abstract void setItem(FormUI item);

  public abstract void setViewModel(FormsV2ListViewModel viewModel);
}
