/*
 * Wires the question list screen. The constructor maps eight views, stores them through
 * QuestionListBinding, clears their binding tags and creates one SubmitClickListener that points
 * back at this binding. The first binding pass, requested by invalidateAll, attaches that listener
 * to actionButton. setItem only records the view model and sets bit 1, which executeBindings does
 * not act on, so a new item changes no view here.
 */
package app.binding2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.button.MaterialButton;

import app.answers.ui.SubmitClickListener;
import app.forms.details.FormV2DetailsViewModel;

public final class QuestionListBindingImpl extends QuestionListBinding implements SubmitClickListener.ClickHost {

    public long dirtyFlags;

    public static final SparseIntArray viewIdIndexes;


    /**
     * Built once with this binding as its ClickHost and reused on every binding pass.
     */
    public final SubmitClickListener clickHandler;

    public QuestionListBindingImpl(View _root, DataBindingComponent component) {
        // Eight slots: slots 0 and 1 come from binding tags and slots 2 to 7 from the ids in
        // viewIdIndexes.
        this(component, _root, ViewDataBinding.mapBindings(component, _root, 8, null, viewIdIndexes));
    }

    // Takes the views found by mapBindings, indexed as registered in viewIdIndexes.
    private QuestionListBindingImpl(DataBindingComponent component, View _root, Object[] bindings) {
        // The header text is slot 5, the title id, and privacyLink is slot 7, the privacy policy
        // link id; the casts follow the viewIdIndexes numbering.
        super(component, _root,
                (AppCompatImageButton) bindings[4],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[5],
                (RecyclerView) bindings[2],
                (MaterialButton) bindings[1],
                (AppCompatTextView) bindings[7]
        );
        dirtyFlags = ~0L;
        // The view with the bottomBar id sits in slot 6 and is kept only here; the bottomBar field
        // holds slot 0, the root.
        ConstraintLayout bottomBarLayout=(ConstraintLayout)bindings[6];
        ConstraintLayout toolbar=(ConstraintLayout)bindings[3];

        bottomBar.setTag(null);
        actionButton.setTag(null);
        _root.setTag(R.id.dataBinding,this);

        // Created before invalidateAll so that the listener is non-null when the pass it requests
        // runs.
        clickHandler=new SubmitClickListener(this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int field, Object state, int branch) {
        return false;
    }

    @Override
    public void setItem(FormV2DetailsViewModel _viewModel){
        this.item =_viewModel;
        synchronized(this){
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyBits;
        synchronized(this){
            dirtyBits =dirtyFlags;
            dirtyFlags =0L;
        }
        // Only bit 2 attaches the listener, so the click handler is set on the first pass and
        // after each invalidateAll, but not after setItem.
        if((dirtyBits &2L)!=0L){
            actionButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(dirtyFlags !=0L){
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Replaces the pending bits rather than adding to them, which drops a pending bit 1;
            // executeBindings does not read that bit.
            dirtyFlags =2L;
        }
        requestRebind();
    }

    static{
        viewIdIndexes=new SparseIntArray();
        viewIdIndexes.put(R.id.rvQuestions,2);
        viewIdIndexes.put(R.id.toolbar,3);
        viewIdIndexes.put(R.id.back_button,4);
        viewIdIndexes.put(android.R.id.title,5);
        viewIdIndexes.put(R.id.bottomBar,6);
        viewIdIndexes.put(R.id.privacyPolicyLink,7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((FormV2DetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
