package app.domain

/**
 * Represents an object that can check if it's available to be used
 */
interface Availability {

    /**
     * Checks if the object is available
     *
     * @return true if the object is available, false otherwise
     */
    fun isAvailable(): Boolean
}
