/*
 * Routes LiveData changes to one of several screens from a single Observer class. The kind given
 * at construction picks a branch. That branch casts target to the screen type it expects and value
 * to the payload type it expects, so a mismatched pair fails with a ClassCastException at the
 * first emission. Most branches make one short call into a fragment's view model, binding or
 * adapter. The form branch rebuilds the form's views on each emission. It adds labels and inputs
 * per field into one container through FormFieldViews, and registers inputs in the fieldEntries of
 * the same FormFieldViews that the submit listener holds. Any kind not listed falls to the
 * selection-dialog branch.
 */
package app.feed2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import app.athletics.ui.ExpandClickListener
import app.binding.MessageThreadBinding
import app.databinding2.SwitchCardBinding
import app.events.EventClickListener
import app.feature.NamedEntity
import app.feature.NamedEntityFactory
import app.forms.fields.FormField as FormFieldEntry
import app.forms2.ActionClickListener
import app.forms2.CheckedItemListener
import app.forms2.ExpandCollapseClickListener
import app.forms2.FormFieldViews
import app.forms2.FormSubmitClickListener
import app.forms2.RadioSectionCheckListener
import app.forms2.SelectionSummaryListener
import app.forms2.SwitchClickListener
import app.forms3.FormsBinding
import app.messagethread.MessagesThreadViewModel.ResendStatus
import app.paging.ListState
import assignment.AssignmentItem
import app.util.AppUtils
import app.util.AppUtils.Companion.hideKeyboard
import app.util.showMessage
import com.branelor.app.home.ui.HomeFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.sciotovalleyoh.R
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import forms2.Form
import school.model.FilterModel
import school.model.SectionModel
import school.model.SectionType
import ui.pritavo.SubmitAssignmentBinding
import ui.pritavo.ViewAssignmentBinding

/**
 * kind is read only in onChanged. Values 0 to 7 have their own branches; every other value,
 * negative ones included, treats target as a SelectionBottomSheetDialog.
 */
