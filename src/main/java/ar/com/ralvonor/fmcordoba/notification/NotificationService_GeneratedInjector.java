package ar.com.ralvonor.fmcordoba.notification;

public interface NotificationService_GeneratedInjector {
  void injectNotificationService(NotificationService notificationService);
}
