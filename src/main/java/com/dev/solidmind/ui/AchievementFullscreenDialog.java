package com.dev.solidmind.ui;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dev.solidmind.R;
import com.dev.solidmind.databinding.FragmentAchievementDialogBinding;
import com.dev.solidmind.db.firebase.model.Achievement;
import com.dev.solidmind.utility.GlobalUtilities;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Full-screen grid of all achievements, three per row; achievements not yet acquired are greyed
 * out. setAchievementData() must be called before the view is created, since the data lives only
 * in fields; without it the dialog closes.
 */
public class AchievementFullscreenDialog extends DialogFragment {

    private Context mContext;

    private FragmentAchievementDialogBinding binding;

    /* ----- Data shown in the dialog, set via setAchievementData() ----- */

    private LinkedHashMap<String, Achievement> achievements;
    private List<String> acquiredAchievements;

    /* ------------------------------------------------------------------ */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialogTheme);
    }

    /**
     * Inflates the layout that is shown in the dialog and fills it with the achievements.
     *
     * @return The view that is displayed in the dialog
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAchievementDialogBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Relies on mContext, which onAttach sets before onCreateView runs. A dialog the system
        // rebuilds (rotation, process restart) has lost its data, so it is closed instead.
        if (achievements != null) {
            initContent();
        } else {
            dismiss();
        }

        binding.achvDialogCloseButton.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * Both collections are kept by reference, not copied. acquiredAchievements must be non-null.
     */
    protected void setAchievementData(LinkedHashMap<String, Achievement> achievements, List<String> acquiredAchievements) {
        this.achievements = achievements;
        this.acquiredAchievements = acquiredAchievements;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mContext = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        binding = null;
    }

    /**
     * Fills rows of three columns in map order. Example: 7 achievements give rows of 3, 3 and 1.
     * Because every column has weight 1, the single item in the last row spreads over the full
     * width.
     */
    private void initContent() {
        // Define a layout params used to set margins for the following created row layouts
        LinearLayout.LayoutParams sectionLPs = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        int margin = GlobalUtilities.convertDpToPx(24, mContext.getResources());
        // This one params object is shared by every row, so changing it later would affect all
        // rows.
        sectionLPs.setMargins(margin,margin,margin,margin);

        /* ----- Prepare content ----- */

        LinearLayout rowLayout;

        // Add 1st layout (row)
        LinearLayout horizontalLayout = new LinearLayout(mContext);
        binding.achvDialogMainContainer.addView(horizontalLayout, sectionLPs);
        // The index is looked up rather than assumed to be 0, because the container may hold other
        // children first. New rows are always appended, so the next row sits at index + 1.
        int horizontalLayoutIndex = binding.achvDialogMainContainer.indexOfChild(horizontalLayout);

        for(Map.Entry<String, Achievement> singleAchievement: this.achievements.entrySet()) {

            ViewGroup currentLayout = (ViewGroup) binding.achvDialogMainContainer.getChildAt(horizontalLayoutIndex);

            // When the current layout (row) still has less than 3 child elements (columns),
            // it is used for this achievement
            if(currentLayout.getChildCount() < 3) {
                rowLayout = (LinearLayout) currentLayout;

            // Otherwise, if the current layout (row) already has 3 child elements (columns),
            // a new layout (row) is created and used, and the row index is increased, so that
            // the new layout is used in the next iteration
            } else {
                horizontalLayout = new LinearLayout(mContext);
                binding.achvDialogMainContainer.addView(horizontalLayout, sectionLPs);
                rowLayout = horizontalLayout;

                // Update index -> this layout will be the layout used for the next achievement(s)
                horizontalLayoutIndex++;
            }

            // Width 0 with weight 1 gives all columns in a row equal width.
            LinearLayout.LayoutParams LPs = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            LPs.weight = 1;

            // if this layout (child/column) can be expected to not be the last (right) element of
            // this layout (row), then assign a right margin
            if(rowLayout.getChildCount() < 2) {
                int marginRight = GlobalUtilities.convertDpToPx(16, getResources());
                LPs.rightMargin = marginRight;
            }

            LinearLayout achvLayout = new LinearLayout(mContext);
            achvLayout.setOrientation(LinearLayout.VERTICAL);
            achvLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            achvLayout.setLayoutParams(LPs);

            Achievement achievement = singleAchievement.getValue();

            boolean isAcquired = acquiredAchievements.contains(singleAchievement.getKey());

            ImageView trophyImageView = createImageViewFor(achievement, isAcquired);
            achvLayout.addView(trophyImageView);

            TextView trophyTextView = createTextViewFor(achievement, isAcquired);
            achvLayout.addView(trophyTextView);

            achvLayout.setOnClickListener(view -> openExtraInfoDialog(achievement.getTitle(), achievement.getConditionText()));

            rowLayout.addView(achvLayout);

        }
    }

    /**
     * 48-unit square icon. Glide.with(this) ties the load to this fragment's lifecycle.
     * RoundedCorners takes its radius in pixels.
     */
    private ImageView createImageViewFor(Achievement achievement, boolean isAcquired) {
        // set layout params
        int imageSize = GlobalUtilities.convertDpToPx(48, getResources());

        LinearLayout.LayoutParams imageViewLPs = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageViewLPs.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView trophyImageView = new ImageView(mContext);
        trophyImageView.setLayoutParams(imageViewLPs);
        trophyImageView.setContentDescription(getString(R.string.achv_dialog_icon_content_description));

        // Load image into object
        String trophyImageURL = achievement.getImageURL();

        Glide.with(this)
                .load(trophyImageURL)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                .into(trophyImageView);

        // The filter stays on the view and also applies to the image Glide delivers later.
        // Saturation 0 makes it greyscale.
        if(!isAcquired) {
            // set/apply greyscale
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            trophyImageView.setColorFilter(filter);
        }

        return trophyImageView;
    }

    private TextView createTextViewFor(Achievement achievement, boolean isAcquired) {
        // set layout params -> This time only top margin
        LinearLayout.LayoutParams textViewLPs = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        int marginTop = GlobalUtilities.convertDpToPx(8, getResources());
        textViewLPs.topMargin = marginTop;

        TextView trophyTextView = new TextView(mContext);
        trophyTextView.setText(achievement.getTitle());

        if(isAcquired) {
            trophyTextView.setTextColor(ContextCompat.getColor(mContext, R.color.lightGray));
        } else {
            trophyTextView.setTextColor(ContextCompat.getColor(mContext, R.color.hintText));
        }

        // The single-argument setTextSize uses sp.
        trophyTextView.setTextSize(16);
        trophyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        trophyTextView.setLayoutParams(textViewLPs);

        return trophyTextView;
    }

    /**
     * With a null listener, the button simply dismisses the dialog.
     */
    private void openExtraInfoDialog(String title, String conditionText) {
        new AlertDialog.Builder(mContext, R.style.UsageHintDialogTheme)
                .setTitle(title)
                .setMessage(conditionText)
                .setNegativeButton(getString(R.string.achv_dialog_extra_info_dialog_ok_btn_txt), null)
                .show();
    }

}
