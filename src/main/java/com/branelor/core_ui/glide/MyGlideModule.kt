package com.branelor.core_ui.glide

import lg.a_2

/**
 * Body comes entirely from the base class.
 */
class MyGlideModule : a_2()
