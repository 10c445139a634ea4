/*
 * Binds the activity_settings layout to typed fields for an ImageButton, a LinearLayout and a
 * SwitchCompat. inflate builds the view tree without attaching it and delegates to bind. bind
 * looks up the three ids in order and throws on the first one absent, so a returned instance
 * always has every field non-null.
 */
package cyleto.bluetoothbooster.eq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cyleto.bluetoothbooster.eq.R;

public final class ActivitySettingsBinding implements ViewBinding {
    public final ImageButton btnBack;
    public final LinearLayout headerBar;
    private final ConstraintLayout rootView;
    public final SwitchCompat switchDarkMode;

    private ActivitySettingsBinding(ConstraintLayout rootView, ImageButton btnBack, LinearLayout headerBar, SwitchCompat switchDarkMode) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.headerBar = headerBar;
        this.switchDarkMode = switchDarkMode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches on its own. The root is added to the parent only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingsBinding bind(View rootView) {
        // Each lookup runs only after the previous view was found. The first missing id, in the
        // order btn_back, header_bar, switch_dark_mode, is the one named in the exception.
        int id = R.id.btn_back;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.header_bar;
            LinearLayout headerBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerBar != null) {
                id = R.id.switch_dark_mode;
                SwitchCompat switchDarkMode = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                if (switchDarkMode != null) {
                    return new ActivitySettingsBinding((ConstraintLayout) rootView, btnBack, headerBar, switchDarkMode);
                }
            }
        }
        // getResourceName turns the numeric id still held in id into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
