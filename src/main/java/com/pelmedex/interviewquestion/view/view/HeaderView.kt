/*
 * A compound header view that inflates its layout into itself and, when XML attributes are
 * present, takes the menu icon and title from them.
 */
package com.pelmedex.interviewquestion.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelmedex.interviewquestion.R
import com.pelmedex.interviewquestion.databinding.ViewHeaderBinding

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: ViewHeaderBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this ConstraintLayout.
        binding = ViewHeaderBinding.inflate(inflater, this, true)
        // When the view is built from code without attributes, the icon and title keep their
        // layout defaults.
        if (attrs != null) {
            val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.HeaderView)
            // index 0: menu icon, index 1: title text
            binding.ivMenu.setImageDrawable(attributes.getDrawable(0))
            binding.tvTitle.text = attributes.getText(1)
            // The TypedArray is released once both values have been read.
            attributes.recycle()
        }
    }

}
