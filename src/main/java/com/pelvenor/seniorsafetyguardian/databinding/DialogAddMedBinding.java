/*
 * Gives typed access to the medicine name input and the time text of the dialog_add_med layout,
 * whose root must be a LinearLayout. Callers inflate through the static methods or bind an
 * existing tree. bind resolves both ids and throws NullPointerException naming the first one
 * absent, so a constructed instance never holds a null field.
 */
package com.pelvenor.seniorsafetyguardian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvenor.seniorsafetyguardian.R;

public final class DialogAddMedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMedNameDialog;

  /**
   * Typed as TextView, so the view at this id must be a TextView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvTimeDialog;

  private DialogAddMedBinding(@NonNull LinearLayout rootView, @NonNull EditText etMedNameDialog,
      @NonNull TextView tvTimeDialog) {
    this.rootView = rootView;
    this.etMedNameDialog = etMedNameDialog;
    this.tvTimeDialog = tvTimeDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so bind receives the LinearLayout rather than
    // the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_med, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMedBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.etMedNameDialog;
      EditText etMedNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (etMedNameDialog == null) {
        break missingId;
      }

      id = R.id.tvTimeDialog;
      TextView tvTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDialog == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogAddMedBinding((LinearLayout) rootView, etMedNameDialog, tvTimeDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
