package callback

import android.os.Bundle

/** Something that keeps its state in a bundle when its owner is saved. */
interface MenuOwner {
    fun saveState(bundle: Bundle?)
}
