/*
 * Maps the root views of the assessment-submission layouts to their binding classes for Android
 * data binding. getDataBinder first turns a layout resource id into a small local constant through
 * layoutIds. It then switches on that constant, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other way, from
 * such a tag back to the resource id, through SubmitViewLayoutTags. Both tables are filled once in
 * static initializers and afterwards only read. Layouts missing from the tables yield null or 0,
 * and collectDependencies names the other modules' mappers that can resolve them.
 */
package com.branelor.rooms.assessments.submit_view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings2.ChecklistItemBinding;
import app.bindings2.ChoicesSpinnerBinding;
import app.bindings2.CheckItemBindingImpl;
import app.bindings2.DropdownQuestionBindingImpl;
import app.bindings2.ExitBindingImpl;
import app.bindings2.QuestionChoicesBindingImpl;
import app.bindings2.QuestionHeaderBindingImpl;
import app.bindings2.QuestionsBindingImpl;
import app.bindings2.QuizProgressBindingImpl;
import app.bindings2.ResumeSaveBindingImpl;
import app.bindings2.SelectionItemBinding;
import app.bindings2.SubmitQuestionBinding;
import app.bindings2.SubmitQuestionBindingImpl;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These are local keys for the switch in getDataBinder. They start at 1 and are all distinct
     * because SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean "not one
     * of this module's layouts".
     */
    private static final int LAYOUT_DROPDOWNCHOICEITEM = 1;
    private static final int LAYOUT_DROPDOWNHEADERITEM = 2;
    private static final int LAYOUT_MULTICHOICESIMPLEITEM = 3;
    private static final int LAYOUT_QUESTIONLONGANSWER = 4;
    private static final int LAYOUT_QUESTIONMULTICHOICEANSWER = 5;
    private static final int LAYOUT_QUESTIONSHORTANSWER = 6;
    private static final int LAYOUT_QUESTIONSINGLECHOICEANSWER = 7;
    private static final int LAYOUT_SAVEANDEXITDIALOG = 8;
    private static final int LAYOUT_SINGLECHOICESIMPLEITEM = 9;
    private static final int LAYOUT_SUBMITASSESSMENTDIALOG = 10;
    private static final int LAYOUT_SUBMITASSESSMENTFRAGMENT = 11;
    private static final int LAYOUT_SUBMITQUESTIONHEADER = 12;
    private static final int LAYOUT_UNABLETOSAVEDIALOG = 13;

    // Maps layout resource ids to the local layout constants above.
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 13 equals the number of entries. lookup and layoutIds are the same
        // object, so puts through either name fill one table. Each layout added here also needs a
        // constant, a switch case in getDataBinder and a tag in SubmitViewLayoutTags.
        SparseIntArray lookup = new SparseIntArray(13);
        layoutIds = lookup;
        lookup.put(R.layout.dropdown_choice_item, LAYOUT_DROPDOWNCHOICEITEM);
        layoutIds.put(R.layout.dropdown_header_item, LAYOUT_DROPDOWNHEADERITEM);
        layoutIds.put(R.layout.multi_choice_simple_item, LAYOUT_MULTICHOICESIMPLEITEM);
        layoutIds.put(R.layout.question_long_answer, LAYOUT_QUESTIONLONGANSWER);
        layoutIds.put(R.layout.question_multi_choice_answer, LAYOUT_QUESTIONMULTICHOICEANSWER);
        layoutIds.put(R.layout.question_short_answer, LAYOUT_QUESTIONSHORTANSWER);
        layoutIds.put(R.layout.question_single_choice_answer, LAYOUT_QUESTIONSINGLECHOICEANSWER);
        layoutIds.put(R.layout.save_and_exit_dialog, LAYOUT_SAVEANDEXITDIALOG);
        layoutIds.put(R.layout.single_choice_simple_item, LAYOUT_SINGLECHOICESIMPLEITEM);
        layoutIds.put(R.layout.submit_assessment_dialog, LAYOUT_SUBMITASSESSMENTDIALOG);
        layoutIds.put(R.layout.submit_assessment_fragment, LAYOUT_SUBMITASSESSMENTFRAGMENT);
        layoutIds.put(R.layout.submit_question_header, LAYOUT_SUBMITQUESTIONHEADER);
        layoutIds.put(R.layout.unable_to_save_dialog, LAYOUT_UNABLETOSAVEDIALOG);
    }

    /**
     * Lists the mappers of the modules this one depends on, so that layouts this mapper returns
     * null for can be resolved by the mapper of the module that owns them.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below, and a fresh instance of each is
        // created on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.analytics.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.assessments.provider.DataBinderMapperImpl());
        result.add(new com.branelor.theme.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single-root layout. Example: for R.layout.question_short_answer,
     * layoutIds yields 6 and the LAYOUT_QUESTIONSHORTANSWER case runs. A root tagged
     * "layout/question_short_answer_0" then gets a SubmitQuestionBindingImpl.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id missing from the table maps to 0, which skips the whole block and falls through to
        // return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be checked, so this throws instead of
            // returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Each case accepts only the exact tag of its own layout. Any other tag, for
                // example one from a different layout, throws IllegalArgumentException naming the
                // layout and the tag received.
                case  LAYOUT_DROPDOWNCHOICEITEM: {
                    if ("layout/dropdown_choice_item_0".equals(tag)) {
                        return new ChecklistItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dropdown_choice_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DROPDOWNHEADERITEM: {
                    if ("layout/dropdown_header_item_0".equals(tag)) {
                        return new DropdownQuestionBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dropdown_header_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MULTICHOICESIMPLEITEM: {
                    if ("layout/multi_choice_simple_item_0".equals(tag)) {
                        return new SelectionItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for multi_choice_simple_item is invalid. Received: " + tag);
                }
                case  LAYOUT_QUESTIONLONGANSWER: {
                    if ("layout/question_long_answer_0".equals(tag)) {
                        return new SubmitQuestionBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for question_long_answer is invalid. Received: " + tag);
                }
                case  LAYOUT_QUESTIONMULTICHOICEANSWER: {
                    if ("layout/question_multi_choice_answer_0".equals(tag)) {
                        return new ChoicesSpinnerBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for question_multi_choice_answer is invalid. Received: " + tag);
                }
                case  LAYOUT_QUESTIONSHORTANSWER: {
                    if ("layout/question_short_answer_0".equals(tag)) {
                        return new SubmitQuestionBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for question_short_answer is invalid. Received: " + tag);
                }
                case  LAYOUT_QUESTIONSINGLECHOICEANSWER: {
                    if ("layout/question_single_choice_answer_0".equals(tag)) {
                        return new QuestionChoicesBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for question_single_choice_answer is invalid. Received: " + tag);
                }
                case  LAYOUT_SAVEANDEXITDIALOG: {
                    if ("layout/save_and_exit_dialog_0".equals(tag)) {
                        return new ResumeSaveBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for save_and_exit_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_SINGLECHOICESIMPLEITEM: {
                    if ("layout/single_choice_simple_item_0".equals(tag)) {
                        return new CheckItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for single_choice_simple_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBMITASSESSMENTDIALOG: {
                    if ("layout/submit_assessment_dialog_0".equals(tag)) {
                        return new QuizProgressBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for submit_assessment_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBMITASSESSMENTFRAGMENT: {
                    if ("layout/submit_assessment_fragment_0".equals(tag)) {
                        return new QuestionsBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for submit_assessment_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBMITQUESTIONHEADER: {
                    if ("layout/submit_question_header_0".equals(tag)) {
                        return new QuestionHeaderBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for submit_question_header is invalid. Received: " + tag);
                }
                case  LAYOUT_UNABLETOSAVEDIALOG: {
                    if ("layout/unable_to_save_dialog_0".equals(tag)) {
                        return new ExitBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for unable_to_save_dialog is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts outside this module, since every constant in layoutIds has a
        // case that either returns or throws.
        return null;
    }

    /**
     * This is the multi-root variant. None of this module's layouts has a case here, so after the
     * tag check it returns null for every input.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Guards the read of views[0] below, so an empty array returns null without a lookup.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout still requires the first view to carry a tag, and the call throws if
            // it does not.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Looks up a root tag and returns its layout resource id. A null or unrecognised tag gives 0,
     * while "layout/question_long_answer_0" gives R.layout.question_long_answer.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unboxing a null Integer would throw NullPointerException, so a missing key is turned
        // into 0 first.
        Integer tmpVal = SubmitViewLayoutTags.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    // Maps layout tags to layout resource ids.
    public static final class SubmitViewLayoutTags {
        /**
         * Holds the same thirteen layouts as layoutIds, keyed by the tags the getDataBinder cases
         * check. The two tables must list the same layouts.
         */
        public static final HashMap<String, Integer> layoutTags;

        static {
            // The capacity of 13 matches the entries put below.
            HashMap<String, Integer> aux = new HashMap<String, Integer>(13);
            aux.put("layout/dropdown_choice_item_0", R.layout.dropdown_choice_item);
            aux.put("layout/dropdown_header_item_0", R.layout.dropdown_header_item);
            aux.put("layout/multi_choice_simple_item_0", R.layout.multi_choice_simple_item);
            aux.put("layout/question_long_answer_0", R.layout.question_long_answer);
            aux.put("layout/question_multi_choice_answer_0", R.layout.question_multi_choice_answer);
            aux.put("layout/question_short_answer_0", R.layout.question_short_answer);
            aux.put("layout/question_single_choice_answer_0", R.layout.question_single_choice_answer);
            aux.put("layout/save_and_exit_dialog_0", R.layout.save_and_exit_dialog);
            aux.put("layout/single_choice_simple_item_0", R.layout.single_choice_simple_item);
            aux.put("layout/submit_assessment_dialog_0", R.layout.submit_assessment_dialog);
            aux.put("layout/submit_assessment_fragment_0", R.layout.submit_assessment_fragment);
            aux.put("layout/submit_question_header_0", R.layout.submit_question_header);
            aux.put("layout/unable_to_save_dialog_0", R.layout.unable_to_save_dialog);
            layoutTags = aux;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
