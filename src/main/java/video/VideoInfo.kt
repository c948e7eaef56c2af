/*
 * Declares a Serializable class that has no properties or methods.
 */
package video

import java.io.Serializable

class VideoInfo : Serializable
