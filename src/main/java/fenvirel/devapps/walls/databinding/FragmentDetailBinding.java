/*
 * Gives typed access to the views of the fragment_detail layout. Both inflate overloads inflate
 * the layout without attaching it, add the root to the parent themselves only when asked, then
 * hand the root to bind. bind looks up close, description, recyclerView and upDown among the
 * root's descendants in that order and casts the root to LinearLayout. The private constructor is
 * reached only from bind, so every instance holds four non-null views found under one root.
 */
package fenvirel.devapps.walls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fenvirel.devapps.walls.R;

/**
 * Holds the views of fragment_detail found by id; bind throws on the first missing view.
 */
public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView upDown;

  private FragmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView description, @NonNull RecyclerView recyclerView, @NonNull ImageView upDown) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.recyclerView = recyclerView;
    this.upDown = upDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the new view is added nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching the view. Only the attachToParent flag
    // decides the add below, and with it true a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a goto. Each failed lookup breaks out with id still holding the
    // id that was not found, so the code after the block can name it in the error.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.upDown;
      ImageView upDown = ViewBindings.findChildViewById(rootView, id);
      if (upDown == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast fails if the layout's root is not a
      // LinearLayout.
      return new FragmentDetailBinding((LinearLayout) rootView, close, description, recyclerView, upDown);
    }
    // Example: if description is absent, id is R.id.description here and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
