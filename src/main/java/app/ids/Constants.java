/*
 * Holds boxed Integer and Boolean constants that reuse the library's shared wrapper instances.
 */
package app.ids;

/**
 * Boxed constant values.
 */
public final class Constants {
  public static final Integer SIX = 6;

  public static final Boolean FALSE_VALUE = Boolean.FALSE;

  public static final Boolean TRUE_VALUE = Boolean.TRUE;
}
