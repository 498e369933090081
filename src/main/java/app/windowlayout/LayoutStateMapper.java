/*
 * Declares one conversion from an androidx.window layout value into a WindowLayoutState.
 */
package app.windowlayout;

import androidx.window.layout.e_2;

import windowstate.WindowLayoutState;

public interface LayoutStateMapper {
    WindowLayoutState mapLayoutInfo(e_2 layoutInfo);
}
