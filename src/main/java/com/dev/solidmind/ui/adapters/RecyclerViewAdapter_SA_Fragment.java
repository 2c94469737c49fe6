/*
 * Drives a list of self-affirmations that has a reading mode and an edit mode, with an add
 * sub-mode inside edit mode. setSelfAffirmations supplies the list. getItemCount and
 * getItemViewType use the mode flags to append one extra row after the data, either an add button
 * footer or a new-text input row. Row clicks come back through onItemClicked and onEditConfirmed,
 * which change highlightedRowIndex or editableRowIndex and rebind only the rows they touch.
 * Deletions, content edits, the editable state and the moment every item has been highlighted at
 * least once are reported through OnItemChangedListener. The owner is expected to call
 * startEditMode before the add or end methods.
 */
package com.dev.solidmind.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.solidmind.R;
import com.dev.solidmind.db.entity.SelfAffirmation;
import com.dev.solidmind.ui.adapters.clicklisteners.OnAddOrConfirmClickListener;
import com.dev.solidmind.ui.adapters.clicklisteners.OnSAItemClickListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class RecyclerViewAdapter_SA_Fragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnSAItemClickListener {

    /**
     * View type codes: ADD_FOOTER_ITEM and INPUT_ITEM only ever occupy the extra slot after the
     * data rows.
     */
    private static final int NORMAL_ITEM = 0;
    private static final int ADD_FOOTER_ITEM = 1;
    private static final int INPUT_ITEM = 2;

    /**
     * -1 means no row. highlightedRowIndex and editableRowIndex are adapter positions, so a
     * removal or insertion above them has to shift them.
     */
    private int highlightedRowIndex = -1;
    private int editableRowIndex = -1;
    private List<SelfAffirmation> selfAffirmations;
    private final Context mContext;
    private final OnItemChangedListener onItemChangedListener;
    private final OnAddOrConfirmClickListener onAddOrConfirmClickListener;

    /**
     * allEntriesRead starts from the constructor argument; once true, highlighting stops recording
     * reads.
     */
    private boolean isEditMode = false, isAddMode = false, isListEmpty = true, allEntriesRead;
    /**
     * Maps an affirmation id to whether it has been highlighted at least once;
     * checkIfAllEntriesRead scans its values.
     */
    private final SparseBooleanArray comparisonMap = new SparseBooleanArray();
    private Snackbar mSnackbar;

    public RecyclerViewAdapter_SA_Fragment(Context context,
                                           OnItemChangedListener onItemChangedListener,
                                           OnAddOrConfirmClickListener onAddOrConfirmClickListener,
                                           boolean allEntriesRead) {
        this.mContext = context;
        this.onItemChangedListener = onItemChangedListener;
        this.onAddOrConfirmClickListener = onAddOrConfirmClickListener;
        this.allEntriesRead = allEntriesRead;
    }

    /**
     * Replaces the data and rebinds everything. put overwrites existing keys, so every id in the
     * new list is marked unread again, even if it was read before.
     */
    public void setSelfAffirmations(List<SelfAffirmation> mSelfAffirmations) {
        this.selfAffirmations = mSelfAffirmations;
        notifyDataSetChanged();

        // Create column to keep track of which affirmations have been read until
        // every item in the list has been read at least once
        for (SelfAffirmation sa : mSelfAffirmations) {
            comparisonMap.put(sa.getId(), false);
        }

        // Only ever sets the flag to false; setting it back to true is left to setIsListEmpty.
        if (!mSelfAffirmations.isEmpty()) {
            isListEmpty = false;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Footer and input holders wire their buttons straight to onAddOrConfirmClickListener;
        // only normal rows report back to this adapter.
        if (viewType == ADD_FOOTER_ITEM) {
            // Inflate add button view at bottom of layout
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_sa_add_footer_item, parent, false);

            holder = new AddFooterViewHolder(v, onAddOrConfirmClickListener);
        } else if (viewType == INPUT_ITEM) {
            // Inflate in input view at bottom of layout (to write the new text for a new item)
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_sa_input_item, parent, false);

            holder = new InputViewHolder(v, onAddOrConfirmClickListener);
        } else {
            // Inflate view of a normal item of the list
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_sa_item, parent, false);

            holder = new CustomViewHolder(v, this);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The extra slot exists only when getItemCount adds it. With 3 items in edit mode the
        // count is 4, and position 3 is the footer. With an empty list the count is 1, so position
        // 0 is the footer or the input row.
        if (isEditMode && !isAddMode) {
            if (position == selfAffirmations.size() || selfAffirmations.isEmpty()) {
                // Last item in the RecyclerView, return ADD_FOOTER
                return ADD_FOOTER_ITEM;
            }
        } else if (isEditMode && isAddMode) {
            if (position == selfAffirmations.size() || selfAffirmations.isEmpty()) {
                return INPUT_ITEM;
            }
        }

        // In any other case, return NORMAL ITEM
        return NORMAL_ITEM;
    }

    /**
     * Only NORMAL_ITEM holders are filled here; footer and input rows need no per-position data.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (selfAffirmations != null) {

            if (holder.getItemViewType() == NORMAL_ITEM) {
                CustomViewHolder tempHolder = ((CustomViewHolder) holder);
                tempHolder.affirmationTextView.setText(selfAffirmations.get(position).getContent());

                // Manage EDIT MODE
                if (isEditMode) {
                    // The single editable row swaps its TextView for the edit group, seeding the
                    // EditText with the current text. Every other row in edit mode shows its
                    // delete button.
                    if (editableRowIndex == position) {
                        tempHolder.editGroup.setVisibility(View.VISIBLE);
                        tempHolder.deleteButton.setVisibility(View.GONE);

                        String oldAffRowContent = tempHolder.affirmationTextView.getText().toString();
                        tempHolder.affirmationTextView.setVisibility(View.GONE);
                        tempHolder.affirmationEditText.setText(oldAffRowContent);
                    } else {
                        tempHolder.editGroup.setVisibility(View.GONE);
                        tempHolder.deleteButton.setVisibility(View.VISIBLE);

                        tempHolder.affirmationTextView.setVisibility(View.VISIBLE);
                        // Whenever the text view is visible in edit mode, it loses 5dp of left
                        // margin, provided some margin is left.
                        ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams) tempHolder.affirmationTextView.getLayoutParams();
                        if (parms.leftMargin > 0) {
                            parms.leftMargin -= TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 5, mContext.getResources().getDisplayMetrics());
                            tempHolder.affirmationTextView.setLayoutParams(parms);
                        }
                    }
                } else {
                    // Tell the listener that this row is no longer editable
                    onItemChangedListener.onItemChangedEditableState(false, tempHolder.affirmationEditText);

                    // Manage NORMAL MODE
                    tempHolder.editGroup.setVisibility(View.GONE);
                    tempHolder.deleteButton.setVisibility(View.GONE);

                    tempHolder.affirmationTextView.setVisibility(View.VISIBLE);
                    // Reading mode adds the 5dp of margin back whenever the current margin is
                    // under 5.
                    ViewGroup.MarginLayoutParams parms = (ViewGroup.MarginLayoutParams) tempHolder.affirmationTextView.getLayoutParams();
                    if (parms.leftMargin < 5) {
                        parms.leftMargin += TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 5, mContext.getResources().getDisplayMetrics());
                        tempHolder.affirmationTextView.setLayoutParams(parms);
                    }
                }

                // Graphic details for every item in the RecyclerView
                if (highlightedRowIndex == position) {
                    tempHolder.affirmationTextView
                            .setBackground(ContextCompat.getDrawable(mContext, R.drawable.sa_list_item_shape_highlighted));
                } else {
                    tempHolder.affirmationTextView
                            .setBackground(ContextCompat.getDrawable(mContext, R.drawable.sa_list_item_shape_white));
                }
            }


        } else {

            // List not loaded yet: show a loading message
            if (holder.getItemViewType() == NORMAL_ITEM) {
                CustomViewHolder tempHolder = ((CustomViewHolder) holder);
                tempHolder.affirmationTextView.setText(mContext.getString(R.string.chlg_toolbar_loading_text));
            }
        }


    }

    /**
     * Worked counts: 5 items in reading mode give 5; 5 items in edit or add mode give 6; 0 items
     * in edit mode give 1; a null list gives 0.
     */
    public int getItemCount() {
        /*
         * In EDIT MODE, the footer must be added to the size of the RecyclerView
         * */

        if (selfAffirmations != null) {
            if (!selfAffirmations.isEmpty() && (isEditMode || isAddMode)) {
                return selfAffirmations.size() + 1;

            } else if (selfAffirmations.isEmpty() && (isEditMode || isAddMode)) {
                return 1;

            } else {
                return selfAffirmations.size();
            }
        } else {
            return 0;
        }

    }

    /**
     * Number of real affirmations, without the footer or input row that getItemCount may add.
     */
    public int getTrueItemCount() {
        if (selfAffirmations != null) {
            return selfAffirmations.size();
        } else {
            return 0;
        }
    }

    private static class AddFooterViewHolder extends RecyclerView.ViewHolder {

        AddFooterViewHolder(@NonNull View itemView, OnAddOrConfirmClickListener listener) {
            super(itemView);

            ImageButton addBtn = itemView.findViewById(R.id.sa_fragment_add_row_btn);

            addBtn.setOnClickListener(v -> listener.onAddClicked());
        }
    }

    private static class InputViewHolder extends RecyclerView.ViewHolder {
        InputViewHolder(@NonNull View itemView, OnAddOrConfirmClickListener listener) {
            super(itemView);

            ImageButton confirmInputBtn = itemView.findViewById(R.id.sa_input_confirm_btn);
            ImageButton cancelInputBtn = itemView.findViewById(R.id.sa_input_cancel_btn);

            confirmInputBtn.setOnClickListener(v -> listener.onInputConfirmed());
            cancelInputBtn.setOnClickListener(v -> listener.onInputCancelled());
        }
    }


    // Class to hold and reuse the list's items
    private static class CustomViewHolder extends RecyclerView.ViewHolder {

        /**
         * Click codes passed to onItemClicked; they are compared only against these constants.
         */
        static final int HIGHLIGHT_KEY = 0;
        static final int EDIT_KEY = 1;
        static final int DELETE_KEY = 2;
        static final int EDIT_CANCEL_KEY = 3;

        LinearLayout parentLayout, editGroup;
        ImageButton deleteButton, confirmEditButton, cancelEditButton;
        TextView affirmationTextView;
        EditText affirmationEditText;

        CustomViewHolder(@NonNull View itemView, OnSAItemClickListener onItemClickListener) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.sa_recyclerView_item_parent_layout);
            editGroup = itemView.findViewById(R.id.sa_edit_group);

            affirmationTextView = itemView.findViewById(R.id.affirmation_textView);
            deleteButton = itemView.findViewById(R.id.sa_delete_btn);

            affirmationEditText = itemView.findViewById(R.id.affirmation_editText);
            confirmEditButton = itemView.findViewById(R.id.sa_confirm_edit_btn);
            cancelEditButton = itemView.findViewById(R.id.sa_cancel_edit_btn);

            /*
             * Assign onClick events
             * */

            parentLayout.setOnClickListener(v -> {
                // The NO_POSITION check drops clicks that arrive while the holder is detached or
                // awaiting a layout update, such as just after a removal.
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(HIGHLIGHT_KEY, getBindingAdapterPosition());
                }
            });

            parentLayout.setOnLongClickListener(v -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(EDIT_KEY, getBindingAdapterPosition());
                }
                // Returning true consumes the long click, so no ordinary click (highlight) fires
                // after an edit request.
                return true;
            });

            deleteButton.setOnClickListener(v -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(DELETE_KEY, getBindingAdapterPosition());
                }
            });

            cancelEditButton.setOnClickListener(v -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(EDIT_CANCEL_KEY, getBindingAdapterPosition());
                }
            });

            confirmEditButton.setOnClickListener(v -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {

                    // Sends the EditText text as it stands, including the empty string, which
                    // onEditConfirmed rejects.
                    onItemClickListener.onEditConfirmed(
                            getBindingAdapterPosition(),
                            affirmationEditText.getText().toString());
                }
            });
        }
    }

    /**
     * Marks the newly highlighted row as read. For example, going from row 2 to row 4 rebinds both
     * rows, and clicking row 4 again clears the highlight.
     */
    private void toggleItemHighlight(int newlyHighlightedRowIndex) {
        /*
         * This method changes the background color of a list's row
         * If it's the same as the currently highlighted row the highlight is toggled off
         * */

        if (newlyHighlightedRowIndex != highlightedRowIndex) {

            int oldHighlightIndex = highlightedRowIndex;

            highlightedRowIndex = newlyHighlightedRowIndex;

            // With no earlier highlight, oldHighlightIndex is -1 here.
            notifyItemChanged(oldHighlightIndex);
            notifyItemChanged(newlyHighlightedRowIndex);

            if (!allEntriesRead) {
                // Reads are keyed by affirmation id rather than position, so deletions and
                // reinsertions do not mix up which items were read.
                comparisonMap.put(selfAffirmations.get(newlyHighlightedRowIndex).getId(), true);
                checkIfAllEntriesRead();
            }

        } else {
            int oldHighlightIndex = highlightedRowIndex;
            highlightedRowIndex = -1;

            notifyItemChanged(oldHighlightIndex);
        }
    }

    /**
     * Called right after a put, so the map is never empty here. The listener fires once, because
     * allEntriesRead then stays true and toggleItemHighlight stops calling this method.
     */
    private void checkIfAllEntriesRead() {
        allEntriesRead = true;

        // Notify the listener once every affirmation has been read at least once
        for (int i = 0; i < comparisonMap.size(); i++) {
            if (!comparisonMap.valueAt(i)) {
                allEntriesRead = false;
                break;
            }
        }

        if (allEntriesRead) {
            onItemChangedListener.onAllEntriesRead();
        }
    }

    /**
     * Keeps at most one row editable. Opening a row rebinds the old one closed and the new one
     * open. Closing ignores newEditableRowIndex and closes whatever row is open.
     */
    private void changeRowEditState(int newEditableRowIndex, boolean add) {
        /*
         * This method changes the layout of a list's row to show the EditText (changes the visibility of the list's items
         * */

        int oldEditableRowIndex = editableRowIndex;

        if (add) {
            editableRowIndex = newEditableRowIndex;

            notifyItemChanged(oldEditableRowIndex);
            notifyItemChanged(newEditableRowIndex);
        } else {
            editableRowIndex = -1;

            notifyItemChanged(oldEditableRowIndex);
        }
    }

    /**
     * Clearing the highlight and rebinding everything adds the footer (count grows by one) and
     * shows delete buttons on every row.
     */
    public void startEditMode() {
        /*
         * The delete and edit commands must be shown
         * */

        highlightedRowIndex = -1;

        isEditMode = true;
        notifyDataSetChanged();
    }

    /**
     * Rebinding the last position changes its view type from ADD_FOOTER_ITEM to INPUT_ITEM, so
     * RecyclerView swaps in an input holder there. The count is unchanged.
     */
    public void endEditAndStartAddMode() {
        /*
         * Closes the editable row and shows the input row at the bottom of the list;
         * */

        int oldEditableRowIndex = editableRowIndex;
        editableRowIndex = -1;

        isAddMode = true;
        notifyItemChanged(oldEditableRowIndex);
        notifyItemChanged(getItemCount() - 1);

    }

    /**
     * Reverse of endEditAndStartAddMode: the last slot turns back into the add footer.
     */
    public void endAddAndRestartEditMode() {
        /*
         * Closes the input row and shows the add footer again;
         * */

        int oldEditableRowIndex = editableRowIndex;
        editableRowIndex = -1;

        isAddMode = false;
        notifyItemChanged(oldEditableRowIndex);
        notifyItemChanged(getItemCount() - 1);

    }

    /**
     * Leaves both modes and rebinds everything, so the extra slot disappears and rows return to
     * reading layout.
     */
    public void endAllModes() {
        isEditMode = false;
        editableRowIndex = -1;
        isAddMode = false;

        notifyDataSetChanged();
    }

    public boolean isEditOrAddMode() {
        return isEditMode || isAddMode;
    }

    public boolean isListEmpty() {
        return isListEmpty;
    }

    public void setIsListEmpty(boolean isListEmpty) {
        this.isListEmpty = isListEmpty;
    }

    /**
     * Removes the item from the list only; the database delete waits until the snackbar is
     * dismissed without undo. For example, a 35-character text is cut to its first 20 characters
     * for the message.
     */
    private void deleteSATemp(int position) {
        /*
         * This method removes a single item from the list
         * Then it calls createUndoSnackbar, which allows the user to undo the operation
         * When deleted, the method requests to the calling Activity to delete the item from the db
         * */

        // Remove SA from the in-use list
        SelfAffirmation saToDelete = selfAffirmations.get(position);
        String pieceOfSAContent = saToDelete.getContent();

        if (pieceOfSAContent.length() > 20) {
            pieceOfSAContent = pieceOfSAContent.substring(0, 20);
        }

        selfAffirmations.remove(position);
        notifyItemRemoved(position);
        // A row open for editing below the deleted one moves up with it
        if (position < editableRowIndex) {
            // Keeps the open row pointing at the same item. Deleting row 1 while row 3 is open
            // moves the open row to 2.
            editableRowIndex--;
        }

        createUndoSnackbar(saToDelete, position, pieceOfSAContent);
    }

    /**
     * The context must be an Activity whose layout holds sa_fragment_parent_layout, otherwise the
     * cast or lookup fails.
     */
    private void createUndoSnackbar(SelfAffirmation saToDelete, int position, String pieceOfSAContent) {
        /*
         * Creates the snackbar that lets the user cancel the deletion
         * */

        if (mSnackbar != null) {
            // Dismissing an earlier snackbar fires its onDismissed with a non-action event, which
            // commits that earlier deletion before the new one starts.
            mSnackbar.dismiss();
        }

        // The snackbar stays visible for 5000 milliseconds.
        mSnackbar = Snackbar.make(((Activity) mContext).findViewById(R.id.sa_fragment_parent_layout),
                mContext.getString(R.string.snackbarItemDeletedPlaceholder, pieceOfSAContent),
                5000);

        mSnackbar.setAction(R.string.snackbarUndoText, v -> {
            // Put the item back in its place
            selfAffirmations.add(position, saToDelete);
            notifyItemInserted(position);
            // Mirrors the shift in deleteSATemp. Reinserting at 1 while row 2 is open moves the
            // open row to 3.
            if (position <= editableRowIndex) {
                editableRowIndex++;
            }
        });

        mSnackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                // Any dismissal other than pressing undo (timeout, swipe, replacement by a newer
                // snackbar) makes the deletion final.
                if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                    onItemChangedListener.onItemDeleted(saToDelete);
                    // A deleted affirmation no longer has to be read
                    comparisonMap.delete(saToDelete.getId());
                    mSnackbar = null;
                }
            }

        });

        mSnackbar.show();
    }

    @Override
    public void onItemClicked(int clickCode, int clickedItemIndex) {
        // Each action is gated by mode. Highlighting works only in reading mode, opening a row for
        // editing only in plain edit mode, and delete and cancel in edit mode with or without add.
        switch (clickCode) {
            case CustomViewHolder.HIGHLIGHT_KEY:

                if (!isEditMode && !isAddMode) {
                    toggleItemHighlight(clickedItemIndex);
                }
                break;
            case CustomViewHolder.EDIT_KEY:

                if (isEditMode && !isAddMode) {
                    changeRowEditState(clickedItemIndex, true);
                }
                break;
            case CustomViewHolder.DELETE_KEY:

                if (isEditMode) {
                    deleteSATemp(clickedItemIndex);
                }
                break;
            case CustomViewHolder.EDIT_CANCEL_KEY:

                if (isEditMode) {
                    changeRowEditState(clickedItemIndex, false);
                }
                break;
        }
    }

    /**
     * The parameter hides the editableRowIndex field; it is the position of the row whose confirm
     * button was pressed.
     */
    @Override
    public void onEditConfirmed(int editableRowIndex, String modifiedContent) {
        /*
         * Called by CustomViewHolder when the user want to confirm;
         * Save the changes on the recyclerView and notify the calling Activity;
         * */

        if (isEditMode && !modifiedContent.isEmpty()) {

            // Notify the activity holding the list to modify it in the database
            int internalDbID = selfAffirmations.get(editableRowIndex).getId();
            // Only the database id and new text go out; the local list entry is not changed here,
            // so the closed row rebinds with whatever selfAffirmations holds.
            onItemChangedListener.onItemContentChanged(internalDbID, modifiedContent);

            // Reset this UI
            changeRowEditState(editableRowIndex, false);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.sa_input_toast_warning_empty_string), Toast.LENGTH_SHORT).show();
        }
    }


    /*
     * Interface used to send item related data back to the fragment holding the recycler view
     * */

    public interface OnItemChangedListener {
        /**
         * Receives an affirmation only after its undo snackbar has been dismissed without undo.
         */
        void onItemDeleted(SelfAffirmation item);

        void onItemContentChanged(int itemID, String newContent);

        void onItemChangedEditableState(boolean editable, EditText saItemContentEditText);

        void onAllEntriesRead();
    }

}
