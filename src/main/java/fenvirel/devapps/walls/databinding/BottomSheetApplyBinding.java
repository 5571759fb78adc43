/*
 * Wraps the apply bottom sheet layout, a LinearLayout holding an ElasticLayout apply control, a
 * RadioGroup with home, lock and both buttons, and a plain view named bView. inflate inflates
 * R.layout.bottom_sheet_apply and passes it to bind, which resolves the six child ids in order and
 * throws a NullPointerException naming the first one missing.
 */
package fenvirel.devapps.walls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.skydoves.elasticviews.ElasticLayout;

import fenvirel.devapps.walls.R;

public final class BottomSheetApplyBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * refers to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ElasticLayout apply;

  /**
   * Declared as a plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View bView;

  @NonNull
  public final MaterialRadioButton both;

  @NonNull
  public final MaterialRadioButton home;

  @NonNull
  public final MaterialRadioButton lock;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Not looked up by id: bind fills it with the root itself, so rootView and getRoot() are one
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  private BottomSheetApplyBinding(@NonNull LinearLayout rootView_, @NonNull ElasticLayout apply,
      @NonNull View bView, @NonNull MaterialRadioButton both, @NonNull MaterialRadioButton home,
      @NonNull MaterialRadioButton lock, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.apply = apply;
    this.bView = bView;
    this.both = both;
    this.home = home;
    this.lock = lock;
    this.radioGroup = radioGroup;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BottomSheetApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_apply, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apply;
      ElasticLayout apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.bView;
      View bView = ViewBindings.findChildViewById(rootView, id);
      if (bView == null) {
        break missingId;
      }

      id = R.id.both;
      MaterialRadioButton both = ViewBindings.findChildViewById(rootView, id);
      if (both == null) {
        break missingId;
      }

      id = R.id.home;
      MaterialRadioButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.lock;
      MaterialRadioButton lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The same cast root goes into both the first and last constructor arguments; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new BottomSheetApplyBinding((LinearLayout) rootView, apply, bView, both, home, lock,
          radioGroup, rootLayout);
    }
    // id still holds the last id tried, so the message names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
