package token

import com.google.gson.annotations.SerializedName

/** The tokens of a refreshed session. */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
)
