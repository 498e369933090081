/*
 * Touch listener whose behavior is picked by mode. Mode 0 tells the direct parent not to
 * intercept. Any other mode, while the view has focus, does the same on the nearest RecyclerView
 * ancestor and releases it when the finger lifts. Every path returns false, leaving the event to
 * the view.
 */
package app.forms.details;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import assessments.submit.ui.QuestionAdapter;

public final class TouchInterceptor implements View.OnTouchListener {

    public final int mode;

    public TouchInterceptor(int mode) {

        this.mode = mode;

    }


    @Override public final boolean onTouch(View v, MotionEvent ev) {

        switch (mode) {

            case 0 :

                v.getParent().requestDisallowInterceptTouchEvent(true);

                return false;

            default : {

                int noSelection = QuestionAdapter.LongAnswerViewHolder.NO_SELECTION;

                // While focused, keep the enclosing RecyclerView from intercepting; release on ACTION_UP.
                if (AppUtils.booleanValueOrFalse(v.hasFocus())) {

                    ViewParent viewParent = v.getParent();

                    // Walks up the parents to the first RecyclerView; the view must sit inside one
                    // for this loop to end normally.
                    while (!(viewParent instanceof RecyclerView)) {

                        viewParent = viewParent.getParent();

                    }

                    viewParent.requestDisallowInterceptTouchEvent(true);

                    // Masking with 255 extracts the action code, and 1 is ACTION_UP, so the lock
                    // lasts from touch down until the finger lifts.
                    if ((ev.getAction() & 255) == 1) {

                        viewParent.requestDisallowInterceptTouchEvent(false);

                    }
                }

                return false;

            }
        }
    }
}
