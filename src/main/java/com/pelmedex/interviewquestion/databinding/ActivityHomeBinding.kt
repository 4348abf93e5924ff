/*
 * Inflates the home screen layout with no parent and looks up its header, drawer, navigation menu,
 * grid and main content views once, when the binding is built, so callers read them as properties.
 * The root must be a DrawerLayout, or the cast in inflate throws ClassCastException.
 */
package com.pelmedex.interviewquestion.databinding

import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.pelmedex.interviewquestion.R
import com.pelmedex.interviewquestion.view.view.HeaderView

/** Binding of R.layout.activity_home, in place of the class that data binding generates. */
class ActivityHomeBinding private constructor(val root: DrawerLayout) {
    val headerView: HeaderView = root.findViewById(R.id.headerView)
    val mDrawerLayout: DrawerLayout = root.findViewById(R.id.mDrawerLayout)
    val navView: NavigationView = root.findViewById(R.id.navView)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val activityMainLayout: CoordinatorLayout = root.findViewById(R.id.activityMainLayout)

    companion object {
        // With a null parent the root gets no layout params, and nothing is attached: the caller
        // must hand root to setContentView.
        fun inflate(inflater: LayoutInflater) =
            ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false) as DrawerLayout)
    }
}
