/*
 * Gives typed access to the views of the fragment_custom_eq layout: an ImageButton, five preset
 * Buttons, an EqCurveView and a LinearLayout, under a ScrollView root. inflate creates the tree
 * without attaching it and passes it to bind. bind checks eight ids in a fixed order and either
 * returns a holder with all eight views plus the root or throws naming the first missing id. The
 * holder stores references only and keeps no other state.
 */
package cyleto.bluetoothbooster.eq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cyleto.bluetoothbooster.eq.R;
import cyleto.bluetoothbooster.eq.ui.views.EqCurveView;

public final class FragmentCustomEqBinding implements ViewBinding {
    public final ImageButton btnMore;
    public final Button btnPresetBass;
    public final Button btnPresetFlat;
    public final Button btnPresetJazz;
    public final Button btnPresetPop;
    public final Button btnPresetRock;
    public final EqCurveView eqCurveView;
    public final LinearLayout llBandReadout;
    private final ScrollView rootView;

    /**
     * The constructor is private, so instances come only from bind, which calls it only after
     * every argument was found non-null.
     */
    private FragmentCustomEqBinding(ScrollView rootView, ImageButton btnMore, Button btnPresetBass, Button btnPresetFlat, Button btnPresetJazz, Button btnPresetPop, Button btnPresetRock, EqCurveView eqCurveView, LinearLayout llBandReadout) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.btnPresetBass = btnPresetBass;
        this.btnPresetFlat = btnPresetFlat;
        this.btnPresetJazz = btnPresetJazz;
        this.btnPresetPop = btnPresetPop;
        this.btnPresetRock = btnPresetRock;
        this.eqCurveView = eqCurveView;
        this.llBandReadout = llBandReadout;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static FragmentCustomEqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed so the inflater can build layout parameters for the root, while the
     * false flag stops the inflater from attaching. addView below does the attaching when
     * requested, so attachToParent true requires a non-null parent.
     */
    public static FragmentCustomEqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_custom_eq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCustomEqBinding bind(View rootView) {
        // Each view found opens the next nested lookup. id always holds the id searched most
        // recently, so falling out of the nesting leaves it on the one that failed.
        int id = R.id.btn_more;
        ImageButton btnMore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnMore != null) {
            id = R.id.btn_preset_bass;
            Button btnPresetBass = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnPresetBass != null) {
                id = R.id.btn_preset_flat;
                Button btnPresetFlat = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnPresetFlat != null) {
                    id = R.id.btn_preset_jazz;
                    Button btnPresetJazz = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (btnPresetJazz != null) {
                        id = R.id.btn_preset_pop;
                        Button btnPresetPop = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (btnPresetPop != null) {
                            id = R.id.btn_preset_rock;
                            Button btnPresetRock = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (btnPresetRock != null) {
                                id = R.id.eq_curve_view;
                                // The cast requires the view with id eq_curve_view to be an
                                // EqCurveView. A view of another type with that id throws
                                // ClassCastException rather than the missing-view exception.
                                EqCurveView eqCurveView = (EqCurveView) ViewBindings.findChildViewById(rootView, id);
                                if (eqCurveView != null) {
                                    id = R.id.ll_band_readout;
                                    LinearLayout llBandReadout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (llBandReadout != null) {
                                        return new FragmentCustomEqBinding((ScrollView) rootView, btnMore, btnPresetBass, btnPresetFlat, btnPresetJazz, btnPresetPop, btnPresetRock, eqCurveView, llBandReadout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_more and all five preset buttons are found but eq_curve_view is absent,
        // control skips the return with id set to eq_curve_view. That resource name then appears
        // in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
