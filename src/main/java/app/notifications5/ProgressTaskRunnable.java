/*
 * Runnable that carries a tag and a value, so one class can stand for two deferred actions; the
 * tag chooses which one runs when run() is called.
 */
package app.notifications5;

import com.branelor.core_ui.customviews.DownloadButtonProgress;

public final class ProgressTaskRunnable implements Runnable {
    public final int dataTag;
    public final Object dataValue;

    public ProgressTaskRunnable(int dataTag, Object obj) {
        this.dataTag = dataTag;
        this.dataValue = obj;
    }

    @Override
    public final void run() {
        int i = this.dataTag;
        Object obj = this.dataValue;
        // Tag 0 expects a DownloadButtonProgress and passes it to resetOnSuccess. Any other tag
        // casts the value to po.d_2 and calls c(false), so a value of the wrong type throws
        // ClassCastException.
        switch (i) {
            case 0:
                DownloadButtonProgress.resetOnSuccess((DownloadButtonProgress) obj);
                return;
            default:
                po.d_2 task = (po.d_2) obj;
                Object ignored = po.d_2.m;
                task.c(false);
                return;
        }
    }
}
