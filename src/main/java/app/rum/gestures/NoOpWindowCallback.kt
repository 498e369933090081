/*
 * Implements every Window.Callback method as a no-op: handlers do nothing, boolean methods return
 * false and factory methods return null. GesturesTracker uses an instance as the delegate when a
 * window has no callback of its own, and its detach recognizes this type so it can restore null
 * instead of installing this object.
 */
package app.rum.gestures

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

internal class NoOpWindowCallback : Window.Callback {
    override fun onPanelClosed(featureId: Int, menu: Menu) {
        // nothing
    }

    /**
     * Returning false keeps the menu from opening.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean = false

    override fun onAttachedToWindow() {
        // nothing
    }

    override fun onDetachedFromWindow() {
        // nothing
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // nothing
    }

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean = false

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean = false

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean = false

    override fun dispatchPopulateAccessibilityEvent(
        event: AccessibilityEvent?
    ): Boolean = false

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean = false

    /**
     * Reports every touch as not consumed.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean = false

    /**
     * A null view lets the window build the panel's default view itself.
     */
    override fun onCreatePanelView(featureId: Int): View? = null

    /**
     * With false, the panel is not shown.
     */
    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean = false

    override fun onPreparePanel(
        featureId: Int,
        view: View?,
        menu: Menu
    ): Boolean = false

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean = false

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        // nothing
    }

    override fun onContentChanged() {
        // nothing
    }

    /**
     * Both overloads return false, so no search is started.
     */
    override fun onSearchRequested(): Boolean = false

    override fun onSearchRequested(event: SearchEvent?): Boolean = false

    /**
     * Returning null from both overloads lets the system start the action mode its default way.
     */
    override fun onWindowStartingActionMode(
        callback: ActionMode.Callback?
    ): ActionMode? = null

    override fun onWindowStartingActionMode(
        callback: ActionMode.Callback?,
        type: Int
    ): ActionMode? = null

    override fun onActionModeStarted(mode: ActionMode?) {
        // nothing
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        // nothing
    }
}
