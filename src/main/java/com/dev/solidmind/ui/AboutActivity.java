/*
 * Shows the app's version name and opens an email app, a web link or an acknowledgements dialog.
 * The public methods take the clicked View, the signature used for click handlers. Each intent
 * starts only if some installed activity can handle it.
 */
package com.dev.solidmind.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dev.solidmind.BuildConfig;
import com.dev.solidmind.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView version = findViewById(R.id.about_version_content);

        version.setText(BuildConfig.VERSION_NAME);
    }

    public void triggerEmailChooser(View contactLayout) {
        // This natively opens a chooser for email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ getString(R.string.about_contact_content) });
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.about_contact_email_subject));

        // If no app can handle the intent, nothing happens and no error is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void triggerWebChooserForWebLink(View webLink) {
        // The link to open is chosen by the tag of the clicked view
        String websiteLink;

        // The clicked view's tag is compared with string resources to choose the link. An
        // unmatched tag leaves the link empty.
        if(webLink.getTag().toString().equals(getString(R.string.about_web_chooser_tag_website))) {
            websiteLink = getString(R.string.about_website_content);
        } else if(webLink.getTag().toString().equals(getString(R.string.about_web_chooser_tag_privacy))) {
            websiteLink = getString(R.string.about_privacy_content);
        } else if(webLink.getTag().toString().equals(getString(R.string.about_web_chooser_tag_terms))) {
            websiteLink = getString(R.string.about_terms_content);
        } else {
            websiteLink = "";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteLink));

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void openAcknowledgementsDialog(View acknowledgementsElement) {
        // ACKNOWLEDGMENTS DIALOG //
        AlertDialog.Builder builder = new AlertDialog.Builder(AboutActivity.this, R.style.UsageHintDialogTheme);

        LayoutInflater inflater = getLayoutInflater();
        // The container is passed only to supply layout parameters. With attachToRoot false, the
        // dialog attaches the view instead.
        View dialogLayout = inflater.inflate(R.layout.fragment_source_dialog, findViewById(R.id.about_page_main_container), false);

        builder.setView(dialogLayout);
        builder.setTitle(getString(R.string.about_acknowledgements_dialog_title));

        builder.setNegativeButton("Close", (dialog, which) -> {
            dialog.dismiss();
        });

        TextView sourcesTextView = dialogLayout.findViewById(R.id.sources_textview);
        sourcesTextView.setTextColor(getResources().getColor(R.color.lightGray));
        sourcesTextView.setText(parseTextData(getString(R.string.about_acknowledgements_dialog_content)));

        AlertDialog dialog = builder.create();

        // animation
        Window dialogWindow = dialog.getWindow();

        if(dialogWindow != null) {
            WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
            // The animation style goes into the window attributes before show(), so it applies
            // when the dialog first appears.
            wlp.windowAnimations = R.style.SourceDialogAnimation;
            dialog.show();

            // set the dimensions again after showing the dialog
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private String parseTextData(String text) {
        // replaceAll treats its arguments as a regex and a replacement template. A '$' or '\' in
        // the replacement strings would be interpreted rather than inserted literally.
        return text.replaceAll("<hint>", getString(R.string.replacement_for_hint_tag_start))
                .replaceAll("</hint>", getString(R.string.replacement_for_hint_tag_end));
    }
}
