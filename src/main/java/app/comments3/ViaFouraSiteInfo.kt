/*
 * Pairs the publication id and site id for one registry entry.
 */
package app.comments3

data class ViaFouraSiteInfo(
  val publicationId: String,
  val siteId: String,
)
