package ar.com.ralvonor.fmcordoba.di;

import android.content.Context;

import com.ralvonor.playermanager.main.support.PlayerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePlayerFactory implements Factory<PlayerManager> {
  private final Provider<Context> appContextProvider;

  private AppModule_ProvidePlayerFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PlayerManager get() {
    return providePlayer(appContextProvider.get());
  }

  public static AppModule_ProvidePlayerFactory create(
      Provider<Context> appContextProvider) {
    return new AppModule_ProvidePlayerFactory(appContextProvider);
  }

  public static PlayerManager providePlayer(Context appContext) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlayer(appContext));
  }
}
