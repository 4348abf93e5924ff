/*
 * Lists HomeItem entries in a RecyclerView through the item_home data-binding layout and reports a
 * tap as the tapped item's type to onItemClick. Changes to homeItemList appear only after the
 * caller notifies the adapter.
 */
package com.pelmedex.interviewquestion.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelmedex.interviewquestion.R
import com.pelmedex.interviewquestion.databinding.ItemHomeBinding
import com.pelmedex.interviewquestion.model.database.entity.HomeItem
import com.pelmedex.interviewquestion.utils.inflate

class HomeAdapter(var homeItemList: ArrayList<HomeItem>, private val onItemClick: (type: Int) -> Unit) :
    RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val binding = parent.inflate<ItemHomeBinding>(R.layout.item_home)
        return HomeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val homeItem = homeItemList[position]
        holder.binding.item = homeItem
        // The listener is set again on every bind, so a recycled holder reports the type of its
        // current item, not a previous one.
        holder.itemView.setOnClickListener {
            onItemClick.invoke(homeItem.type)
        }
    }

    override fun getItemCount(): Int {
        return homeItemList.size
    }

    inner class HomeViewHolder(val binding: ItemHomeBinding) : RecyclerView.ViewHolder(binding.root)
}
