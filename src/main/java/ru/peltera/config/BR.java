package ru.peltera.config;

/**
 * Ids of the data-binding variables, as DataBinderMapperImpl names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int flsInfo = 2;

  public static final int itemTakePhoto = 3;

  public static final int recyclerItem = 4;

  public static final int viewModel = 5;
}