class DispatchObserver(val kind: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Sets refreshTrigger directly through value, not postValue as HomeRefreshListener
            // does; the emitted value is ignored and acts only as a signal.
            0 -> {
                val f = target as HomeFragment
                f.homeViewModel.refreshTrigger.value = Unit
            }
            1 -> {
                val a = target as MainActivity
                // value must be a non-null Boolean, so a null emission throws here. On true the
                // subtitle's START constraint (side 6) is cleared and its END (side 7) is tied to
                // the container's END with a 46 margin. The current layout is cloned first so that
                // its other constraints are kept.
                if (value as Boolean) {
                    val cs = ConstraintSet()
                    cs.clone((a.binding as SwitchCardBinding).container)
                    cs.clear((a.binding as SwitchCardBinding).subtitleView.id, 6)
                    cs.connect((a.binding as SwitchCardBinding).subtitleView.id, 7,
                        (a.binding as SwitchCardBinding).container.id, 7, 46)
                    cs.applyTo((a.binding as SwitchCardBinding).container)
                } else {
                    val view: AppCompatTextView = (a.binding as SwitchCardBinding).subtitleView
                }
            }
            2 -> {
                val f = target as SubmitAssignmentFragment
                // value is read as an Int and passed straight to showMessage together with the
                // fragment's root view.
                val m = value as Int
                showMessage((f.binding as SubmitAssignmentBinding).root, m, true, 12)
            }
            3 -> {
                val f = target as ViewAssignmentFragment
                // Any non-null Boolean, true or false, hides the keyboard; only a null emission
                // leaves it alone.
                if ((value as Boolean?) != null) {
                    (f.binding as ViewAssignmentBinding).root.hideKeyboard(null)
                }
            }
            4 -> {
                val f = target as ClassworkListFragment
                // A null value is passed to submitList as it is.
                f.adapter.submitList(value as ListState<AssignmentItem>?)
            }
            5 -> {
                val f = target as FormsFragment
                // value must be a non-null Form. Every child after the first two is removed before
                // rebuilding, so a repeated emission replaces the earlier form views instead of
                // stacking on them. With 9 children, 7 are removed starting at index 2.
                val c = value as Form
                (f.binding as FormsBinding).clFormsFragmentContainer.removeViews(
                    2, (f.binding as FormsBinding).clFormsFragmentContainer.childCount - 2)
                val ctx = f.requireContext()
                val grid = (f.binding as FormsBinding).clFormsFragmentContainer
                val fv = FormFieldViews(ctx, grid, c.fontColor)
                // The submit listener is built before any field is added and shares fv, whose
                // fieldEntries the loop below fills.
                val submit = FormSubmitClickListener(f, fv)
                val space8 = fv.spacing8
                val container = fv.container
                val fieldContext = fv.context

                // Fields are laid out in list order; a type whose ordinal has no branch adds
                // nothing.
                for (fld in c.fields) {
                    val name = fld.name
                    val entries = fv.fieldEntries
                    val items = fld.items
                    // Branches follow the ordinal of the field's FormFieldTypes value
                    when (fld.fieldType.ordinal) {
                        // These ordinals all get a label followed by a text input from
                        // FormFieldViews.
                        0, 1, 6, 7, 9 -> {
                            fv.addLabel(fld, true, true)
                            fv.addTextInput(fld, true)
                        }
                        // A vertical RadioGroup offering only the yes and no strings, registered
                        // under the field name.
                        5 -> {
                            fv.addLabel(fld, true, true)
                            val rg = RadioGroup(fieldContext)
                            // Each view built here takes the container's current child count as
                            // its id just before it is added, so the id equals its child index.
                            // With 5 children, the group gets id 5 and becomes child 5.
                            rg.id = container.childCount
                            rg.orientation = RadioGroup.VERTICAL
                            rg.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                            rg.addView(fv.createRadioButton(rg.resources.getString(R.string.yes)))
                            rg.addView(fv.createRadioButton(rg.resources.getString(R.string.no)))
                            container.addView(rg)
                            FormFieldViews.constrainBelowPrevious(fv, rg.id, 0)
                            entries.add(FormFieldEntry(name, rg))
                        }
                        // A collapsible checkbox list. addExpandableItem supplies a text view and
                        // an image after the label, and a hidden LinearLayout placed space8 below
                        // that text holds one checkbox per named item.
                        8 -> {
                            val lbl = fv.addLabel(fld, true, true)
                            val pair = fv.addExpandableItem(fld, lbl.id)
                            val tvB = pair[0] as TextView
                            val imgCv = pair[1] as ImageView
                            tvB.setPadding(tvB.paddingStart, space8, tvB.paddingEnd, tvB.paddingBottom)

                            val vgA = LinearLayout(fieldContext)
                            vgA.id = container.childCount
                            vgA.visibility = View.GONE
                            vgA.orientation = LinearLayout.VERTICAL
                            vgA.layoutParams = LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT)
                            container.addView(vgA)
                            fv.constrainBelowView(vgA.id, space8, tvB.id)

                            // ref is one list shared by every checkbox's SelectionSummaryListener
                            // for this field, while each checkbox gets its own listener instance.
                            val ref = ArrayList<String>()
                            for (op in items) {
                                // Items with an empty name get no checkbox.
                                if (op.name.length > 0) {
                                    val cb = MaterialCheckBox(fieldContext, null, R.attr.checkBoxStyleOutline)
                                    cb.text = op.name
                                    val lp = ConstraintLayout.LayoutParams(-1, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                                    lp.setMargins(0, 0, 0, fv.spacing12)
                                    cb.layoutParams = lp
                                    val summary = SelectionSummaryListener(ref, fv, tvB, fld)
                                    cb.setOnCheckedChangeListener(CheckedItemListener(op, summary))
                                    vgA.addView(cb)
                                }
                            }
                            // One ExpandClickListener serves the text, the label and the image, so
                            // tapping any of them acts on the same hidden list and image.
                            val clk2 = ExpandClickListener(1, fv, vgA, imgCv)
                            tvB.setOnClickListener(clk2)
                            lbl.setOnClickListener(clk2)
                            imgCv.setOnClickListener(clk2)
                            // The field is registered through the summary text view, not through
                            // the checkboxes.
                            entries.add(FormFieldEntry(name, tvB))
                        }
                        // A single-choice section built like the checkbox case, except that the
                        // hidden group is a RadioGroup and a divider line sits under it.
                        4 -> {
                            val lblB = fv.addLabel(fld, true, true)
                            val expand = fv.addExpandableItem(fld, lblB.id)
                            val tvC = expand[0] as TextView
                            val imgRs = expand[1] as ImageView
                            tvC.setPadding(0, space8, 0, 0)

                            val rgB = RadioGroup(fieldContext)
                            rgB.id = container.childCount
                            rgB.orientation = RadioGroup.VERTICAL
                            rgB.visibility = View.GONE
                            rgB.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                            container.addView(rgB)
                            fv.constrainBelowView(rgB.id, 0, tvC.id)

                            // A full-width divider 2 pixels high in mediumGray, placed space8
                            // below the radio group.
                            val line = View(fieldContext)
                            line.id = container.childCount
                            line.layoutParams = ConstraintLayout.LayoutParams(-1, 2)
                            line.setBackgroundColor(line.resources.getColor(R.color.mediumGray, null))
                            container.addView(line)
                            fv.constrainBelowView(line.id, space8, rgB.id)

                            for (op in items) {
                                if (op.name.length > 0) {
                                    rgB.addView(fv.createRadioButton(op.name))
                                }
                            }
                            // The same listener instance handles taps on the label, the image and
                            // the text, and is also given the divider line.
                            val clkRs = ExpandCollapseClickListener(fv, line, tvC, rgB, imgRs)
                            lblB.setOnClickListener(clkRs)
                            imgRs.setOnClickListener(clkRs)
                            tvC.setOnClickListener(clkRs)
                            entries.add(FormFieldEntry(name, rgB))
                            rgB.setOnCheckedChangeListener(RadioSectionCheckListener(rgB, fv, tvC, fld, line, imgRs))
                        }
                        // Date and time: two labels side by side, each with a text input below it
                        // that cannot take focus. Four rounds of clone, connect and apply on fv's
                        // shared ConstraintSet place them. An empty label text falls back to the
                        // date string.
                        3 -> {
                            val dLbl = fv.addLabel(fld, true, false)
                            dLbl.maxLines = 2
                            if (dLbl.text.isEmpty()) {
                                dLbl.text = dLbl.resources.getString(R.string.date)
                            }
                            // Each round clones the container again first, so the set starts from
                            // the layout as last applied and includes the views added since then.
                            val cs2 = fv.constraintSet
                            cs2.clone(container)
                            // The date label's TOP goes to the BOTTOM of the container's
                            // second-to-last child with a spacing18 margin. Its LEFT goes to the
                            // parent's LEFT, since id 0 is ConstraintSet.PARENT_ID.
                            cs2.connect(dLbl.id, 3, container.getChildAt(container.childCount - 2).id, 4, fv.spacing18)
                            cs2.connect(dLbl.id, 1, 0, 1)
                            cs2.applyTo(container)

                            val tLbl = fv.addLabel(fld, true, false)
                            tLbl.text = tLbl.resources.getString(R.string.time)
                            cs2.clone(container)
                            cs2.connect(tLbl.id, 3, dLbl.id, 3)
                            cs2.connect(tLbl.id, 1, dLbl.id, 2)
                            cs2.connect(tLbl.id, 2, 0, 2)
                            val ids2 = intArrayOf(dLbl.id, tLbl.id)
                            // Each label is linked to the other, and each outer side to the
                            // parent. This forms a horizontal chain headed by the date label, and
                            // CHAIN_SPREAD on that head spreads both labels across the width.
                            cs2.getConstraint(ids2[0]).layout.horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
                            cs2.connect(ids2[0], 1, 0, 1, -1)
                            cs2.connect(ids2[1], 1, ids2[0], 2, -1)
                            cs2.connect(ids2[0], 2, ids2[1], 1, -1)
                            cs2.connect(ids2[1], 2, 0, 2, -1)
                            cs2.applyTo(container)

                            // Because the input is not focusable, a tap on it goes to the
                            // SwitchClickListener rather than to typing. The input is pinned under
                            // the date label and matches that label's START and END.
                            val dTi = fv.addTextInput(fld, false)
                            dTi.hint = dTi.resources.getString(R.string.hint_date)
                            dTi.isFocusable = false
                            dTi.setOnClickListener(SwitchClickListener(0, dTi, fv))
                            cs2.clone(container)
                            cs2.connect(dTi.id, 3, dLbl.id, 4, fv.spacing8)
                            cs2.connect(dTi.id, 6, dLbl.id, 6)
                            cs2.connect(dTi.id, 7, dLbl.id, 7)
                            cs2.applyTo(container)

                            // The time input mirrors the date input under the time label, aligned
                            // to the date input's TOP, with an ActionClickListener.
                            val tTi = fv.addTextInput(fld, false)
                            tTi.hint = tTi.resources.getString(R.string.hint_time)
                            tTi.isFocusable = false
                            tTi.setOnClickListener(ActionClickListener(0, tTi, fv))
                            cs2.clone(container)
                            cs2.connect(tTi.id, 3, dTi.id, 3)
                            cs2.connect(tTi.id, 6, tLbl.id, 6)
                            cs2.connect(tTi.id, 7, tLbl.id, 7)
                            cs2.applyTo(container)
                        }
                        // Only a label is added for this ordinal.
                        2 -> {
                            fv.addLabel(fld, true, true)
                        }
                        else -> {}
                    }
                }

                // A Submit button closes the form, spacing18 below the last view. It is kept on
                // the fragment as submitButton.
                val btnC = MaterialButton(fieldContext)
                btnC.id = container.childCount
                btnC.text = btnC.resources.getString(R.string.submit)
                val btnLp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // Only the side padding changes, to spacing48; the button's own top and bottom
                // padding is read back and kept.
                val btnVerticalInset = btnC.paddingTop
                val btnBottomInset = btnC.paddingBottom
                val btnSideInset = fv.spacing48
                btnC.setPadding(btnSideInset, btnVerticalInset, btnSideInset, btnBottomInset)
                btnC.layoutParams = btnLp
                container.addView(btnC)
                FormFieldViews.constrainBelowPrevious(fv, btnC.id, fv.spacing18)
                f.submitButton = btnC
                btnC.setOnClickListener(submit)
            }
            // value must be a non-null SectionModel, and only a STAFF section changes anything.
            // Its filters become NamedEntity items made from name and id, which replace the staff
            // list, and the selected staff is cleared. Other section types are ignored.
            6 -> {
                val f = target as StaffFragment
                val pick = (value as SectionModel).takeIf { it.type == SectionType.STAFF }
                val sec = pick
                if (sec != null) {
                    val vm = f.staffViewModel
                    val filterItems: Iterable<FilterModel> = sec.sectionFilters
                    vm.staffList.value = filterItems.map { NamedEntityFactory.create(it.name, it.id) }
                    vm.selectedStaff.value = null
                }
            }
            // Reset is posted before the status is handled. postValue takes effect later on the
            // main thread, so status here still holds the received value. Success and Error each
            // show a snackbar, with the error flagged true; null, Reset and any other status show
            // nothing.
            7 -> {
                val f = target as MessagesThreadFragment
                val status = value as ResendStatus?
                f.viewModel.sendResult.postValue(ResendStatus.Reset)
                when (status) {
                    ResendStatus.Success -> {
                        AppUtils.showMessageSnackbar(
                            (f.binding as MessageThreadBinding).root,
                            f.getString(R.string.flag_successfully_removed),
                            false, 12
                        )
                    }
                    ResendStatus.Error -> {
                        AppUtils.showMessageSnackbar(
                            (f.binding as MessageThreadBinding).root,
                            f.getString(R.string.flag_fail_removed),
                            true, 12
                        )
                    }
                    else -> {}
                }
            }
            else -> {
                // value must be a non-null list of NamedEntity. For picks [A, B]:
                // onSingleSelection(A), then onMultiSelection with a copy [A, B], then
                // onSelectionsChanged with a copy of initSelectedItems and that same copy, then
                // dismiss. For an empty list the multi and changed callbacks still run, each
                // receiving an empty list.
                val d = target as SelectionBottomSheetDialog<NamedEntity>
                val picks = value as List<NamedEntity>
                if (picks.isNotEmpty()) {
                    // An empty selection is reported as no filter, not as a single pick; the
                    // dialog is then closed twice (both calls go through dismiss).
                    d.onSingleSelection.invoke(picks.first())
                } else {
                    d.onNoFilterSelected?.invoke()
                    d.dismiss()
                }
                val selected = ArrayList(picks)
                d.onMultiSelection.invoke(selected)
                d.onSelectionsChanged.invoke(d.initSelectedItems.map { it }, selected)
                d.dismiss()
            }
        }
    }
}
