/*
 * Names one selected choice by its id when an answer is sent.
 */
package assessment

data class SubmitAnswer(val choiceId: String)
