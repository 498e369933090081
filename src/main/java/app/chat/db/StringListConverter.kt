/*
 * Lets Room keep a list of strings in one text column by converting it to and from JSON with Gson.
 */
package app.chat.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromStringList(value: List<String>?): String = gson.toJson(value)

    @TypeConverter
    fun toStringList(value: String): List<String> {
        // Text that cannot be parsed as a string list yields an empty list instead of an
        // exception.
        return try {
            gson.fromJson(value, StringListTypeToken().type)
        } catch (exception: Exception) {
            listOf()
        }
    }

    /**
     * The TypeToken subclass keeps the generic List<String> type at runtime so Gson can build the
     * right list.
     */
    class StringListTypeToken : TypeToken<List<String>>()
}
