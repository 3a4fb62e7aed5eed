package ar.com.ralvonor.fmcordoba.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RadioWidgetViewModel_HiltModules {
  private RadioWidgetViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RadioWidgetViewModel.class)
    public abstract ViewModel binds(RadioWidgetViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RadioWidgetViewModel.class)
    public static boolean provide() {
      /*  Return default boolean value just to put something in the map.
              The actual ViewModel instance for this key will be provided from @Binds method. */
      return true;
    }
  }
}
