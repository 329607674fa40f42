package shop.api.network

/**
 * Holds the market token (the app's `x-mrhp-token` sign-in token) that ApiClient sends with every
 * request. Callers store each token they receive here; an empty string means no token.
 */
class TokenManager {
    @Volatile
    private var token: String? = null

    fun setToken(token: String) {
        this.token = token
    }

    fun getToken(): String? = token

    companion object {
        @JvmField
        val current = TokenManager()
    }
}
