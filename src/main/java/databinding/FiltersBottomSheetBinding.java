/*
 * Abstract binding for the filters sheet that keeps the chip group view and a StateViewModel
 * variable. inflate builds the concrete binding from filters_dialog through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import app.observers.StateViewModel;

/**
 * Binding of filters_dialog: the chip group that FiltersBottomSheetDialog fills with one chip per
 * filter.
 */
public abstract class FiltersBottomSheetBinding extends ViewDataBinding {
  public final ChipGroup filtersBSGroup;

  /**
   * getViewModel returns this field as it is, so it is null until the subclass's setViewModel
   * stores into it.
   */
  protected StateViewModel mViewModel;

  protected FiltersBottomSheetBinding(Object bindingComponent, View root, ChipGroup filtersBSGroup) {
    super(bindingComponent, root, 0);
    this.filtersBSGroup = filtersBSGroup;
  }

  public abstract void setViewModel(StateViewModel viewModel);

  public StateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The result is the binding that DataBindingUtil maps filters_dialog to; the generic return
   * casts it to this class.
   */
  public static FiltersBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.filters_dialog, root, attachToRoot);
  }
}
