/*
 * Gives typed access to fifteen child views of the fragment_eq layout under its ScrollView root:
 * five EqBandView instances, an ImageButton, a ChipGroup, two CircularKnobView instances, a
 * SwitchCompat and five TextViews with ids tv_db_0 to tv_db_4. Either inflate overload builds the
 * tree and delegates to bind. bind checks each id in the order the fields are declared and either
 * returns a fully populated holder or throws for the first absent id. Callers keep the holder and
 * read its final fields; nothing in it changes after construction.
 */
package cyleto.bluetoothbooster.eq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import cyleto.bluetoothbooster.eq.R;
import cyleto.bluetoothbooster.eq.ui.views.CircularKnobView;
import cyleto.bluetoothbooster.eq.ui.views.EqBandView;

public final class FragmentEqBinding implements ViewBinding {
    /**
     * Fields band0 to band4 and tvDb0 to tvDb4 hold the views with ids band_0 to band_4 and
     * tv_db_0 to tv_db_4, matched by their numeric suffix.
     */
    public final EqBandView band0;
    public final EqBandView band1;
    public final EqBandView band2;
    public final EqBandView band3;
    public final EqBandView band4;
    public final ImageButton btnMore;
    public final ChipGroup chipGroupPresets;
    public final CircularKnobView knobBass;
    public final CircularKnobView knobTreble;
    private final ScrollView rootView;
    public final SwitchCompat switchEnabled;
    public final TextView tvDb0;
    public final TextView tvDb1;
    public final TextView tvDb2;
    public final TextView tvDb3;
    public final TextView tvDb4;

    /**
     * The arguments come in the same order as the id checks in bind. bind calls this only after
     * every lookup succeeds, so every public field is non-null.
     */
    private FragmentEqBinding(ScrollView rootView, EqBandView band0, EqBandView band1, EqBandView band2, EqBandView band3, EqBandView band4, ImageButton btnMore, ChipGroup chipGroupPresets, CircularKnobView knobBass, CircularKnobView knobTreble, SwitchCompat switchEnabled, TextView tvDb0, TextView tvDb1, TextView tvDb2, TextView tvDb3, TextView tvDb4) {
        this.rootView = rootView;
        this.band0 = band0;
        this.band1 = band1;
        this.band2 = band2;
        this.band3 = band3;
        this.band4 = band4;
        this.btnMore = btnMore;
        this.chipGroupPresets = chipGroupPresets;
        this.knobBass = knobBass;
        this.knobTreble = knobTreble;
        this.switchEnabled = switchEnabled;
        this.tvDb0 = tvDb0;
        this.tvDb1 = tvDb1;
        this.tvDb2 = tvDb2;
        this.tvDb3 = tvDb3;
        this.tvDb4 = tvDb4;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static FragmentEqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false so the inflater returns the layout's
     * own root rather than the parent, which bind requires. When attachToParent is true, the root
     * is added with addView, so parent must be non-null then. The single-argument overload passes
     * null and false and never attaches.
     */
    public static FragmentEqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_eq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEqBinding bind(View rootView) {
        // The fifteen lookups are nested one inside the next, so a missing view stops all later
        // lookups. id is updated before each search, so it names the view whose lookup returned
        // null.
        int id = R.id.band_0;
        EqBandView band0 = (EqBandView) ViewBindings.findChildViewById(rootView, id);
        if (band0 != null) {
            id = R.id.band_1;
            EqBandView band1 = (EqBandView) ViewBindings.findChildViewById(rootView, id);
            if (band1 != null) {
                id = R.id.band_2;
                EqBandView band2 = (EqBandView) ViewBindings.findChildViewById(rootView, id);
                if (band2 != null) {
                    id = R.id.band_3;
                    EqBandView band3 = (EqBandView) ViewBindings.findChildViewById(rootView, id);
                    if (band3 != null) {
                        id = R.id.band_4;
                        EqBandView band4 = (EqBandView) ViewBindings.findChildViewById(rootView, id);
                        if (band4 != null) {
                            id = R.id.btn_more;
                            ImageButton btnMore = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                            if (btnMore != null) {
                                id = R.id.chip_group_presets;
                                ChipGroup chipGroupPresets = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
                                if (chipGroupPresets != null) {
                                    id = R.id.knob_bass;
                                    CircularKnobView knobBass = (CircularKnobView) ViewBindings.findChildViewById(rootView, id);
                                    if (knobBass != null) {
                                        id = R.id.knob_treble;
                                        CircularKnobView knobTreble = (CircularKnobView) ViewBindings.findChildViewById(rootView, id);
                                        if (knobTreble != null) {
                                            id = R.id.switch_enabled;
                                            SwitchCompat switchEnabled = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                                            if (switchEnabled != null) {
                                                // The five TextViews are checked last, so a layout
                                                // missing both a band view and a TextView reports
                                                // the band view.
                                                id = R.id.tv_db_0;
                                                TextView tvDb0 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvDb0 != null) {
                                                    id = R.id.tv_db_1;
                                                    TextView tvDb1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvDb1 != null) {
                                                        id = R.id.tv_db_2;
                                                        TextView tvDb2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvDb2 != null) {
                                                            id = R.id.tv_db_3;
                                                            TextView tvDb3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvDb3 != null) {
                                                                id = R.id.tv_db_4;
                                                                TextView tvDb4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvDb4 != null) {
                                                                    // The cast requires fragment_eq to have a ScrollView
                                                                    // at its top. findChildViewById searches only the
                                                                    // views below rootView, so the root itself is never
                                                                    // matched against any of these ids.
                                                                    return new FragmentEqBinding((ScrollView) rootView, band0, band1, band2, band3, band4, btnMore, chipGroupPresets, knobBass, knobTreble, switchEnabled, tvDb0, tvDb1, tvDb2, tvDb3, tvDb4);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with band_0 through knob_treble found and switch_enabled absent, the nesting
        // exits after the tenth lookup with id equal to switch_enabled. The thrown
        // NullPointerException reports that resource name, and no partly filled holder is
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
