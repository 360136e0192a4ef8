/*
 * Typed view binding for the activity_settings layout. It holds the ConstraintLayout root plus
 * eleven required child views: nine text fields, one image view and one button. Both inflate
 * overloads end in bind, which looks up every child by id and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.ixrilio.univoposservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrilio.univoposservice.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Each public field is a required child found by id in bind, so none can be null once a binding
   * exists.
   */
  @NonNull public final EditText apiurl;

  @NonNull public final EditText comaddress;

  @NonNull public final EditText comname;

  @NonNull public final EditText comname2;

  @NonNull public final EditText comtp;

  @NonNull public final EditText footertext;

  @NonNull public final EditText ip;

  @NonNull public final ImageView logView;

  @NonNull public final EditText port;

  @NonNull public final Button save;

  @NonNull public final EditText width;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private ActivitySettingsBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull EditText apiurl,
          @NonNull EditText comaddress,
          @NonNull EditText comname,
          @NonNull EditText comname2,
          @NonNull EditText comtp,
          @NonNull EditText footertext,
          @NonNull EditText ip,
          @NonNull ImageView logView,
          @NonNull EditText port,
          @NonNull Button save,
          @NonNull EditText width) {
    this.rootView = rootView;
    this.apiurl = apiurl;
    this.comaddress = comaddress;
    this.comname = comname;
    this.comname2 = comname2;
    this.comtp = comtp;
    this.footertext = footertext;
    this.ip = ip;
    this.logView = logView;
    this.port = port;
    this.save = save;
    this.width = width;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while the parent still supplies
    // layout params; addView below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still identifies the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it; on success
    // the block returns, so the error path is reached only through a break.
    missingId:
    {
      id = R.id.apiurl;
      // Searches the root's descendants for this id. Lookups run in field order, so if several
      // views are absent, the first one in this order is reported.
      EditText apiurl = ViewBindings.findChildViewById(rootView, id);
      if (apiurl == null) {
        break missingId;
      }

      id = R.id.comaddress;
      EditText comaddress = ViewBindings.findChildViewById(rootView, id);
      if (comaddress == null) {
        break missingId;
      }

      id = R.id.comname;
      EditText comname = ViewBindings.findChildViewById(rootView, id);
      if (comname == null) {
        break missingId;
      }

      id = R.id.comname2;
      EditText comname2 = ViewBindings.findChildViewById(rootView, id);
      if (comname2 == null) {
        break missingId;
      }

      id = R.id.comtp;
      EditText comtp = ViewBindings.findChildViewById(rootView, id);
      if (comtp == null) {
        break missingId;
      }

      id = R.id.footertext;
      EditText footertext = ViewBindings.findChildViewById(rootView, id);
      if (footertext == null) {
        break missingId;
      }

      id = R.id.ip;
      EditText ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.logView;
      ImageView logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      id = R.id.port;
      EditText port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.width;
      EditText width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must be a ConstraintLayout or
      // this cast throws.
      return new ActivitySettingsBinding(
          (ConstraintLayout) rootView,
              apiurl,
              comaddress,
              comname,
              comname2,
              comtp,
              footertext,
              ip,
              logView,
              port,
              save,
              width);
    }
    // Converts the numeric id into its resource name, so the message names the missing view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
