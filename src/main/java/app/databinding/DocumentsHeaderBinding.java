/*
 * Abstract binding for a documents details header. It holds a toolbar with a title, back and menu
 * icons, and eight label text views, plus a DocumentDetailsViewModel set through an abstract
 * setter. The base constructor reserves one observable local field, so a single observable value
 * from the layout can trigger rebinds in the concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.di.providers3.DocumentDetailsViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentsHeaderBinding extends ViewDataBinding {
    public final AppCompatImageView backIcon;
    public final MaterialTextView labelEight;
    public final MaterialTextView labelFive;
    public final MaterialTextView labelFour;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelSeven;
    public final MaterialTextView labelSix;
    public final MaterialTextView labelThree;
    public final MaterialTextView labelTwo;
    public final AppCompatImageView menuIcon;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleText;
    public DocumentDetailsViewModel mViewModel;

    /**
     * Arguments are positional and do not follow field order: title, back icon, menu icon, labels
     * one to five, toolbar, then labels six to eight. All labels share one type, so passing the
     * wrong slot compiles without error and silently swaps views.
     */
    public DocumentsHeaderBinding(Object obj, View view, MaterialTextView materialTextView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialToolbar materialToolbar, MaterialTextView materialTextView7, MaterialTextView materialTextView8, MaterialTextView materialTextView9) {
        super(obj, view, 1);
        this.titleText = materialTextView;
        this.backIcon = appCompatImageView;
        this.menuIcon = appCompatImageView2;
        this.labelOne = materialTextView2;
        this.labelTwo = materialTextView3;
        this.labelThree = materialTextView4;
        this.labelFour = materialTextView5;
        this.labelFive = materialTextView6;
        this.toolbar = materialToolbar;
        this.labelSix = materialTextView7;
        this.labelSeven = materialTextView8;
        this.labelEight = materialTextView9;
    }

    public abstract void setViewModel(DocumentDetailsViewModel documentDetailsViewModel);
}
