package com.branelor.app.util

/** True only for a set flag; null counts as false. */
fun Boolean?.isTrue(): Boolean = this == true

/** True for a string with at least one character; null counts as empty. */
fun String?.isNotEmptyString(): Boolean = !isNullOrEmpty()
