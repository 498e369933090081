/*
 * Dialog button listener that dismisses the dialog on any click, whatever button index arrives in
 * i.
 */
package app.imageeditor;

import android.content.DialogInterface;

import com.branelor.image_editor.ImageEditorActivity;

public final class DismissCancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        int initialPosition = ImageEditorActivity.initialPosition;

        dialogInterface.dismiss();

    }

}
