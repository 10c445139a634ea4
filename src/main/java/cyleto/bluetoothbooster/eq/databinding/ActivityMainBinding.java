/*
 * Ties the activity_main layout to typed references for its AdView, BottomNavigationView and
 * FrameLayout. Either inflate overload builds the view tree and hands it to bind, which finds each
 * child by id and stores them with the root in one holder whose fields never change. If any of the
 * three ids is absent, bind throws instead of returning a partial holder.
 */
package cyleto.bluetoothbooster.eq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import cyleto.bluetoothbooster.eq.R;

public final class ActivityMainBinding implements ViewBinding {
    public final AdView adView;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout fragmentContainer;
    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView, AdView adView, BottomNavigationView bottomNavigation, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.adView = adView;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets matching layout parameters. The false
     * flag makes the inflater return the layout's own root, which bind needs. Attaching is done
     * separately by addView, so attachToParent true with a null parent fails there.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id is set before each lookup, so when a lookup returns null it still holds the id that
        // failed. For example, with adView found but bottom_navigation absent, the exception names
        // bottom_navigation.
        int id = R.id.adView;
        AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
        if (adView != null) {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation != null) {
                id = R.id.fragment_container;
                FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (fragmentContainer != null) {
                    // The cast assumes the layout's top view is a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    return new ActivityMainBinding((ConstraintLayout) rootView, adView, bottomNavigation, fragmentContainer);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
