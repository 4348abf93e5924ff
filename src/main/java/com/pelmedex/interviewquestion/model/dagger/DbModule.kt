/*
 * Unscoped, but getInstance hands back the same cached AppDatabase after the first call.
 */
package com.pelmedex.interviewquestion.model.dagger

import android.app.Application
import com.pelmedex.interviewquestion.model.database.AppDatabase
import dagger.Module
import dagger.Provides

@Module
class DbModule {

    @Provides
    fun provideDb(app:Application) = AppDatabase.getInstance(app)

}
