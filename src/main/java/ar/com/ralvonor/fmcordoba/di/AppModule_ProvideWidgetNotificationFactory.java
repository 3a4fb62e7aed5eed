package ar.com.ralvonor.fmcordoba.di;

import android.content.Context;

import ar.com.ralvonor.fmcordoba.notification.WidgetNotification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideWidgetNotificationFactory implements Factory<WidgetNotification> {
  private final Provider<Context> appContextProvider;

  private AppModule_ProvideWidgetNotificationFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public WidgetNotification get() {
    return provideWidgetNotification(appContextProvider.get());
  }

  public static AppModule_ProvideWidgetNotificationFactory create(
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideWidgetNotificationFactory(appContextProvider);
  }

  public static WidgetNotification provideWidgetNotification(Context appContext) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWidgetNotification(appContext));
  }
}
