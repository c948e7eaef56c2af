/*
 * A ValidationRule of field type COMBO, built with empty arguments, whose public properties all
 * have private setters and start at zero or -1. fieldId and titleResId come from the private title
 * and position fields rather than from the base constructor.
 */
package app.account2

import app.validation.ValidationRule

class ServiceConfig protected constructor() : ValidationRule("", 0, ValidationRule.FieldType.COMBO, arrayOf(), false) {

    private var title: String? = null

    private var position = 0

    var limit: Int = 0
        private set

    /**
     * Requested items starting position.
     */
    var offset: Int = 0
        private set

    /**
     * Number of total items.
     */
    var total: Int = 0
        private set

    /**
     * A null title yields an empty id.
     */
    override val fieldId: String get() = title.orEmpty()

    override val titleResId: Int get() = position

    var values: Int = 0
        private set

    var labelValues: Int = 0
        private set

    /**
     * Starts at -1, outside any valid index.
     */
    var selectedIndex: Int = -1
        private set
}
