package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of filters_dialog_item: one filter chip, whose text is the filter's name.
 */
public abstract class FiltersDialogItemBinding extends ViewDataBinding {
  protected String mName;

  protected FiltersDialogItemBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  public abstract void setName(String name);

  public String getName() {
    return mName;
  }
}
