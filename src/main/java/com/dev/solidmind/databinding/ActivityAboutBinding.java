/*
 * Holds typed references to the views of the about screen's layout so callers can reach them
 * without repeated lookups. A caller gets an instance in one of two ways: inflate builds
 * R.layout.activity_about and hands its root to bind, or the caller calls bind directly on a root
 * that is already inflated. bind looks up each view under the root in a fixed order and only
 * constructs the object once all of them were found. Otherwise it throws with the resource name of
 * the first one missing. Every field is final, so the references stay fixed for the life of the
 * object.
 */
package com.dev.solidmind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dev.solidmind.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The private constructor
 * forces creation through inflate or bind, which are the only paths that check each reference for
 * null.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout; the same object is also exposed publicly as
   * aboutPageMainContainer.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutAcknowledgementContent;

  @NonNull
  public final ImageView aboutAcknowledgementIcon;

  @NonNull
  public final TextView aboutAcknowledgementName;

  @NonNull
  public final ConstraintLayout aboutContactContainer;

  @NonNull
  public final TextView aboutContactContent;

  @NonNull
  public final ImageView aboutContactIcon;

  @NonNull
  public final TextView aboutContactName;

  /**
   * The six divider fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View aboutDivider1;

  @NonNull
  public final View aboutDivider2;

  @NonNull
  public final View aboutDivider3;

  @NonNull
  public final View aboutDivider4;

  @NonNull
  public final View aboutDivider5;

  @NonNull
  public final View aboutDivider6;

  @NonNull
  public final ImageView aboutImageViewLogo;

  @NonNull
  public final TextView aboutMainTextView;

  /**
   * Not looked up by id: bind assigns the root itself here, cast to ScrollView, so this field and
   * getRoot() refer to the same view.
   */
  @NonNull
  public final ScrollView aboutPageMainContainer;

  @NonNull
  public final ConstraintLayout aboutPrivacyContainer;

  @NonNull
  public final TextView aboutPrivacyContent;

  @NonNull
  public final ImageView aboutPrivacyIcon;

  @NonNull
  public final TextView aboutPrivacyName;

  @NonNull
  public final ConstraintLayout aboutTermsContainer;

  @NonNull
  public final TextView aboutTermsContent;

  @NonNull
  public final ImageView aboutTermsIcon;

  @NonNull
  public final TextView aboutTermsName;

  @NonNull
  public final ConstraintLayout aboutVersionContainer;

  @NonNull
  public final TextView aboutVersionContent;

  @NonNull
  public final ImageView aboutVersionIcon;

  @NonNull
  public final TextView aboutVersionName;

  @NonNull
  public final ConstraintLayout aboutWebsiteContainer;

  @NonNull
  public final TextView aboutWebsiteContent;

  @NonNull
  public final ImageView aboutWebsiteIcon;

  @NonNull
  public final TextView aboutWebsiteName;

  /**
   * Only bind calls this, after every argument has passed its null check; the constructor itself
   * does no checking.
   */
  private ActivityAboutBinding(@NonNull ScrollView rootView,
      @NonNull TextView aboutAcknowledgementContent, @NonNull ImageView aboutAcknowledgementIcon,
      @NonNull TextView aboutAcknowledgementName,
      @NonNull ConstraintLayout aboutContactContainer, @NonNull TextView aboutContactContent,
      @NonNull ImageView aboutContactIcon, @NonNull TextView aboutContactName,
      @NonNull View aboutDivider1, @NonNull View aboutDivider2, @NonNull View aboutDivider3,
      @NonNull View aboutDivider4, @NonNull View aboutDivider5, @NonNull View aboutDivider6,
      @NonNull ImageView aboutImageViewLogo, @NonNull TextView aboutMainTextView,
      @NonNull ScrollView aboutPageMainContainer,
      @NonNull ConstraintLayout aboutPrivacyContainer, @NonNull TextView aboutPrivacyContent,
      @NonNull ImageView aboutPrivacyIcon, @NonNull TextView aboutPrivacyName,
      @NonNull ConstraintLayout aboutTermsContainer, @NonNull TextView aboutTermsContent,
      @NonNull ImageView aboutTermsIcon, @NonNull TextView aboutTermsName,
      @NonNull ConstraintLayout aboutVersionContainer, @NonNull TextView aboutVersionContent,
      @NonNull ImageView aboutVersionIcon, @NonNull TextView aboutVersionName,
      @NonNull ConstraintLayout aboutWebsiteContainer, @NonNull TextView aboutWebsiteContent,
      @NonNull ImageView aboutWebsiteIcon, @NonNull TextView aboutWebsiteName) {
    this.rootView = rootView;
    this.aboutAcknowledgementContent = aboutAcknowledgementContent;
    this.aboutAcknowledgementIcon = aboutAcknowledgementIcon;
    this.aboutAcknowledgementName = aboutAcknowledgementName;
    this.aboutContactContainer = aboutContactContainer;
    this.aboutContactContent = aboutContactContent;
    this.aboutContactIcon = aboutContactIcon;
    this.aboutContactName = aboutContactName;
    this.aboutDivider1 = aboutDivider1;
    this.aboutDivider2 = aboutDivider2;
    this.aboutDivider3 = aboutDivider3;
    this.aboutDivider4 = aboutDivider4;
    this.aboutDivider5 = aboutDivider5;
    this.aboutDivider6 = aboutDivider6;
    this.aboutImageViewLogo = aboutImageViewLogo;
    this.aboutMainTextView = aboutMainTextView;
    this.aboutPageMainContainer = aboutPageMainContainer;
    this.aboutPrivacyContainer = aboutPrivacyContainer;
    this.aboutPrivacyContent = aboutPrivacyContent;
    this.aboutPrivacyIcon = aboutPrivacyIcon;
    this.aboutPrivacyName = aboutPrivacyName;
    this.aboutTermsContainer = aboutTermsContainer;
    this.aboutTermsContent = aboutTermsContent;
    this.aboutTermsIcon = aboutTermsIcon;
    this.aboutTermsName = aboutTermsName;
    this.aboutVersionContainer = aboutVersionContainer;
    this.aboutVersionContent = aboutVersionContent;
    this.aboutVersionIcon = aboutVersionIcon;
    this.aboutVersionName = aboutVersionName;
    this.aboutWebsiteContainer = aboutWebsiteContainer;
    this.aboutWebsiteContent = aboutWebsiteContent;
    this.aboutWebsiteIcon = aboutWebsiteIcon;
    this.aboutWebsiteName = aboutWebsiteName;
  }

  /**
   * Returns the root narrowed to ScrollView, a covariant override of the View return type in
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload for when there is no parent: it delegates with a null parent and no attaching, so
   * LayoutInflater builds no parent-specific layout params for the root.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the returned
    // view is the layout root and not parent; parent is still passed so the root's layout params
    // are made for that parent's type.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, including one inflated elsewhere; the root must be
   * a ScrollView, or the cast further down throws ClassCastException once the lookups before it
   * succeed.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set
    int id;
    // A labeled block serves as a forward jump: each successful lookup falls through, and a break
    // skips straight to the error path with id still holding the failed id. Because lookups run in
    // this fixed order, only the first missing view is reported. For example, a layout lacking
    // both about_contact_icon and about_divider3 reports about_contact_icon.
    missingId: {
      id = R.id.about_acknowledgement_content;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // id. Assigning the generic result to TextView inserts a cast, so a view of another class
      // with this id fails with ClassCastException instead of the missing-id error.
      TextView aboutAcknowledgementContent = rootView.findViewById(id);
      if (aboutAcknowledgementContent == null) {
        break missingId;
      }

      id = R.id.about_acknowledgement_icon;
      ImageView aboutAcknowledgementIcon = rootView.findViewById(id);
      if (aboutAcknowledgementIcon == null) {
        break missingId;
      }

      id = R.id.about_acknowledgement_name;
      TextView aboutAcknowledgementName = rootView.findViewById(id);
      if (aboutAcknowledgementName == null) {
        break missingId;
      }

      id = R.id.about_contact_container;
      ConstraintLayout aboutContactContainer = rootView.findViewById(id);
      if (aboutContactContainer == null) {
        break missingId;
      }

      id = R.id.about_contact_content;
      TextView aboutContactContent = rootView.findViewById(id);
      if (aboutContactContent == null) {
        break missingId;
      }

      id = R.id.about_contact_icon;
      ImageView aboutContactIcon = rootView.findViewById(id);
      if (aboutContactIcon == null) {
        break missingId;
      }

      id = R.id.about_contact_name;
      TextView aboutContactName = rootView.findViewById(id);
      if (aboutContactName == null) {
        break missingId;
      }

      id = R.id.about_divider1;
      View aboutDivider1 = rootView.findViewById(id);
      if (aboutDivider1 == null) {
        break missingId;
      }

      id = R.id.about_divider2;
      View aboutDivider2 = rootView.findViewById(id);
      if (aboutDivider2 == null) {
        break missingId;
      }

      id = R.id.about_divider3;
      View aboutDivider3 = rootView.findViewById(id);
      if (aboutDivider3 == null) {
        break missingId;
      }

      id = R.id.about_divider4;
      View aboutDivider4 = rootView.findViewById(id);
      if (aboutDivider4 == null) {
        break missingId;
      }

      id = R.id.about_divider5;
      View aboutDivider5 = rootView.findViewById(id);
      if (aboutDivider5 == null) {
        break missingId;
      }

      id = R.id.about_divider6;
      View aboutDivider6 = rootView.findViewById(id);
      if (aboutDivider6 == null) {
        break missingId;
      }

      id = R.id.about_imageView_logo;
      ImageView aboutImageViewLogo = rootView.findViewById(id);
      if (aboutImageViewLogo == null) {
        break missingId;
      }

      id = R.id.about_main_textView;
      TextView aboutMainTextView = rootView.findViewById(id);
      if (aboutMainTextView == null) {
        break missingId;
      }

      // The root is cast directly and not searched for by id, so this step can never break out of
      // the block.
      ScrollView aboutPageMainContainer = (ScrollView) rootView;

      id = R.id.about_privacy_container;
      ConstraintLayout aboutPrivacyContainer = rootView.findViewById(id);
      if (aboutPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.about_privacy_content;
      TextView aboutPrivacyContent = rootView.findViewById(id);
      if (aboutPrivacyContent == null) {
        break missingId;
      }

      id = R.id.about_privacy_icon;
      ImageView aboutPrivacyIcon = rootView.findViewById(id);
      if (aboutPrivacyIcon == null) {
        break missingId;
      }

      id = R.id.about_privacy_name;
      TextView aboutPrivacyName = rootView.findViewById(id);
      if (aboutPrivacyName == null) {
        break missingId;
      }

      id = R.id.about_terms_container;
      ConstraintLayout aboutTermsContainer = rootView.findViewById(id);
      if (aboutTermsContainer == null) {
        break missingId;
      }

      id = R.id.about_terms_content;
      TextView aboutTermsContent = rootView.findViewById(id);
      if (aboutTermsContent == null) {
        break missingId;
      }

      id = R.id.about_terms_icon;
      ImageView aboutTermsIcon = rootView.findViewById(id);
      if (aboutTermsIcon == null) {
        break missingId;
      }

      id = R.id.about_terms_name;
      TextView aboutTermsName = rootView.findViewById(id);
      if (aboutTermsName == null) {
        break missingId;
      }

      id = R.id.about_version_container;
      ConstraintLayout aboutVersionContainer = rootView.findViewById(id);
      if (aboutVersionContainer == null) {
        break missingId;
      }

      id = R.id.about_version_content;
      TextView aboutVersionContent = rootView.findViewById(id);
      if (aboutVersionContent == null) {
        break missingId;
      }

      id = R.id.about_version_icon;
      ImageView aboutVersionIcon = rootView.findViewById(id);
      if (aboutVersionIcon == null) {
        break missingId;
      }

      id = R.id.about_version_name;
      TextView aboutVersionName = rootView.findViewById(id);
      if (aboutVersionName == null) {
        break missingId;
      }

      id = R.id.about_website_container;
      ConstraintLayout aboutWebsiteContainer = rootView.findViewById(id);
      if (aboutWebsiteContainer == null) {
        break missingId;
      }

      id = R.id.about_website_content;
      TextView aboutWebsiteContent = rootView.findViewById(id);
      if (aboutWebsiteContent == null) {
        break missingId;
      }

      id = R.id.about_website_icon;
      ImageView aboutWebsiteIcon = rootView.findViewById(id);
      if (aboutWebsiteIcon == null) {
        break missingId;
      }

      id = R.id.about_website_name;
      TextView aboutWebsiteName = rootView.findViewById(id);
      if (aboutWebsiteName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field, giving the same object as aboutPageMainContainer.
      return new ActivityAboutBinding((ScrollView) rootView, aboutAcknowledgementContent,
          aboutAcknowledgementIcon, aboutAcknowledgementName, aboutContactContainer,
          aboutContactContent, aboutContactIcon, aboutContactName, aboutDivider1, aboutDivider2,
          aboutDivider3, aboutDivider4, aboutDivider5, aboutDivider6, aboutImageViewLogo,
          aboutMainTextView, aboutPageMainContainer, aboutPrivacyContainer, aboutPrivacyContent,
          aboutPrivacyIcon, aboutPrivacyName, aboutTermsContainer, aboutTermsContent,
          aboutTermsIcon, aboutTermsName, aboutVersionContainer, aboutVersionContent,
          aboutVersionIcon, aboutVersionName, aboutWebsiteContainer, aboutWebsiteContent,
          aboutWebsiteIcon, aboutWebsiteName);
    }
    // Turns the failing numeric id into its full resource name in package:type/entry form for the
    // message. getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
