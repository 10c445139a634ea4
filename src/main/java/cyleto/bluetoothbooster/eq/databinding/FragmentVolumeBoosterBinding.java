/*
 * Binds the views of the volume booster fragment layout to typed fields so callers need no
 * per-view lookups. inflate expands the layout resource and hands its root to bind, which finds
 * each required child by ID and builds the holder, or throws naming the first ID it could not
 * find. Every field is set once in the private constructor, so instances come only from bind.
 */
package cyleto.bluetoothbooster.eq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import cyleto.bluetoothbooster.eq.R;
import cyleto.bluetoothbooster.eq.ui.views.CircularKnobView;

public final class FragmentVolumeBoosterBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, typed as the layout's root ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final MaterialCardView cardHint;

  @NonNull
  public final MaterialCardView cardKnobContainer;

  @NonNull
  public final CircularKnobView knobVolume;

  @NonNull
  public final TextView tvBoostStatus;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Private, so bind is the only path that creates a binding, after all seven children are known
   * to be present.
   */
  private FragmentVolumeBoosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMore, @NonNull MaterialCardView cardHint,
      @NonNull MaterialCardView cardKnobContainer, @NonNull CircularKnobView knobVolume,
      @NonNull TextView tvBoostStatus, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.cardHint = cardHint;
    this.cardKnobContainer = cardKnobContainer;
    this.knobVolume = knobVolume;
    this.tvBoostStatus = tvBoostStatus;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVolumeBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is not attached and the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVolumeBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false: with true the inflater would return the parent
    // rather than the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_volume_booster, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVolumeBoosterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that could not be found.
    int id;
    missingId: {
      // Each lookup first stores its ID, so after a break id still holds the one that failed; if
      // card_hint is absent, btn_more passes, id becomes card_hint, and the message names
      // card_hint.
      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.card_hint;
      MaterialCardView cardHint = ViewBindings.findChildViewById(rootView, id);
      if (cardHint == null) {
        break missingId;
      }

      id = R.id.card_knob_container;
      MaterialCardView cardKnobContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardKnobContainer == null) {
        break missingId;
      }

      id = R.id.knob_volume;
      CircularKnobView knobVolume = ViewBindings.findChildViewById(rootView, id);
      if (knobVolume == null) {
        break missingId;
      }

      id = R.id.tv_boost_status;
      TextView tvBoostStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostStatus == null) {
        break missingId;
      }

      id = R.id.tv_header_subtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentVolumeBoosterBinding((ConstraintLayout) rootView, btnMore, cardHint,
          cardKnobContainer, knobVolume, tvBoostStatus, tvHeaderSubtitle, tvHeaderTitle);
    }
    // Turns the numeric ID into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
