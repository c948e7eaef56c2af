/*
 * Describes a user. Unless given, colorCode is drawn randomly from 0–2 for each instance.
 */
package app.comments3

import kotlin.random.Random
import kotlin.random.nextInt

data class VfUser(
  val id: Long,
  val uuid: String,
  val name: String = "Unknown",
  val isSelf: Boolean = false,
  val colorCode: Int = Random.nextInt(0..2),
)
