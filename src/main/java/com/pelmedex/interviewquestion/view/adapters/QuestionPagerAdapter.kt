/*
 * Supplies one QuestionFragment page for each tab name, using the name both as the fragment's
 * argument and as the page title. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * page is resumed.
 */
package com.pelmedex.interviewquestion.view.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pelmedex.interviewquestion.view.fragments.QuestionFragment

class QuestionPagerAdapter(fm: FragmentManager, private val tabList: ArrayList<String>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // A new fragment is built for each request, because the state adapter may destroy a page
        // and ask for it again.
        return QuestionFragment.newInstance(tabList[position])
    }

    override fun getCount(): Int {
        return tabList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabList[position]
    }

}
