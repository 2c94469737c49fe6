/*
 * Shows a list of suggestions taken either from a local list or from an online list.
 * calledFromOnlineDB picks the source, and once setOnlineSuggestions has run it stays set.
 * Pressing a row's add button opens that row's add mode: an input field over a hint copy of the
 * suggestion, a CustomWatcher on the input, and the keyboard. At most one row is in add mode. When
 * the typed length reaches the suggestion's length, the watcher closes add mode, marks the row as
 * written, appends the suggestion to itemsToAdd or onlineItemsToAdd, and notifies
 * OnSuggestionWrittenListener. onBindViewHolder rebuilds the written look from those lists.
 */
package com.dev.solidmind.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.solidmind.R;
import com.dev.solidmind.db.entity.Suggestion;
import com.dev.solidmind.db.firebase.model.OnlineSuggestion;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter_SU extends RecyclerView.Adapter<RecyclerViewAdapter_SU.CustomViewHolder> {

    private List<Suggestion> suggestions;
    private List<OnlineSuggestion> onlineSuggestions;
    /**
     * Suggestions the user has completed, one list per source. The getters hand out these same
     * lists.
     */
    private ArrayList<Suggestion> itemsToAdd = new ArrayList<>();
    private ArrayList<OnlineSuggestion> onlineItemsToAdd = new ArrayList<>();
    private Context mContext;
    private OnSuggestionWrittenListener mCallbackListener;
    /**
     * Loaded once in the constructor and swapped onto add_and_cancel_button by toggleAddMode.
     */
    private final Drawable ic_close_black;
    private final Drawable ic_plus_black;
    /**
     * One row at a time is in add mode: while the flag is set, addModeHolder is that row, and a
     * button press on any other row closes it before that row opens.
     */
    private boolean isAddMode = false;
    private CustomViewHolder addModeHolder;

    /**
     * Decides which list every other method reads; nothing sets it back to false.
     */
    private boolean calledFromOnlineDB;

    private static final int NORMAL_ITEM = 0;
    private static final int PREMIUM_ITEM = 1;

    public RecyclerViewAdapter_SU(Context context, OnSuggestionWrittenListener mCallbackListener) {
        this.mContext = context;
        this.mCallbackListener = mCallbackListener;
        ic_close_black = ContextCompat.getDrawable(context, R.drawable.ic_close_black_24dp);
        ic_plus_black = ContextCompat.getDrawable(context, R.drawable.ic_add_black_24dp);
    }

    public void setSuggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    public void setOnlineSuggestions(List<OnlineSuggestion> onlineSuggestions) {
        this.onlineSuggestions = onlineSuggestions;
        calledFromOnlineDB = true;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;

        if (viewType == PREMIUM_ITEM) {
            // Inflate view of a premium item of the list
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_su_premium_item, parent, false);

        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_su_item, parent, false);

        }

        return new CustomViewHolder(v);
    }


    @Override
    public int getItemViewType(int position) {

        // Only called for positions below getItemCount, which is 0 while the active list is null.
        if (!calledFromOnlineDB) {
            if (suggestions.get(position).isPremium()) {
                return PREMIUM_ITEM;
            } else {
                return NORMAL_ITEM;
            }
        } else {
            if (onlineSuggestions.get(position).getIsPremium()) {
                return PREMIUM_ITEM;
            } else {
                return NORMAL_ITEM;
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {

        // A recycled holder may still be in add mode or show another item as written
        if (holder.activeWatcher != null) {
            // Only the row currently in add mode holds a watcher, so this closes add mode before
            // the holder is reused for another position.
            toggleAddMode(holder, null);
        }
        boolean written = false;

        if (!calledFromOnlineDB) {

            if (suggestions != null) {

                String suggestion = suggestions.get(position).getContent();
                holder.suggestion_textView.setText(suggestion);
                holder.suggestion_add_hintEditText.setText(suggestion);

                // The listener is replaced on every bind, so the watcher it creates carries this
                // bind's position.
                holder.add_and_cancel_button.setOnClickListener(v -> {
                    toggleAddMode(holder, new CustomWatcher(position, holder));
                });
                for (Suggestion item : itemsToAdd) {
                    // A row counts as written if any queued suggestion shares its id. For example,
                    // with id 7 queued, the row for suggestion 7 shows the checkmark and no add
                    // button. Local ids are compared with ==, online ids with equals.
                    written |= item.getId() == suggestions.get(position).getId();
                }

            } else {
                // Covers a null list
                holder.suggestion_textView.setText("");
                holder.suggestion_add_hintEditText.setText("");
            }
        } else {
            if (onlineSuggestions != null) {

                String suggestion = onlineSuggestions.get(position).getContent();
                holder.suggestion_textView.setText(suggestion);
                holder.suggestion_add_hintEditText.setText(suggestion);

                holder.add_and_cancel_button.setOnClickListener(v -> {
                    toggleAddMode(holder, new CustomWatcher(position, holder));
                });
                for (OnlineSuggestion item : onlineItemsToAdd) {
                    written |= item.getId().equals(onlineSuggestions.get(position).getId());
                }

            } else {
                // Covers a null list
                holder.suggestion_textView.setText("");
                holder.suggestion_add_hintEditText.setText("");
            }

        }
        // Applied on every bind, because recycled holders may still show the previous row's
        // written state.
        holder.add_and_cancel_button.setVisibility(written ? View.GONE : View.VISIBLE);
        holder.confirmation_checkmark_view.setVisibility(written ? View.VISIBLE : View.GONE);
        holder.suggestion_textView.setTextColor(ContextCompat.getColor(mContext,
                written ? R.color.hintTextLight : android.R.color.white));
    }

    @Override
    public int getItemCount() {
        if (!calledFromOnlineDB) {
            if (suggestions != null) {
                return suggestions.size();
            } else {
                return 0;
            }
        } else {
            if (onlineSuggestions != null) {
                return onlineSuggestions.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Passing the current add-mode holder closes it. Passing any other holder first closes the
     * open row through the recursive call, then opens the new one. The watcher argument is used
     * only when opening.
     */
    private void toggleAddMode(CustomViewHolder holder, TextWatcher mWatcher) {

        // Close the row still in add mode before another row opens
        if (isAddMode && addModeHolder != holder) {
            // After this call isAddMode is false, so control falls into the opening branch for the
            // new holder.
            toggleAddMode(addModeHolder, null);
        }

        if (!isAddMode) {
            holder.add_and_cancel_button.setImageDrawable(ic_close_black);
            DrawableCompat.setTint(holder.add_and_cancel_button.getDrawable(),
                    ContextCompat.getColor(mContext, android.R.color.white));

            holder.suggestion_add_editText.setVisibility(View.VISIBLE);
            holder.suggestion_add_hintEditText.setVisibility(View.VISIBLE);
            holder.suggestion_textView.setVisibility(View.GONE);

            // Keep the added watcher so that it can be removed again
            holder.activeWatcher = mWatcher;
            holder.suggestion_add_editText.addTextChangedListener(mWatcher);

            holder.suggestion_add_editText.requestFocus();
            showKeyboard();

            // addModeHolder is not cleared on close; isAddMode alone tells whether it is still
            // open.
            addModeHolder = holder;
            isAddMode = true;
        } else {
            holder.add_and_cancel_button.setImageDrawable(ic_plus_black);
            DrawableCompat.setTint(holder.add_and_cancel_button.getDrawable(),
                    ContextCompat.getColor(mContext, R.color.confirmationGreen));

            holder.suggestion_textView.setVisibility(View.VISIBLE);
            holder.suggestion_add_editText.setVisibility(View.GONE);
            holder.suggestion_add_hintEditText.setVisibility(View.GONE);



            // Removing the watcher ends its callbacks, so a finished row cannot append its
            // suggestion twice.
            holder.suggestion_add_editText.removeTextChangedListener(holder.activeWatcher);
            holder.activeWatcher = null;

            hideKeyboard(holder.suggestion_add_editText);

            isAddMode = false;
        }

    }

    static class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView suggestion_textView, confirmation_checkmark_view;
        EditText suggestion_add_editText, suggestion_add_hintEditText;
        ImageButton add_and_cancel_button;
        /**
         * Non-null only while this holder is the open add-mode row.
         */
        TextWatcher activeWatcher;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            suggestion_textView = itemView.findViewById(R.id.sa_suggestion_text);

            suggestion_add_editText = itemView.findViewById(R.id.sa_suggestion_input_edittext);
            suggestion_add_hintEditText = itemView.findViewById(R.id.sa_suggestion_input_hinttext);
            add_and_cancel_button = itemView.findViewById(R.id.sa_input_confirm_or_cancel_btn);
            confirmation_checkmark_view = itemView.findViewById(R.id.confirmation_checkmark_view);
        }
    }

    public List<Suggestion> getItemsToAdd() {
        return itemsToAdd;
    }

    /**
     * Returns the live list, so the caller sees later additions and its changes reach the adapter.
     */
    public ArrayList<OnlineSuggestion> getOnlineItemsToAdd() {
        return onlineItemsToAdd;
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard of the view's window, also when it is already hidden or was forced
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED is passed to toggleSoftInput, which toggles the keyboard rather than setting
        // a fixed state.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public interface OnSuggestionWrittenListener {
        void onSuggestionWritten();
    }

    /**
     * Bound to one position and holder when the add button is pressed. It relies on the holder
     * still showing that position while add mode is open, which onBindViewHolder keeps true by
     * closing add mode before reuse.
     */
    class CustomWatcher implements TextWatcher {

        int position;
        CustomViewHolder holder;

        CustomWatcher(int position, CustomViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only lengths are compared: for a 7-character suggestion, any 7 typed characters
            // finish the row.
            if (s.length() == holder.suggestion_textView.getText().length()) {

                holder.suggestion_add_editText.setVisibility(View.GONE);
                holder.suggestion_add_hintEditText.setVisibility(View.GONE);
                holder.suggestion_textView.setVisibility(View.VISIBLE);

                hideKeyboard(holder.suggestion_add_editText);
                // Leave add mode: the watcher is removed, so another row can open
                toggleAddMode(holder, null);

                holder.add_and_cancel_button.setVisibility(View.GONE);
                holder.confirmation_checkmark_view.setVisibility(View.VISIBLE);
                holder.suggestion_textView.setTextColor(ContextCompat.getColor(mContext, R.color.hintTextLight));

                // Tint the top compound drawable
                DrawableCompat.setTint(holder.confirmation_checkmark_view.getCompoundDrawables()[1],
                        ContextCompat.getColor(mContext, R.color.confirmationGreen));

                // The suggestion is appended once, as the watcher is gone, taken from the list the
                // adapter currently reads.
                if (!calledFromOnlineDB) {
                    itemsToAdd.add(suggestions.get(position));
                } else {
                    onlineItemsToAdd.add(onlineSuggestions.get(position));
                }

                // Fires once per completed row; the caller reads the queued items through
                // getItemsToAdd or getOnlineItemsToAdd.
                mCallbackListener.onSuggestionWritten();
            }
        }
    }

}
