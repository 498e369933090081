/*
 * A dialog that cannot be cancelled, with a title, a scrolling message and one or two buttons,
 * opened through the companion's show. show builds the fragment, copies its arguments into fields
 * and shows it under a tag. onCreateView then reads those fields to fill the layout. Each button
 * runs its callback and then dismisses the dialog.
 */
package com.branelor.core_ui

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.branelor.sciotovalleyoh.R

import app.bindings.BlurDialogBaseBinding
import androidx.databinding.DataBindingUtil

import app.util.AppUtils.Companion.booleanValueOrTrue
import app.util.AppUtils.Companion.intValueOrZero

class InstructionDialog : DialogFragment() {

    /**
     * These default to no-ops, so the click handlers can invoke them without checks when show gets
     * no callbacks.
     */
    private var onCancelPressed: () -> Unit = {}
    private var onActionPressed: () -> Unit = {}
    private lateinit var binding: BlurDialogBaseBinding

    private var buttonLabelRes: Int = R.string.got_it
    private var title: String? = null
    private var message: String? = null
    private var actionButtonText: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.instructions_dialog, container, false)

        binding.messageView.text = title.orEmpty()

        binding.secondaryButton.setText(buttonLabelRes)
        // The action button appears only when a string resource was passed; otherwise GONE removes
        // the space it would take in the layout.
        if (actionButtonText != null) {
            binding.primaryButton.visibility = View.VISIBLE
            binding.primaryButton.setText(intValueOrZero(actionButtonText))
        } else {
            binding.primaryButton.visibility = View.GONE
        }

        binding.subtitleView.text = message.orEmpty()
        // Lets a message taller than the view scroll inside the text view.
        binding.subtitleView.movementMethod = ScrollingMovementMethod()

        binding.secondaryButton.setOnClickListener {
            onCancelPressed.invoke()
            dismiss()
        }

        binding.primaryButton.setOnClickListener {
            onActionPressed.invoke()
            dismiss()
        }

        return binding.root
    }

    /** The buttons' callbacks, as clicks dispatched from outside the dialog run them: the label button's... */
    fun onButtonClicked() = onCancelPressed.invoke()

    /** ...and the action button's. */
    fun onConfirm() = onActionPressed.invoke()

    /**
     * A transparent window background leaves only the layout's own drawing visible around its
     * content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {

        fun show(
            name: String = this::class.java.simpleName,
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            @StringRes actionButtonText: Int? = null,
            @StringRes buttonLabelRes: Int? = null,
            onActionPressed: () -> Unit = {},
            onCancelPressed: () -> Unit = {}
        ) {
            // Looks up an existing dialog by tag, which defaults to the companion's simple class
            // name, so repeat calls with the same name find the dialog already shown.
            val fragment = fragmentManager.findFragmentByTag(name)
            // Only show a new dialog when none with this tag is present yet
            if (booleanValueOrTrue(fragment?.isAdded?.not())) {
                InstructionDialog().apply {
                    setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
                    this.onCancelPressed = onCancelPressed
                    this.onActionPressed = onActionPressed
                    this.title = title
                    this.message = message
                    // A null label falls back to the default got_it string.
                    this.buttonLabelRes = buttonLabelRes ?: R.string.got_it
                    this.actionButtonText = actionButtonText
                    // Back presses and taps outside cannot dismiss the dialog, so only its buttons
                    // close it.
                    isCancelable = false
                }.show(
                    fragmentManager,
                    name
                )
            }
        }
    }
}
