// Stand-in for the ad SDK's banner view, which no registry here serves: ads are a service that is
// not rebuilt. It only holds the banner's place in activity_main and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
