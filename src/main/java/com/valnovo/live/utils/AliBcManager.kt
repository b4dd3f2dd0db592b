/*
 * Holds a nullable OnAppResultBack callback, and only this class can construct it.
 */
package com.valnovo.live.utils

import com.valnovo.live.callback.OnAppResultBack

class AliBcManager private constructor() {
    var result: OnAppResultBack? = null
}
