/*
 * Abstract data-binding base for one game row, with the row's views and two variables. The
 * constructor takes twelve views from the subclass and keeps them as public final fields. The game
 * and view model live in protected fields that only the subclass's setters fill. The getters
 * return those fields as they stand, so either may be null until a setter runs.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.athletics.ui.AthleticsViewModel;
import app.athletics.ui2.AthleticScoreClickListener;
import app.athletics2.AthleticsScoreScheduleUI;

/**
 * Binding of athletics_list_item (one game of the scores and schedules list): the views it holds
 * and its two variables, the game and the screen's view model; athletics.AthleticsListItemBinding
 * does the binding itself. Its clicks go through AthleticScoreClickListener.
 */
public abstract class AthleticsListItemView extends ViewDataBinding
        implements AthleticScoreClickListener.ClickHandler {

    public final TextView tvTitle;
    public final TextView tvHomeTeam;
    public final TextView tvHomeScore;
    public final TextView tvAwayTeam;
    public final TextView tvAwayScore;
    public final TextView tvDate;
    public final TextView tvTime;
    public final ImageView ivExpand;
    public final View expandedContent;
    public final TextView tvDescription;
    public final View calendarButton;
    public final View locationButton;

    /**
     * Both variables start as null and stay null until the matching abstract setter stores a
     * value.
     */
    @Nullable
    protected AthleticsViewModel mViewModel;
    @Nullable
    protected AthleticsScoreScheduleUI mAthleticScore;

    protected AthleticsListItemView(DataBindingComponent bindingComponent, View root,
            TextView tvTitle, TextView tvHomeTeam, TextView tvHomeScore, TextView tvAwayTeam,
            TextView tvAwayScore, TextView tvDate, TextView tvTime, ImageView ivExpand,
            View expandedContent, TextView tvDescription, View calendarButton, View locationButton) {
        // The zero tells ViewDataBinding that no observable fields are watched, so the views
        // change only when a setter is called.
        super(bindingComponent, root, 0);
        this.tvTitle = tvTitle;
        this.tvHomeTeam = tvHomeTeam;
        this.tvHomeScore = tvHomeScore;
        this.tvAwayTeam = tvAwayTeam;
        this.tvAwayScore = tvAwayScore;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.ivExpand = ivExpand;
        this.expandedContent = expandedContent;
        this.tvDescription = tvDescription;
        this.calendarButton = calendarButton;
        this.locationButton = locationButton;
    }

    @Nullable
    public AthleticsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel reads only mViewModel, so an implementation that does not store into that field
     * leaves the getter returning null.
     */
    public abstract void setViewModel(@Nullable AthleticsViewModel viewModel);

    @Nullable
    public AthleticsScoreScheduleUI getAthleticScore() {
        return mAthleticScore;
    }

    /**
     * The same rule holds here: getAthleticScore returns mAthleticScore and nothing else.
     */
    public abstract void setAthleticScore(@Nullable AthleticsScoreScheduleUI athleticScore);
}
