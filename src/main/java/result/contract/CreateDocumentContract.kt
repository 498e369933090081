package result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches a prepared ACTION_CREATE_DOCUMENT intent (see launchCreateDocument) and gives the uri
 * of the document the user created, or null when the picker was cancelled.
 */
class CreateDocumentContract : ActivityResultContract<Intent, Uri?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
