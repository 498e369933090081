/*
 * Base binding for one row of the forms list, holding the row's FormUI item and the list view
 * model as set by the subclass setters. The 0 given to the base constructor means the row observes
 * no fields. inflate builds the row from the forms_v2_list_item layout through DataBindingUtil.
 */
package app.forms4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

import app.forms.FormUI;
import app.forms.list.FormsV2ListViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public FormUI mItem;

  public FormsV2ListViewModel mViewModel;

  public ItemBindingBase(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  public abstract void setItem(FormUI item);

  public abstract void setViewModel(FormsV2ListViewModel viewModel);

  public FormUI getItem() {
    return mItem;
  }

  public FormsV2ListViewModel getViewModel() {
    return mViewModel;
  }

  public static ItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.forms_v2_list_item, root, attachToRoot);
  }
}
