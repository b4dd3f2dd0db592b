package com.valnovo.live.ui.activity;

/**
 * The real-name verification page opened when the server's open_type is 1; it is the
 * verification flow of AuthActivity.
 */
public class NewAuthActivity extends AuthActivity {
}
