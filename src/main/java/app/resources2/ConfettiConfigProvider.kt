/*
 * Supplies a list of konfetti Party configurations for a confetti display.
 */
package app.resources2

import nl.dionsegijn.konfetti.core.Party

interface ConfettiConfigProvider {
    fun getConfigs(): List<Party>
}
