/*
 * Wraps the inflated main activity layout, whose root is a CoordinatorLayout, and holds fourteen
 * of its child views as typed final fields. Callers either call inflate, which inflates
 * R.layout.activity_main and hands the result to bind, or call bind on a view tree they already
 * have. bind looks each child up by id in a fixed order and builds the object through the private
 * constructor only once every lookup succeeds. The first id that is not found is turned into its
 * resource name and thrown as a NullPointerException, so removing or renaming one of these ids in
 * the layout fails at bind time instead of later in use.
 */
package fenvirel.devapps.walls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.elasticviews.ElasticImageView;

import fenvirel.devapps.walls.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot; it is the view bind received, cast to
   * CoordinatorLayout, so a layout whose root is another type throws ClassCastException in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout favouriteLayout;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ImageView imageViewCategory;

  @NonNull
  public final ImageView imageViewFavourite;

  @NonNull
  public final ImageView imageViewHome;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MaterialCardView materialCardView;

  /**
   * The menu, premium and share fields are ElasticImageView from the elasticviews library; the
   * typed lookup in bind takes whatever view has the id, so a layout using a different view class
   * there fails with ClassCastException.
   */
  @NonNull
  public final ElasticImageView menu;

  @NonNull
  public final ElasticImageView premium;

  @NonNull
  public final ElasticImageView share;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton button,
      @NonNull LinearLayout categoryLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout favouriteLayout, @NonNull LinearLayout homeLayout,
      @NonNull ImageView imageViewCategory, @NonNull ImageView imageViewFavourite,
      @NonNull ImageView imageViewHome, @NonNull LinearLayout llRoot,
      @NonNull MaterialCardView materialCardView, @NonNull ElasticImageView menu,
      @NonNull ElasticImageView premium, @NonNull ElasticImageView share,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.button = button;
    this.categoryLayout = categoryLayout;
    this.constraintLayout = constraintLayout;
    this.favouriteLayout = favouriteLayout;
    this.homeLayout = homeLayout;
    this.imageViewCategory = imageViewCategory;
    this.imageViewFavourite = imageViewFavourite;
    this.imageViewHome = imageViewHome;
    this.llRoot = llRoot;
    this.materialCardView = materialCardView;
    this.menu = menu;
    this.premium = premium;
    this.share = share;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the returned root detached; the caller must attach getRoot()
    // itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return the parent instead of
    // the inflated root, and bind needs the root. The parent is still passed so the root's layout
    // parameters are built for it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any break leaves this block and skips the return, landing on the error path below.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.favouriteLayout;
      LinearLayout favouriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favouriteLayout == null) {
        break missingId;
      }

      id = R.id.homeLayout;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.imageViewCategory;
      ImageView imageViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategory == null) {
        break missingId;
      }

      id = R.id.imageViewFavourite;
      ImageView imageViewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavourite == null) {
        break missingId;
      }

      id = R.id.imageViewHome;
      ImageView imageViewHome = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHome == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.menu;
      ElasticImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.premium;
      ElasticImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.share;
      ElasticImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, button, categoryLayout,
          constraintLayout, favouriteLayout, homeLayout, imageViewCategory, imageViewFavourite,
          imageViewHome, llRoot, materialCardView, menu, premium, share, viewPager);
    }
    // getResourceName gives the full name, so a missing viewPager reports
    // "fenvirel.devapps.walls:id/viewPager" after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
