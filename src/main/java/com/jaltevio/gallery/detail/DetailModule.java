/*
 * Final class with no members, so it holds no bindings or state.
 */
package com.jaltevio.gallery.detail;

public final class DetailModule {
}
