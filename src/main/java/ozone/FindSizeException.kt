/*
 * Wraps a PbFindSizeError as a Throwable so findAdSize can report it through Failure.
 */
package ozone

import org.prebid.mobile.addendum.PbFindSizeError

class FindSizeException(
    private val errorCode: Int,
    description: String
) : Throwable() {
    constructor(error: PbFindSizeError) : this(error.a(), error.description)
}
