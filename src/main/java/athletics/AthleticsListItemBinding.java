package athletics;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import app.athletics.ui.AthleticsViewModel;
import app.athletics.ui2.AthleticScoreClickListener;
import app.athletics2.AthleticsScoreScheduleUI;
import databinding.AthleticsListItemView;

/**
 * Binds athletics_list_item: the teams, their scores, the title and the place of one game. The
 * adapter sets the date and time itself and toggles the expanded content. A tap on the title shares
 * the score, the calendar button adds the game to the calendar, the place button shows the way.
 */
public class AthleticsListItemBinding extends AthleticsListItemView {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.athletics_item_title, 1);
        sViewsWithIds.put(R.id.athletics_item_home_team, 2);
        sViewsWithIds.put(R.id.athletics_item_home_score, 3);
        sViewsWithIds.put(R.id.athletics_item_away_team, 4);
        sViewsWithIds.put(R.id.athletics_item_away_score, 5);
        sViewsWithIds.put(R.id.athletics_item_date, 6);
        sViewsWithIds.put(R.id.athletics_item_time, 7);
        sViewsWithIds.put(R.id.athletics_item_expand, 8);
        sViewsWithIds.put(R.id.athletics_item_expanded_content, 9);
        sViewsWithIds.put(R.id.athletics_item_description, 10);
        sViewsWithIds.put(R.id.athletics_item_calendar, 11);
        sViewsWithIds.put(R.id.athletics_item_location, 12);
    }

    // Pending changes: 0x1 game, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public AthleticsListItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private AthleticsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[8],
                (View) bindings[9], (TextView) bindings[10], (View) bindings[11],
                (View) bindings[12]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AthleticsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setAthleticScore(@Nullable AthleticsScoreScheduleUI athleticScore) {
        this.mAthleticScore = athleticScore;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The view model is the layout's one variable with a BR id (46); the game is set by the
        // adapter through setAthleticScore.
        if (variableId != 46) {
            return false;
        }
        setViewModel((AthleticsViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AthleticsScoreScheduleUI game = mAthleticScore;
        if ((dirtyFlags & 0x5L) != 0) {
            tvTitle.setText(game != null ? game.getTitle() : null);
            tvHomeTeam.setText(game != null ? game.getHomeTeam() : null);
            tvHomeScore.setText(game != null ? game.getHomeScore() : null);
            tvAwayTeam.setText(game != null ? game.getAwayTeam() : null);
            tvAwayScore.setText(game != null ? game.getAwayScore() : null);
            tvDescription.setText(game != null ? game.getAddress() : null);
            // A recycled row shows the game's own expanded state.
            boolean expanded = game != null && game.isChanged();
            expandedContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
            tvDescription.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
            ivExpand.setRotation(expanded ? 180f : 0f);
        }
        // The click listeners read the game and the view model when clicked, so they are set once.
        if ((dirtyFlags & 0x4L) != 0) {
            tvTitle.setOnClickListener(new AthleticScoreClickListener(this, 1));
            calendarButton.setOnClickListener(new AthleticScoreClickListener(this, 2));
            locationButton.setOnClickListener(new AthleticScoreClickListener(this, 3));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
