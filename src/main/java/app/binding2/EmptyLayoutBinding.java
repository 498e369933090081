/*
 * Base binding for a layout that has no variables and no bound views, so it holds only the root
 * and the binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Takes the root first and the component second, the reverse of the order used by the base
   * constructor it calls.
   */
  public EmptyLayoutBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
  }

  /** Inflates form_empty_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static EmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_empty_item, root, attachToRoot);
  }
}
