/*
 * Holds one integer resource identifier in a public static field, for other code to read by name.
 */
package app.di;

public final class AdResourceIds {
  public static int teads_placement_id = 2131492988;
}
