package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of student_notes_fragment (the behaviour notes tab): the notes list, its loading and
 * empty views and the "translated" label. No variables; the zero passed to super means no
 * observables.
 */
public abstract class ChatSummary extends ViewDataBinding {
    public final RecyclerView rvNotes;
    public final ProgressBar loadingView;
    public final TextView emptyNotes;
    public final TextView translatedLabel;

    public ChatSummary(Object bindingComponent, View root, RecyclerView rvNotes, ProgressBar loadingView, TextView emptyNotes, TextView translatedLabel) {
        super(bindingComponent, root, 0);
        this.rvNotes = rvNotes;
        this.loadingView = loadingView;
        this.emptyNotes = emptyNotes;
        this.translatedLabel = translatedLabel;
    }
}
