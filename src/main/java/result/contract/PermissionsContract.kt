package result.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 * A [ResultContract] to request app permissions.
 *
 * Pass to this contract the array of permissions to request and receive a map of each permission
 * and if it's granted or not.
 *
 * This class already checks if you already possess the permissions passed. For more details,
 * see [getSynchronousResult].
 */
public class PermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)

    /**
     * If the input is empty or all permissions are already granted, they will be returned immediately
     *
     * @param context Context of the Activity.
     * @param input The requested permissions.
     *
     * @return If the input is empty or all permissions are already granted, return a ResultBox<Map<String, Boolean>>
     * containing the permission values. Otherwise, returns null.
     *
     */
    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ResultBox<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, so no permission screen is
        // started for nothing.
        if (input.isEmpty()) {
            return ResultBox(emptyMap<String, Boolean>())
        }

        var allGranted = true
        // Stops at the first permission not yet granted, since one missing grant is enough to need
        // the request.
        for (p in input) {
            if (ContextCompat.checkSelfPermission(context, p) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                allGranted = false
                break
            }
        }

        if (allGranted) {
            // Every requested permission maps to true here; a duplicate name in the input just
            // rewrites the same key.
            val statuses = mutableMapOf<String, Boolean>()
            input.forEach { statuses[it] = true }

            return ResultBox(statuses)
        }
        return null
    }

    /**
     * Maps the returned Intent and result code to a map of permissions and grant results.
     *
     * @param intent the returning Intent.
     * @param resultCode The integer result code.
     *
     * @return An empty Map if `intent == null`, `resultCode != Activity.RESULT_OK` or either extra is missing.
     * Otherwise, a Map of each permission and if it's granted or not (true or false).
     */
    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A cancelled or failed request yields an empty map rather than marking any permission as
        // denied.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return mapOf()
        }

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) {
            return mapOf()
        }

        // Each grant code becomes true only when it equals PERMISSION_GRANTED; any other code
        // counts as denied.
        val permissionsResults = grantResults.map {
            it == PackageManager.PERMISSION_GRANTED
        }

        // Zip pairs by position and stops at the shorter array, so unmatched trailing entries are
        // dropped; a repeated permission keeps its last result.
        return permissions
            .zip(permissionsResults)
            .toMap()
    }
}
