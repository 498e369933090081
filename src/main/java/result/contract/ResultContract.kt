/*
 * Base for typed request contracts: createIntent builds the launch Intent, getSynchronousResult
 * may answer without launching (null by default), parseResult decodes the reply.
 */
package result.contract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ResultContract<I, O> {

    class ResultBox<T>(open val value: T)

    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    @Suppress("UNUSED_PARAMETER", "ReturnCount")
    open fun getSynchronousResult(context: ComponentActivity, input: I): ResultBox<O>? {
        return null
    }

    abstract fun parseResult(intent: Intent?, resultCode: Int): O
}
