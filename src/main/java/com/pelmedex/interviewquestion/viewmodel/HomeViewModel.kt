/*
 * Holds the five home cards, each pairing a course constant with a drawable and a string resource.
 * The list is built once per ViewModel and the shown code never changes it, so observers get this
 * list in this order, which HomeTest expects as Android, Java, Kotlin, HR, Favorite.
 */
package com.pelmedex.interviewquestion.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelmedex.interviewquestion.R
import com.pelmedex.interviewquestion.model.database.entity.HomeItem
import com.pelmedex.interviewquestion.utils.ANDROID
import com.pelmedex.interviewquestion.utils.FAVORITE
import com.pelmedex.interviewquestion.utils.HR
import com.pelmedex.interviewquestion.utils.JAVA
import com.pelmedex.interviewquestion.utils.KOTLIN

/**
 * The home grid's course cards; each type is the index HomeActivity.onItemClick maps to a course.
 */
class HomeViewModel : ViewModel() {
    val homeItems: LiveData<ArrayList<HomeItem>> = MutableLiveData(
        arrayListOf(
            HomeItem(ANDROID, R.drawable.ic_android, R.string.android),
            HomeItem(JAVA, R.drawable.ic_java, R.string.java),
            HomeItem(KOTLIN, R.drawable.ic_kotlin, R.string.kotlin),
            HomeItem(HR, R.drawable.ic_hr, R.string.hr),
            HomeItem(FAVORITE, R.drawable.ic_favorite_enable, R.string.favorite)
        )
    )
}
