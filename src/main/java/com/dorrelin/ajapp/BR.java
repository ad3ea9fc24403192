/*
 * Fixed integer ids for data-binding variable names: _all is 0, and the others take 1 to 9 in
 * alphabetical order.
 */
package com.dorrelin.ajapp;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int isFoldSameAddress = 2;

  public static final int isFoldSamePerson = 3;

  public static final int model = 4;

  public static final int resultVO = 5;

  public static final int showBtn = 6;

  public static final int taskData = 7;

  public static final int textInputData = 8;

  public static final int viewData = 9;
}
