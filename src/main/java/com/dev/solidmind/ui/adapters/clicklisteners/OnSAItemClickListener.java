package com.dev.solidmind.ui.adapters.clicklisteners;

/**
 * Callbacks for taps on SA list items and for confirmed edits, both identified by position.
 */
public interface OnSAItemClickListener {

    /**
     * Called when the user confirms an edit of the item at the given position.
     */
    void onEditConfirmed(int position, String changedText);

    /**
     * Called when the user taps the item.
     * @param fieldKey key to determine which part of the item has been tapped
     */
    void onItemClicked(int fieldKey, int position);


}
