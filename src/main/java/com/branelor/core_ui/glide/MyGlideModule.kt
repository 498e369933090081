/*
 * Declares the app-wide Glide module with AppGlideModule's default configuration.
 */
package com.branelor.core_ui.glide

import com.bumptech.glide.module.AppGlideModule

class MyGlideModule : AppGlideModule()
