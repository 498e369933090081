/*
 * Resolves this module's layouts to their binding classes through two tables that must stay in
 * step. layoutIds turns an R.layout id into a local index from 1 to 19. TagLookup.tagToLayoutId
 * turns a root-view tag such as "layout/message_thread_fragment_0" back into the R.layout id.
 * getDataBinder uses the first table to pick a switch case, then checks the view's tag against the
 * single string that case accepts before building the binding. Layouts it does not know give null
 * or 0, so the mappers returned by collectDependencies can be asked instead. Adding a layout takes
 * a constant, a layoutIds entry, a tag entry and a switch case.
 */
package com.branelor.rooms.message_thread.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.sciotovalleyoh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AttachmentBinding;
import app.binding.AttachmentItemBinding;
import app.binding.AttachmentRowBinding;
import app.binding.AttachmentsToolbarBindingImpl;
import app.binding.CardPairBindingImpl;
import app.binding.DownloadItemBinding;
import app.binding.FlaggedMessageBinding;
import app.binding.FlaggedMessageItemBinding;
import app.binding.ItemFlagBindingImpl;
import app.binding.ItemMessageBindingImpl;
import app.binding.MembersBinding;
import app.binding.MessageItemBinding;
import app.binding.MessageThreadFragmentBinding;
import app.binding.RecipientItemBinding;
import app.binding.RecipientItemBinding2;
import app.binding.RemoveFlagBinding;
import app.binding.ReportMessageFormBinding;
import app.binding.SentMessageListItemBinding;
import app.binding.TextPairBindingImpl;

