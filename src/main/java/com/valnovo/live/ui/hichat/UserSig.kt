/*
 * Immutable wrapper around a single user signature string.
 */
package com.valnovo.live.ui.hichat

data class UserSig(val usersig:String)
