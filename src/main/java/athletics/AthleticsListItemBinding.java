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
import app.athletics2.AthleticsScoreScheduleUI;

/**
 * Binding of athletics_list_item (one game of the scores and schedules list): the teams, their
 * scores, the title and the place. The adapter sets the date and time itself and toggles the
 * expanded content.
 */
public class AthleticsListItemBinding extends ViewDataBinding {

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
    }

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

    @Nullable
    protected AthleticsViewModel mViewModel;
    @Nullable
    protected AthleticsScoreScheduleUI mAthleticScore;

    // Pending changes: 0x1 game, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public AthleticsListItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AthleticsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvHomeTeam = (TextView) bindings[2];
        this.tvHomeScore = (TextView) bindings[3];
        this.tvAwayTeam = (TextView) bindings[4];
        this.tvAwayScore = (TextView) bindings[5];
        this.tvDate = (TextView) bindings[6];
        this.tvTime = (TextView) bindings[7];
        this.ivExpand = (ImageView) bindings[8];
        this.expandedContent = (View) bindings[9];
        this.tvDescription = (TextView) bindings[10];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Nullable
    public AthleticsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable AthleticsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Nullable
    public AthleticsScoreScheduleUI getAthleticScore() {
        return mAthleticScore;
    }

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
