/*
 * Supplies app-wide objects from the Application it is built with. Preferences, strings and the
 * question service live once per component. QuestionService receives the database from DbModule.
 */
package com.pelmedex.interviewquestion.model.dagger

import android.app.Application
import com.pelmedex.interviewquestion.model.database.AppDatabase
import com.pelmedex.interviewquestion.service.QuestionService
import com.orhanobut.hawk.Hawk
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val app: Application) {

    @Provides @Singleton
    fun provideApplication():Application = app

    @Provides @Singleton
    fun providePreferenceService():PreferencesService{
        // The isBuilt check keeps Hawk from being initialised a second time if this is called
        // again.
        if (!Hawk.isBuilt()) Hawk.init(app).build()
        return PreferencesService()
    }

    @Provides @Singleton
    fun provideString(app: Application) = StringService(app)

    @Provides
    @Singleton
    fun provideQuestionService(preferencesService: PreferencesService, db: AppDatabase)= QuestionService(preferencesService, db)


}
