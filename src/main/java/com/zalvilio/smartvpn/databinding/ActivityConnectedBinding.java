/*
 * Holds the connected screen's views, each looked up once by id when the binding is built. The
 * title bar and rate layouts are bound as contained bindings. Its one variable uses the
 * BR.titleObj id: setTitleObj stores the value through setVariable, which schedules a rebind, and
 * getTitleObj returns what was stored, or null until then.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.common.ads.ad.NativeAdView;
import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.R;
import com.zalvilio.smartvpn.title.TitleEntity;

public abstract class ActivityConnectedBinding extends BaseBinding {
    public final CommonTitle3Binding titleBar;
    public final TextView title;
    public final TextView desc;
    public final TextView ping;
    public final TextView during;
    public final NativeAdView ad;
    public final ActivityRateBinding rateContaner;
    public final LottieAnimationView animation;

    protected ActivityConnectedBinding(DataBindingComponent component, View root) {
        // This id must match the one setTitleObj passes, because setVariable refuses any other id.
        super(component, root, BR.titleObj);
        titleBar = include(root, R.id.title_bar);
        title = root.findViewById(R.id.title);
        desc = root.findViewById(R.id.desc);
        ping = root.findViewById(R.id.ping);
        during = root.findViewById(R.id.during);
        ad = root.findViewById(R.id.ad);
        rateContaner = include(root, R.id.rate_contaner);
        animation = root.findViewById(R.id.animation);
    }

    public TitleEntity getTitleObj() {
        return mTitle;
    }

    public void setTitleObj(TitleEntity titleObj) {
        setVariable(BR.titleObj, titleObj);
    }
}
