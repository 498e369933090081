/*
 * Abstract binding for the messages list screen. It holds the create-chat button, the message
 * RecyclerView, three labels and a loading indicator, plus the MessagesListViewModel variable that
 * subclasses assign in setViewModel.
 */
package app.messages.bindings;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

import messages.list.MessagesListViewModel;

public abstract class ChatBinding extends ViewDataBinding {
    public final ImageButton createChatButton;
    public final RecyclerView messagesList;
    public final MaterialTextView firstLabel;
    public final MaterialTextView secondLabel;
    public final MaterialTextView thirdLabel;
    public final WaitListProgress loadingIndicator;
    /**
     * Not final, because setViewModel replaces it and the view model may be null until it is set.
     */
    public MessagesListViewModel viewModel;

    public ChatBinding(Object obj, View view, ImageButton imageButton, RecyclerView recyclerView, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, WaitListProgress waitListProgress) {
        // 4 is the number of observable fields the base binding tracks; the implementation uses
        // field ids 0 to 3 for four LiveData values.
        super(obj, view, 4);
        this.createChatButton = imageButton;
        this.messagesList = recyclerView;
        this.firstLabel = materialTextView;
        this.secondLabel = materialTextView2;
        this.thirdLabel = materialTextView3;
        this.loadingIndicator = waitListProgress;
    }

    public abstract void setViewModel(MessagesListViewModel messagesListViewModel);
}
