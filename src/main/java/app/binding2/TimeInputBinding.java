/*
 * Binds a DateTimeQuestion to a time-entry row. The constructor maps nine views, setState stores
 * the question and sets dirty bit 1, and executeBindings writes the description into titleText and
 * the title, with its required flag, into subtitleText. Unlike the other rows, this one uses bit 4
 * for a full invalidation, so its mask is 5 rather than 3. With no question set, both texts are
 * cleared and the required flag is false.
 */
package app.binding2;

import com.branelor.sciotovalleyoh.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.bindingadapters.TextBindingAdapter;
import app.survey.Question;
import app.app.di.AppModule;

public final class TimeInputBinding extends TextInputBinding {

    public long dirtyFlags;

    public static final SparseIntArray viewIdIndexes;

    public TimeInputBinding(View _root, DataBindingComponent component) {
        // Nine slots: slots 0 to 2 come from binding tags and slots 3 to 8 from viewIdIndexes.
        this(component, _root, ViewDataBinding.mapBindings(component, _root, 9, null, viewIdIndexes));
    }

    // Takes the views found by mapBindings, indexed as registered in viewIdIndexes.
    private TimeInputBinding(DataBindingComponent component, View _root, Object[] bindings) {
        // Slot 7 is the time_response edit field and slot 6 its time_input_layout; titleText is
        // slot 2 and subtitleText slot 1.
        super(_root,
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextInputEditText) bindings[7],
                (TextInputLayout) bindings[6],
                component
        );
        dirtyFlags = ~0L;

        ConstraintLayout content=(ConstraintLayout)bindings[3];
        View divider=(View)bindings[8];
        AppCompatTextView questionsCounter=(AppCompatTextView)bindings[4];
        // Slot 5, the time_header view, is read here but never bound.
        TextView timeHeader=(TextView)bindings[5];

        ((ConstraintLayout)bindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        _root.setTag(R.id.dataBinding,this);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int _fieldId, Object _data, int branch) {
        return false;
    }

    @Override
    public void setState(Question.DateTimeQuestion _viewModel){
        this.state =_viewModel;
        synchronized(this){
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.state);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyBits;
        synchronized(this){
            dirtyBits =dirtyFlags;
            dirtyFlags =0L;
        }
        String nullGuardTitle=null;
        String nullGuardDescription=null;
        Question item =state;
        boolean requireshowFill=false;
        // Mask 5 covers bit 1 and bit 4. Flags of 1 after setState give 1, and flags of 4 after
        // invalidateAll give 4, so either one refreshes the texts; any other bit is ignored.
        long dirtyGuard=dirtyBits &5L;
        if(dirtyGuard !=0L){
            if(item !=null){
                nullGuardTitle=item.getTitle();
                requireshowFill=item.getRequired();
                nullGuardDescription=item.getDescription();
            }

        }
        if(dirtyGuard !=0L){
            TextBindingAdapter.setText(titleText,nullGuardDescription);
            // The values stay null and false when item is null, so a cleared question blanks both
            // views.
            AppModule.setTitleWithRequired(subtitleText,requireshowFill,nullGuardTitle);
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(dirtyFlags !=0L){
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // executeBindings only reacts to bits 1 and 4, so the bit set here must stay inside
            // its mask of 5.
            dirtyFlags =4L;
        }
        requestRebind();
    }

    static{
        viewIdIndexes=new SparseIntArray();
        viewIdIndexes.put(android.R.id.content,3);
        viewIdIndexes.put(R.id.questionsCounter,4);
        viewIdIndexes.put(R.id.time_header,5);
        viewIdIndexes.put(R.id.time_input_layout,6);
        viewIdIndexes.put(R.id.time_response,7);
        viewIdIndexes.put(R.id.divider,8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.state == variableId) {
            setState((Question.DateTimeQuestion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