import maphelpers.MapPairFiller;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must
     * stay free to mean "not one of this module's layouts". Each value is also a case label in
     * getDataBinder, so two constants must never share a number.
     */
    private static final int LAYOUT_ATTACHMENTOPTIONSBOTTOMSHEETDIALOG = 1;
    private static final int LAYOUT_ATTACHMENTSLISTITEM = 2;
    private static final int LAYOUT_DOCUMENTATTACHMENTLISTITEM = 3;
    private static final int LAYOUT_FRAGMENTREMOVEMESSAGEFLAGBOTTOMSHEETDIALOG = 4;
    private static final int LAYOUT_FRAGMENTREPORTMESSAGE = 5;
    private static final int LAYOUT_IMAGEATTACHMENTLISTITEM = 6;
    private static final int LAYOUT_MEMBERSLISTITEM = 7;
    private static final int LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM = 8;
    private static final int LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG = 9;
    private static final int LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM = 10;
    private static final int LAYOUT_MESSAGEOPTIONSBOTTOMSHEETDIALOG = 11;
    private static final int LAYOUT_MESSAGETHREADFRAGMENT = 12;
    private static final int LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT = 13;
    private static final int LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT = 14;
    private static final int LAYOUT_RECEIVEDMESSAGELISTITEM = 15;
    private static final int LAYOUT_RECEIVEDMESSAGERESOLVEDLISTITEM = 16;
    private static final int LAYOUT_RECIPIENTLISTITEM = 17;
    private static final int LAYOUT_SENTMESSAGELISTITEM = 18;
    private static final int LAYOUT_SENTMESSAGERESOLVEDLISTITEM = 19;
    /**
     * Sized for the 19 entries the static block below adds. Keys are R.layout ids and values are
     * the indexes above.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(19);

    static {
        // Runs once when the class loads, before any getDataBinder call can read the table. For
        // example, R.layout.message_thread_fragment maps to 12, which selects the
        // MessageThreadFragmentBinding case.
        layoutIds.put(R.layout.attachment_options_bottom_sheet_dialog, LAYOUT_ATTACHMENTOPTIONSBOTTOMSHEETDIALOG);
        layoutIds.put(R.layout.attachments_list_item, LAYOUT_ATTACHMENTSLISTITEM);
        layoutIds.put(R.layout.document_attachment_list_item, LAYOUT_DOCUMENTATTACHMENTLISTITEM);
        layoutIds.put(R.layout.fragment_remove_message_flag_bottom_sheet_dialog, LAYOUT_FRAGMENTREMOVEMESSAGEFLAGBOTTOMSHEETDIALOG);
        layoutIds.put(R.layout.fragment_report_message, LAYOUT_FRAGMENTREPORTMESSAGE);
        layoutIds.put(R.layout.image_attachment_list_item, LAYOUT_IMAGEATTACHMENTLISTITEM);
        layoutIds.put(R.layout.members_list_item, LAYOUT_MEMBERSLISTITEM);
        layoutIds.put(R.layout.message_document_attachment_list_item, LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM);
        layoutIds.put(R.layout.message_failed_bottom_sheet_dialog, LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG);
        layoutIds.put(R.layout.message_image_attachment_list_item, LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM);
        layoutIds.put(R.layout.message_options_bottom_sheet_dialog, LAYOUT_MESSAGEOPTIONSBOTTOMSHEETDIALOG);
        layoutIds.put(R.layout.message_thread_fragment, LAYOUT_MESSAGETHREADFRAGMENT);
        layoutIds.put(R.layout.messages_thread_attachments_fragment, LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT);
        layoutIds.put(R.layout.messages_thread_members_fragment, LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT);
        layoutIds.put(R.layout.received_message_list_item, LAYOUT_RECEIVEDMESSAGELISTITEM);
        layoutIds.put(R.layout.received_message_resolved_list_item, LAYOUT_RECEIVEDMESSAGERESOLVEDLISTITEM);
        layoutIds.put(R.layout.recipient_list_item, LAYOUT_RECIPIENTLISTITEM);
        layoutIds.put(R.layout.sent_message_list_item, LAYOUT_SENTMESSAGELISTITEM);
        layoutIds.put(R.layout.sent_message_resolved_list_item, LAYOUT_SENTMESSAGERESOLVEDLISTITEM);
    }

    /**
     * Kept in a nested holder so the map is built only when TagLookup is first used. getLayoutId
     * is the only method shown that uses it, not the outer class's loading.
     */
    public static final class TagLookup {
        /**
         * HashMap rounds a requested capacity of 19 up to a 32-slot table. At the default 0.75
         * load factor its resize threshold is 24, so the 19 tags fit without rehashing.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(19);

        static {
            // Each call registers four tag-to-layout pairs
            MapPairFiller.putFourEntries(R.layout.attachment_options_bottom_sheet_dialog, tagToLayoutId,
                    "layout/attachment_options_bottom_sheet_dialog_0", R.layout.attachments_list_item,
                    "layout/attachments_list_item_0", R.layout.document_attachment_list_item,
                    "layout/document_attachment_list_item_0", R.layout.fragment_remove_message_flag_bottom_sheet_dialog,
                    "layout/fragment_remove_message_flag_bottom_sheet_dialog_0");
            // The entries follow the same order as the index constants 1 to 19, which keeps the
            // two tables easy to compare. Order has no effect on lookups in a HashMap.
            MapPairFiller.putFourEntries(R.layout.fragment_report_message, tagToLayoutId, "layout/fragment_report_message_0",
                    R.layout.image_attachment_list_item, "layout/image_attachment_list_item_0",
                    R.layout.members_list_item, "layout/members_list_item_0",
                    R.layout.message_document_attachment_list_item, "layout/message_document_attachment_list_item_0");
            MapPairFiller.putFourEntries(R.layout.message_failed_bottom_sheet_dialog, tagToLayoutId, "layout/message_failed_bottom_sheet_dialog_0",
                    R.layout.message_image_attachment_list_item, "layout/message_image_attachment_list_item_0",
                    R.layout.message_options_bottom_sheet_dialog, "layout/message_options_bottom_sheet_dialog_0",
                    R.layout.message_thread_fragment, "layout/message_thread_fragment_0");
            MapPairFiller.putFourEntries(R.layout.messages_thread_attachments_fragment, tagToLayoutId, "layout/messages_thread_attachments_fragment_0",
                    R.layout.messages_thread_members_fragment, "layout/messages_thread_members_fragment_0",
                    R.layout.received_message_list_item, "layout/received_message_list_item_0",
                    R.layout.received_message_resolved_list_item, "layout/received_message_resolved_list_item_0");
            // The last three tags are added one at a time, bringing the total to 19. Each key is
            // "layout/" plus the layout's resource name plus "_0", the same literal that layout's
            // switch case compares against.
            tagToLayoutId.put("layout/recipient_list_item_0", R.layout.recipient_list_item);
            tagToLayoutId.put("layout/sent_message_list_item_0", R.layout.sent_message_list_item);
            tagToLayoutId.put("layout/sent_message_resolved_list_item_0", R.layout.sent_message_resolved_list_item);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 12 matches the twelve mappers added. Two of them are the classes_provider and
        // info_provider mappers, whose own tables are empty, so they register no layouts of their
        // own.
        ArrayList<DataBinderMapper> result = new ArrayList<>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.analytics.DataBinderMapperImpl());
        result.add(new com.branelor.app.submit_assignment.DataBinderMapperImpl());
        result.add(new com.branelor.assignments_list.provider.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        result.add(new com.branelor.chat.provider.DataBinderMapperImpl());
        result.add(new com.branelor.core.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.classes_provider.DataBinderMapperImpl());
        result.add(new com.branelor.rooms.info_provider.DataBinderMapperImpl());
        result.add(new com.branelor.submit_assignment_provider.DataBinderMapperImpl());
        result.add(new com.branelor.theme.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Yields 0 for any layout id not put in the static block, which skips the tag check and
        // the switch and reaches the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A registered layout whose root lacks a tag throws here instead of returning null.
            // The lookup therefore stops with an error rather than being left to another mapper.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string. For example, R.layout.members_list_item
            // gives 7. A tag of "layout/members_list_item_0" builds a RecipientItemBinding2, while
            // any other tag throws an IllegalArgumentException naming the layout and the received
            // tag. The switch has no default, so an index outside 1 to 19 would drop through to
            // return null.
            switch (localizedLayoutId) {
                case LAYOUT_ATTACHMENTOPTIONSBOTTOMSHEETDIALOG:
                    // equals is called on the literal, not on the tag, so a tag that is not a
                    // String simply fails the match and reaches the throw. The tag is already
                    // known to be non-null at this point.
                    if ("layout/attachment_options_bottom_sheet_dialog_0".equals(tag)) {
                        return new AttachmentBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for attachment_options_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_ATTACHMENTSLISTITEM:
                    if ("layout/attachments_list_item_0".equals(tag)) {
                        return new DownloadItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for attachments_list_item is invalid. Received: " + tag);
                case LAYOUT_DOCUMENTATTACHMENTLISTITEM:
                    if ("layout/document_attachment_list_item_0".equals(tag)) {
                        return new AttachmentRowBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for document_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTREMOVEMESSAGEFLAGBOTTOMSHEETDIALOG:
                    if ("layout/fragment_remove_message_flag_bottom_sheet_dialog_0".equals(tag)) {
                        return new RemoveFlagBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_remove_message_flag_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTREPORTMESSAGE:
                    if ("layout/fragment_report_message_0".equals(tag)) {
                        return new ReportMessageFormBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_report_message is invalid. Received: " + tag);
                case LAYOUT_IMAGEATTACHMENTLISTITEM:
                    if ("layout/image_attachment_list_item_0".equals(tag)) {
                        return new AttachmentItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for image_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_MEMBERSLISTITEM:
                    if ("layout/members_list_item_0".equals(tag)) {
                        return new RecipientItemBinding2(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for members_list_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGEDOCUMENTATTACHMENTLISTITEM:
                    if ("layout/message_document_attachment_list_item_0".equals(tag)) {
                        return new ItemMessageBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for message_document_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGEFAILEDBOTTOMSHEETDIALOG:
                    if ("layout/message_failed_bottom_sheet_dialog_0".equals(tag)) {
                        return new CardPairBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for message_failed_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_MESSAGEIMAGEATTACHMENTLISTITEM:
                    if ("layout/message_image_attachment_list_item_0".equals(tag)) {
                        return new ItemFlagBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for message_image_attachment_list_item is invalid. Received: " + tag);
                case LAYOUT_MESSAGEOPTIONSBOTTOMSHEETDIALOG:
                    if ("layout/message_options_bottom_sheet_dialog_0".equals(tag)) {
                        return new TextPairBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for message_options_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_MESSAGETHREADFRAGMENT:
                    if ("layout/message_thread_fragment_0".equals(tag)) {
                        return new MessageThreadFragmentBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for message_thread_fragment is invalid. Received: " + tag);
                case LAYOUT_MESSAGESTHREADATTACHMENTSFRAGMENT:
                    if ("layout/messages_thread_attachments_fragment_0".equals(tag)) {
                        return new AttachmentsToolbarBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for messages_thread_attachments_fragment is invalid. Received: " + tag);
                case LAYOUT_MESSAGESTHREADMEMBERSFRAGMENT:
                    if ("layout/messages_thread_members_fragment_0".equals(tag)) {
                        return new MembersBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for messages_thread_members_fragment is invalid. Received: " + tag);
                case LAYOUT_RECEIVEDMESSAGELISTITEM:
                    if ("layout/received_message_list_item_0".equals(tag)) {
                        return new MessageItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for received_message_list_item is invalid. Received: " + tag);
                case LAYOUT_RECEIVEDMESSAGERESOLVEDLISTITEM:
                    if ("layout/received_message_resolved_list_item_0".equals(tag)) {
                        return new FlaggedMessageItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for received_message_resolved_list_item is invalid. Received: " + tag);
                case LAYOUT_RECIPIENTLISTITEM:
                    if ("layout/recipient_list_item_0".equals(tag)) {
                        return new RecipientItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for recipient_list_item is invalid. Received: " + tag);
                case LAYOUT_SENTMESSAGELISTITEM:
                    if ("layout/sent_message_list_item_0".equals(tag)) {
                        return new SentMessageListItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for sent_message_list_item is invalid. Received: " + tag);
                case LAYOUT_SENTMESSAGERESOLVEDLISTITEM:
                    if ("layout/sent_message_resolved_list_item_0".equals(tag)) {
                        return new FlaggedMessageBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for sent_message_resolved_list_item is invalid. Received: " + tag);
            }
        }
        // Reached when the layout id is not registered here (or if an index outside 1 to 19 were
        // stored in layoutIds). Returning null lets other mappers be asked for the layout.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This overload never builds a binding. It returns null for an empty array, a layout not
        // registered here, or a tagged first view, and throws only when a registered layout's
        // first view has no tag. For example, R.layout.message_thread_fragment with an untagged
        // views[0] throws, while a tagged views[0] returns null. The length test comes first so
        // views[0] is never read from an empty array.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // Returns the R.layout id, not the local 1 to 19 index: "layout/sent_message_list_item_0"
        // gives R.layout.sent_message_list_item. Null and unregistered tags give 0, the same
        // not-found value the other mappers in this package use.
        if (tag == null || (tmpVal = TagLookup.tagToLayoutId.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The names of the variable ids are looked up in the app module's mapper, whose BR holds
        // the variables of every module.
        return null;
    }
}
