/*
 * Holds a login check result: two integer flags, a phone number and a validity boolean.
 */
package com.valnovo.live.ui.login.entity

data class LoginBean(
    val isValid: Int,
    val is_reg: Int,
    val phone: String,
    val valid: Boolean
)
