/*
 * Binds one answer row, showing the answer text, a favorite icon that toggles the question's flag,
 * and a share button that passes the item to the callback.
 */
package com.pelmedex.interviewquestion.view.view

import com.pelmedex.interviewquestion.R
import com.pelmedex.interviewquestion.databinding.ItemAnswerBinding
import com.pelmedex.interviewquestion.utils.AnswerSectionItem
import com.pelmedex.interviewquestion.view.view.expendablelist.ChildViewHolder

class AnswerViewHolder(val binding: ItemAnswerBinding) : ChildViewHolder<AnswerSectionItem>(binding.root) {
    fun bind(subSection: AnswerSectionItem, onShareClick: (AnswerSectionItem) -> Unit, onFavoriteClick: (AnswerSectionItem) -> Unit) {
        binding.answer.text = subSection.question.answer
        binding.ivFavorite.setOnClickListener {
            // Changes the shared model object directly, turning 0 into 1 and any other value into
            // 0.
            subSection.question.favorite = if(subSection.question.favorite==0) 1 else 0
            binding.ivFavorite.setImageResource(if(subSection.question.favorite==1) R.drawable.ic_favorite_enable else R.drawable.ic_favorite_disable)
            onFavoriteClick.invoke(subSection)
        }
        binding.ivShare.setOnClickListener {
            onShareClick.invoke(subSection)
        }
        // Runs on every bind because recycled holders would otherwise keep the previous item's
        // icon.
        binding.ivFavorite.setImageResource(if(subSection.question.favorite==1) R.drawable.ic_favorite_enable else R.drawable.ic_favorite_disable)
    }
}
