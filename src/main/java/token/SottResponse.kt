package token

import com.google.gson.annotations.SerializedName

/** A secure one-time token that allows one registration. */
data class SottResponse(@SerializedName("Sott") val sott: String)
