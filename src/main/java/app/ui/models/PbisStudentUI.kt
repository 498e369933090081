/*
 * Student display model with two ids, avatar, name and an integer balance.
 */
package app.ui.models

data class PbisStudentUI(
    val userId: String,
    val personId: String,
    val avatar: String,
    val name: String,
    val balance: Int,
)
