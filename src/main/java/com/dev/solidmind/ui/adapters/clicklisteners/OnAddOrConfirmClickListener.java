package com.dev.solidmind.ui.adapters.clicklisteners;

/**
 * Callbacks for an add button and for the confirm and cancel buttons of an input.
 */
public interface OnAddOrConfirmClickListener {
    /**
     * Called when the add button in the viewholder is clicked.
     */
    void onAddClicked();

    /**
     * Called when the user taps the confirm button.
     */
    void onInputConfirmed();

    /**
     * Called when the user taps the cancel button.
     */
    void onInputCancelled();
}
