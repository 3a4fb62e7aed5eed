/*
 * Hilt module in the singleton component that supplies one PlayerManager and one
 * WidgetNotification for the whole app, each built with the application context.
 */
package ar.com.ralvonor.fmcordoba.di

import android.content.Context
import ar.com.ralvonor.fmcordoba.notification.WidgetNotification
import com.ralvonor.playermanager.main.support.PlayerManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Uses the application context rather than an activity's, since the single instance outlives
     * any activity.
     */
    @Provides
    @Singleton
    fun providePlayer(@ApplicationContext appContext: Context): PlayerManager = PlayerManager(appContext)

    @Provides
    @Singleton
    fun provideWidgetNotification(@ApplicationContext appContext: Context): WidgetNotification =
        WidgetNotification(appContext)
}
