package ar.com.ralvonor.fmcordoba.ui.home;

public final class RadioWidgetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This class is generated in order to preserve type information
   * about the ViewModel class that is useful in later stages of hilt compilation.
   */
  static RadioWidgetViewModel keepFieldType;

  public static String lazyClassKeyName =
      "ar.com.ralvonor.fmcordoba.ui.home.RadioWidgetViewModel";
}
