package ar.com.ralvonor.fmcordoba.ui.home;

import android.content.Context;

import com.ralvonor.playermanager.main.support.PlayerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RadioWidgetViewModel_Factory implements Factory<RadioWidgetViewModel> {
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<Context> applicationProvider;

  private RadioWidgetViewModel_Factory(Provider<PlayerManager> playerManagerProvider,
      Provider<Context> applicationProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RadioWidgetViewModel get() {
    return newInstance(playerManagerProvider.get(), applicationProvider.get());
  }

  public static RadioWidgetViewModel_Factory create(
      Provider<PlayerManager> playerManagerProvider, Provider<Context> applicationProvider) {
    return new RadioWidgetViewModel_Factory(playerManagerProvider, applicationProvider);
  }

  public static RadioWidgetViewModel newInstance(PlayerManager playerManager, Context application) {
    return new RadioWidgetViewModel(playerManager, application);
  }
}
