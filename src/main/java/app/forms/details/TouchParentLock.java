/*
 * On every touch, tells the touched view's immediate parent to stop intercepting touch events;
 * returning false leaves the event for the view.
 */
package app.forms.details;

import android.view.MotionEvent;
import android.view.View;

public final class TouchParentLock implements View.OnTouchListener {

    public TouchParentLock() {
    }


    @Override
    public final boolean onTouch(View v, MotionEvent ev) {

        v.getParent().requestDisallowInterceptTouchEvent(true);

        return false;

    }

}
