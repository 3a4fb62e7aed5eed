/*
 * Integer constants used as data binding variable ids.
 */
package ar.com.ralvonor.fmcordoba;

public class BR {
  public static final int _all = 0;

  public static final int radio = 1;

  public static final int viewModel = 2;
}
