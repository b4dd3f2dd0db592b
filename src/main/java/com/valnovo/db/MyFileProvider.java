/*
 * Adds nothing to AndroidX FileProvider; it serves files exactly as FileProvider does, under its
 * own class name.
 */
package com.valnovo.db;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
