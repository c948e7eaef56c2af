package app.resources2

import e60.b_2

interface ConfettiConfigProvider {
    fun getConfigs(): List<b_2>
}
