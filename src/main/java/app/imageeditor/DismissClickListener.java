/*
 * Dialog click listener that closes the dialog for every button, ignoring which index was pressed.
 */
package app.imageeditor;

import android.content.DialogInterface;

import com.branelor.image_editor.ImageEditorActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        int initialPosition = ImageEditorActivity.initialPosition;

        dialogInterface.dismiss();

    }

}
