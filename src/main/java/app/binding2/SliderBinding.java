/*
 * Declares the ten view handles of a scale question row and the scale question variable. The views
 * are a slider with value, bound and side labels, a tooltip and a divider. SliderBindingImpl
 * assigns every final field once, in its constructor, and redraws from viewModel after
 * setViewModel marks it dirty. Only two of the fields receive bound text.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.survey.Question;

import com.google.android.material.slider.Slider;

public abstract class SliderBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Read when bindings run. Assign it through setViewModel so the change is drawn.
   */
  public Question.ScaleQuestion viewModel;

  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final View dividerView;

  public final TextView valueLabel;

  public final Slider slider;

  public final TextView minLabel;

  public final TextView maxLabel;

  public final TextView leftLabel;

  public final TextView rightLabel;

  public final TextView toolTip;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Takes the views in the same order as the field list: root layout, title, divider, value,
   * slider, min, max, left, right and tooltip.
   */
  public SliderBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView titleView, View dividerView, TextView valueLabel,
      Slider slider, TextView minLabel, TextView maxLabel, TextView leftLabel, TextView rightLabel,
      TextView toolTip) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.valueLabel = valueLabel;
    this.slider = slider;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.toolTip = toolTip;
  }

  public abstract void setViewModel(Question.ScaleQuestion viewModel);

  /** Inflates form_question_scale_option_item through DataBindingUtil, which builds the module mapper's implementation. */
  public static SliderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.branelor.sciotovalleyoh.R.layout.form_question_scale_option_item, root, attachToRoot);
  }
}
