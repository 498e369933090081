/*
 * Feeds a RecyclerView a fixed number of rows. Each row inflates the same layout and has no data
 * bound to it, so every row shows the layout exactly as inflated.
 */
package app.notifications5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class NotificationAdapter(private val layoutId: Int, private val itemCount: Int) :
    RecyclerView.Adapter<NotificationAdapter.CardViewHolder>() {

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = itemCount

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = Unit
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // Passing false leaves attaching the view to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return CardViewHolder(view)
    }
}
