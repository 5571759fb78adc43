package fenvirel.devapps.walls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvirel.devapps.walls.R;

/**
 * Holds the views of fragment_second, whose root is the RecyclerView recyclerView itself, so the root is
 * stored as rootView and also exposed as the public recyclerView.
 */
public final class FragmentSecondBinding implements ViewBinding {
  /**
   * This is the same object as recyclerView, so getRoot and the named view never differ.
   */
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSecondBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the RecyclerView itself. An attach request
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    // The root carries the id itself, so it is cast rather than looked up among the children.
    RecyclerView recyclerView = (RecyclerView) rootView;
    // A root of any other type fails with ClassCastException, not the missing-view
    // NullPointerException.
    return new FragmentSecondBinding(recyclerView, recyclerView);
  }
}
