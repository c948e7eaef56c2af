/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.jaltevio.myaccount.ui.profile

class ProfileDefaults
