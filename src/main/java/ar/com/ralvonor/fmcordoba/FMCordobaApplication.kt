/*
 * Application subclass marked for Hilt to host the app's dependency graph.
 */
package ar.com.ralvonor.fmcordoba

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class FMCordobaApplication : Hilt_FMCordobaApplication()
