/*
 * Gives typed access to the start button and the name and guardian phone inputs of the
 * activity_onboarding layout, whose root must be a ScrollView. The inflate methods build the
 * layout and pass its root to bind. bind checks each id in turn and throws on the first absent
 * one, so every field of a constructed instance is non-null.
 */
package com.pelvenor.seniorsafetyguardian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvenor.seniorsafetyguardian.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etGuardianPhone;

  @NonNull
  public final EditText etName;

  private ActivityOnboardingBinding(@NonNull ScrollView rootView, @NonNull Button btnStart,
      @NonNull EditText etGuardianPhone, @NonNull EditText etName) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.etGuardianPhone = etGuardianPhone;
    this.etName = etName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the ScrollView itself, and any attaching is
   * done by hand. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in the order btnStart, etGuardianPhone, etName; if several are absent, the
    // earliest one in this order is named in the exception.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.etGuardianPhone;
      EditText etGuardianPhone = ViewBindings.findChildViewById(rootView, id);
      if (etGuardianPhone == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Throws ClassCastException instead when the root is not a ScrollView.
      return new ActivityOnboardingBinding((ScrollView) rootView, btnStart, etGuardianPhone,
          etName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
