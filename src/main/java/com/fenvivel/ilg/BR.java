package com.fenvivel.ilg;

/**
 * Data binding's ids of bindable properties; _all stands for every property.
 */
public class BR {
  public static final int _all = 0;
}
