package ar.com.ralvonor.fmcordoba.ui.home;

import dagger.internal.Factory;

public final class RadioWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RadioWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RadioWidgetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RadioWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RadioWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
