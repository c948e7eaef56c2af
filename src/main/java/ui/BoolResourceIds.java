/*
 * One static int field, is_tablet, that is neither final nor computed.
 */
package ui;

public final class BoolResourceIds {
  public static int is_tablet = 2131034122;
}
