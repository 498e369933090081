package resources

import android.app.Application
import com.branelor.sciotovalleyoh.R

/**
 * ResourceProvider on the Application's resources; ClassesApiProvider builds one for the main
 * activity component.
 */
class AppResources(private val application: Application) : ResourceProvider {

    override fun getString(stringResId: Int): String = application.getString(stringResId)

    /** The app's name stands as the title while no school or section title is known. */
    override fun defaultTitle(): String = application.getString(R.string.app_name)
}
