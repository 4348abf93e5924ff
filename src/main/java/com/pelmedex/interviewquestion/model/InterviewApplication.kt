/*
 * Sets up process-wide services when the app starts: Firebase, vector drawables from resources,
 * and the dependency graph built around this application. Reading appComponent before onCreate has
 * run throws, because the lateinit field is still unset.
 */
package com.pelmedex.interviewquestion.model

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.pelmedex.interviewquestion.model.dagger.ApiComponent
import com.pelmedex.interviewquestion.model.dagger.AppModule
import com.pelmedex.interviewquestion.model.dagger.DaggerApiComponent
import com.google.firebase.FirebaseApp

class InterviewApplication: MultiDexApplication() {

    private lateinit var mAppComponent: ApiComponent

    val appComponent: ApiComponent
        get() = mAppComponent

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        FirebaseApp.initializeApp(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Built last, after Firebase and vector support are ready.
        mAppComponent = DaggerApiComponent.builder().appModule(AppModule(this)).build()

    }

}
