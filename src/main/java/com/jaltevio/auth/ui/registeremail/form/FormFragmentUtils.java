/*
 * Final class with no members, giving the form package this name only.
 */
package com.jaltevio.auth.ui.registeremail.form;

public final class FormFragmentUtils {}
