/*
 * Holds binding variable ids: 0 for all, 1 for viewModel.
 */
package cn.sylato.mvvm;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
