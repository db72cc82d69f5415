/*
 * Holds the main screen's views, from the connect button and state text to the animations, the
 * server-list link and the native ad slot, each looked up once by id when the binding is built.
 * The title bar is bound as a contained binding. The one variable, under BR.title, is stored by
 * setTitle through setVariable, which schedules a rebind, and is read back by getTitle.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.common.ads.ad.NativeAdView;
import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.R;
import com.zalvilio.smartvpn.title.TitleEntity;

public abstract class ActivityMainBinding extends BaseBinding {
    public final CommonTitle2Binding titleBar;
    public final TextView stateDesc;
    public final ImageView state;
    public final Button buttonConnect;
    public final LottieAnimationView anim;
    public final View progress;
    public final TextView vpnList;
    public final FrameLayout circle;
    public final View foreCircle;
    public final NativeAdView ad;

    protected ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root, BR.title);
        titleBar = include(root, R.id.title_bar);
        stateDesc = root.findViewById(R.id.state_desc);
        state = root.findViewById(R.id.state);
        buttonConnect = root.findViewById(R.id.button_connect);
        anim = root.findViewById(R.id.anim);
        progress = root.findViewById(R.id.progress);
        vpnList = root.findViewById(R.id.vpn_list);
        circle = root.findViewById(R.id.circle);
        foreCircle = root.findViewById(R.id.fore_circle);
        ad = root.findViewById(R.id.ad);
    }

    /**
     * Returns null until setTitle has been called.
     */
    public TitleEntity getTitle() {
        return mTitle;
    }

    public void setTitle(TitleEntity title) {
        setVariable(BR.title, title);
    }
}
