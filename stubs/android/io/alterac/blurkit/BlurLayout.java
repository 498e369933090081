// Stand-in for io.alterac.blurkit.BlurLayout (blurkit-android), which no registry serves.
// A plain FrameLayout: it draws its children and no blur. The app only inflates it and sets its tag.
package io.alterac.blurkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {

    public BlurLayout(Context context) {
        super(context);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
