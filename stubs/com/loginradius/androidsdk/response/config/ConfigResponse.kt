// Stands in for the LoginRadius Android SDK's site configuration (its social sign-in providers).
package com.loginradius.androidsdk.response.config

class ConfigResponse(val socialSchema: SocialSchema = SocialSchema())

class SocialSchema(val providers: List<Provider> = emptyList())

class Provider(val name: String = "")
