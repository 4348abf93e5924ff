/*
 * An empty class marked as a module; AppModule provides it as a singleton.
 */
package com.pelmedex.interviewquestion.model.dagger

import dagger.Module

@Module
class PreferencesService
