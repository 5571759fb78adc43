/*
 * Wraps the inflated trendy wall layout, rooted in a FrameLayout, and holds eleven of its child
 * views as typed final fields, including a GestureImageView for the picture, a ProgressBar and the
 * apply, save, info and favourite rows. inflate inflates R.layout.activity_trendy_wall, optionally
 * adds it to a parent, then delegates to bind; bind can also be called on an existing tree. bind
 * resolves the ids in a fixed order and constructs the object only when all are present, otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package fenvirel.devapps.walls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.material.card.MaterialCardView;

import fenvirel.devapps.walls.R;

public final class ActivityTrendyWallBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it was given to FrameLayout, so a layout with a
   * different root type throws ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout apply;

  @NonNull
  public final ImageView categoryBackBtn;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView favImage;

  @NonNull
  public final LinearLayout favourite;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout save;

  /**
   * thumb must be a GestureImageView from the gestures library; the typed lookup in bind throws
   * ClassCastException if the view with this id is another class.
   */
  @NonNull
  public final GestureImageView thumb;

  /**
   * Only reachable from bind, after every view has been found, so no field is ever null.
   */
  private ActivityTrendyWallBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout apply,
      @NonNull ImageView categoryBackBtn, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView favImage, @NonNull LinearLayout favourite, @NonNull LinearLayout info,
      @NonNull LinearLayout linearLayout, @NonNull MaterialCardView materialCardView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout save,
      @NonNull GestureImageView thumb) {
    this.rootView = rootView;
    this.apply = apply;
    this.categoryBackBtn = categoryBackBtn;
    this.constraintLayout = constraintLayout;
    this.favImage = favImage;
    this.favourite = favourite;
    this.info = info;
    this.linearLayout = linearLayout;
    this.materialCardView = materialCardView;
    this.progressBar = progressBar;
    this.save = save;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrendyWallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back unattached and the caller adds it, typically via
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendyWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root rather than the
    // parent; the parent still supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_trendy_wall, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrendyWallBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved so the error path can report which one failed.
    int id;
    missingId: {
      id = R.id.apply;
      LinearLayout apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.categoryBackBtn;
      ImageView categoryBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryBackBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.favImage;
      ImageView favImage = ViewBindings.findChildViewById(rootView, id);
      if (favImage == null) {
        break missingId;
      }

      id = R.id.favourite;
      LinearLayout favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save;
      LinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.thumb;
      GestureImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new ActivityTrendyWallBinding((FrameLayout) rootView, apply, categoryBackBtn,
          constraintLayout, favImage, favourite, info, linearLayout, materialCardView, progressBar,
          save, thumb);
    }
    // For instance, a layout lacking the progress bar would report
    // "fenvirel.devapps.walls:id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
