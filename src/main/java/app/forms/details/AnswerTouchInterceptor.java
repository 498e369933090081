/*
 * Touch listener that finds the answer input inside the touched view and lets that input's parent
 * go back to intercepting touches. It never consumes the event.
 */
package app.forms.details;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.sciotovalleyoh.R;
import com.google.android.material.textfield.TextInputEditText;

public final class AnswerTouchInterceptor implements View.OnTouchListener {

    public AnswerTouchInterceptor() {
    }


    @Override
    public final boolean onTouch(View v, MotionEvent ev) {

        int defaultTag = FormV2DetailsFragment.DEFAULT_TAG;

        // findViewById searches v and its descendants, so this is null unless the answer field
        // lies inside the touched view.
        View answerEditText = (TextInputEditText) v.findViewById(R.id.et_answer_response);

        if (answerEditText != null) {

            ViewParent viewParent = answerEditText.getParent();

            if (viewParent != null) {

                viewParent.requestDisallowInterceptTouchEvent(false);

                return false;

            }
        }

        return false;

    }

}
