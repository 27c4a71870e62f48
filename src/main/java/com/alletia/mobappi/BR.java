/*
 * Holds the binding variable ids, and only the catch-all id 0 is declared.
 */
package com.alletia.mobappi;

public class BR {
  public static final int _all = 0;
}
