package ar.com.ralvonor.fmcordoba.notification;

import android.content.Context;

import com.ralvonor.playermanager.main.support.PlayerManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<Context> applicationProvider;

  private NotificationService_MembersInjector(Provider<PlayerManager> playerManagerProvider,
      Provider<Context> applicationProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(NotificationService instance) {
    injectPlayerManager(instance, playerManagerProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static MembersInjector<NotificationService> create(
      Provider<PlayerManager> playerManagerProvider, Provider<Context> applicationProvider) {
    return new NotificationService_MembersInjector(playerManagerProvider, applicationProvider);
  }

  public static void injectPlayerManager(NotificationService instance, PlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectApplication(NotificationService instance, Context application) {
    instance.application = application;
  }
}
