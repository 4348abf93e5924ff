package com.pelmedex.interviewquestion.view.view.expendablelist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a child row, shown under its parent while the parent is expanded.
 */
open class ChildViewHolder<C>(itemView: View) : RecyclerView.ViewHolder(itemView)
