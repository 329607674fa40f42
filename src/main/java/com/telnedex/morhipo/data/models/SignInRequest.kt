/*
 * Sign-in credentials in which appname defaults to "android" and rememberme is the string "false".
 */
package com.telnedex.morhipo.data.models

data class SignInRequest(
    val username: String,
    val password: String,
    val appname: String = "android",
    val rememberme: String  = "false"
)
