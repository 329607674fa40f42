package com.telnedex.morhipo.ui.splash

/**
 * Wraps the sign-in call so it can be passed as a suspending block.
 */
internal class SignInContinuation(
    private val viewModel: SplashFragmentViewModel,
    private val username: String,
    private val password: String
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return viewModel.repository.signIn(username, password)
    }

}
