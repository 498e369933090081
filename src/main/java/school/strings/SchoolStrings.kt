package school.strings

import android.app.Application
import android.content.Context
import com.branelor.sciotovalleyoh.R

/**
 * Resolves school labels from app resources, so text follows the device locale when each getter is
 * called.
 */
class SchoolStrings(context: Application): SchoolLabels {
    private val context: Context = context

    override fun getSchools() = context.getString(R.string.schools)

    override fun getSeeAllSchools() = context.getString(R.string.see_all_schools)

    override fun getCustomizeMenuHint() =
        context.getString(R.string.customize_the_menu_by_choosing_the_schools)

    override fun getSelectYourSchools() =
        context.getString(R.string.select_your_schools)

    override fun getSeeMySchools() = context.getString(R.string.see_my_schools)

    override fun getMySchoolsTitle() = context.getString(R.string.my_schools_title)

    /**
     * Returns the raw template; any placeholders are left for the caller to fill.
     */
    override fun getMySchoolsTemplate(): String {
        return context.getString(R.string.my_schools_template)
    }
}
