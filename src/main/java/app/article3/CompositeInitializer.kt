/*
 * Runs initialize on each wrapped component in list order, acting as one Initializable.
 */
package app.article3

class CompositeInitializer<T : Initializable>(private val components: List<T>) : Initializable {
  override fun initialize() {
    for (component in components) {
      component.initialize()
    }
  }
}
