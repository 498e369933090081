/*
 * Declares the views of the form's question list screen and the details view model it shows, and
 * leaves setItem to the concrete binding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.forms.details.FormV2DetailsViewModel;

public abstract class QuestionListBinding extends ViewDataBinding {
    public final AppCompatImageButton backButton;
    public final ConstraintLayout bottomBar;
    public final AppCompatTextView titleText;
    public final RecyclerView questionsRecycler;
    public final MaterialButton actionButton;
    public final AppCompatTextView privacyLink;
    /**
     * Null until setItem supplies a view model.
     */
    public FormV2DetailsViewModel item;

    public QuestionListBinding(Object component, View root, AppCompatImageButton button,
                                  ConstraintLayout sheet, AppCompatTextView header,
                                  RecyclerView list, MaterialButton submit, AppCompatTextView link) {
        // Zero tells ViewDataBinding that there are no observable fields to track.
        super(component, root, 0);
        this.backButton = button;
        this.bottomBar = sheet;
        this.titleText = header;
        // The list view stored here is the one the subclass maps from the rvQuestions id.
        this.questionsRecycler = list;
        this.actionButton = submit;
        this.privacyLink = link;
    }

    /**
     * Implementations store the item and schedule a rebind.
     */
    public abstract void setItem(FormV2DetailsViewModel item);
}
