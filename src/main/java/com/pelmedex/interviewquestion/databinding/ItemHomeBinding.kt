package com.pelmedex.interviewquestion.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelmedex.interviewquestion.R
import com.pelmedex.interviewquestion.model.database.entity.HomeItem

/** Binding of R.layout.item_home, in place of the class that data binding generates. */
class ItemHomeBinding private constructor(val root: View) {
    private val ivIcon: ImageView = root.findViewById(R.id.ivIcon)
    private val tvName: TextView = root.findViewById(R.id.tvName)

    /** The layout's variable: setting it shows the item's icon and name. */
    var item: HomeItem? = null
        set(value) {
            field = value
            // Setting null only stores it; the icon and name already shown stay as they were.
            value?.let {
                ivIcon.setImageResource(it.icon)
                tvName.setText(it.name)
            }
        }

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemHomeBinding(view)
    }
}
