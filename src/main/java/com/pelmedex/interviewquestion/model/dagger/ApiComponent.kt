/*
 * A singleton-scoped graph joining AppModule and DbModule. Each inject call fills the @Inject
 * members of the object passed in.
 */
package com.pelmedex.interviewquestion.model.dagger

import com.pelmedex.interviewquestion.view.activity.BaseActivity
import com.pelmedex.interviewquestion.view.fragments.QuestionFragment
import com.pelmedex.interviewquestion.viewmodel.QuestionViewModel
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, DbModule::class])
interface ApiComponent {

    fun inject(view: BaseActivity)
    fun inject(view: QuestionViewModel)
    fun inject(view: QuestionFragment)
}
