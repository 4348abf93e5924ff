/*
 * Header row of the expandable list, showing a question's title and an arrow that reflects the
 * expanded state. setExpanded sets the arrow's final rotation at once, while onExpansionToggled
 * plays a 200 ms rotation animation when the user toggles the row. Both depend on the
 * expandable-list base class to call them and to track the expanded state.
 */
package com.pelmedex.interviewquestion.view.view

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.pelmedex.interviewquestion.databinding.ItemQuestionBinding
import com.pelmedex.interviewquestion.utils.AnswerSectionItem
import com.pelmedex.interviewquestion.utils.QuestionSectionItem
import com.pelmedex.interviewquestion.view.view.expendablelist.ParentViewHolder

class QuestionViewHolder(val binding: ItemQuestionBinding) :
    ParentViewHolder<QuestionSectionItem, AnswerSectionItem>(binding.root) {

    override fun isExpanded(): Boolean {
        return super.isExpanded()
    }

    /**
     * Sets the rotation directly with no animation, to 180 degrees when expanded and to 0 when
     * collapsed.
     */
    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)
        // may be called from the super constructor before binding is assigned
        if (binding != null && binding.imageArrow != null) {
            if (expanded) binding.imageArrow.rotation = ROTATED_POSITION else binding.imageArrow.rotation =
                INITIAL_POSITION
        }
    }

    fun bind(subSection: QuestionSectionItem) {
        binding.tvTitle.text = subSection.title
    }

    override fun onExpansionToggled(expanded: Boolean) {
        super.onExpansionToggled(expanded)
        val rotateAnimation: RotateAnimation
        if (expanded) { // rotate counterclockwise
            // The animation pivots on the arrow's centre, because 0.5 RELATIVE_TO_SELF on both
            // axes means half its width and half its height.
            rotateAnimation = RotateAnimation(
                ROTATED_POSITION,
                INITIAL_POSITION,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        } else { // rotate clockwise
            // Starting from -180 rather than 180 makes the arrow turn in the opposite direction to
            // the expanding case.
            rotateAnimation = RotateAnimation(
                -1 * ROTATED_POSITION,
                INITIAL_POSITION,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        }
        rotateAnimation.duration = 200
        // fillAfter keeps the arrow at the animation's last frame instead of letting it jump back
        // when the animation ends.
        rotateAnimation.fillAfter = true
        binding.imageArrow.startAnimation(rotateAnimation)
    }

    companion object {
        /**
         * Angles are in degrees for both the rotation property and RotateAnimation.
         */
        private const val ROTATED_POSITION = 180f
        private const val INITIAL_POSITION = 0f
    }

}
