/*
 * On every touch, asks the touched view's direct parent not to intercept touch events and returns
 * false, so the view itself still receives the event.
 */
package app.forms.details;

import android.view.MotionEvent;
import android.view.View;

public final class ParentInterceptLock implements View.OnTouchListener {

    public ParentInterceptLock() {

    }


    @Override
    public final boolean onTouch(View v, MotionEvent ev) {

        v.getParent().requestDisallowInterceptTouchEvent(true);

        return false;

    }

}
