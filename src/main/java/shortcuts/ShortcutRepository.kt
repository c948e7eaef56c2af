package shortcuts

/**
 * Repository for shortcuts
 */
interface ShortcutRepository {
  /**
   * Returns a list of [Shortcut]s
   */
  suspend fun loadShortcuts(): List<Shortcut>
}
