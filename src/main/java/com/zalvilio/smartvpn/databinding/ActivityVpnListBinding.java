/*
 * Holds the server list screen's title bar, bound as a contained binding under main_title, along
 * with its RecyclerView and progress bar. The one variable, under BR.title, is stored by setTitle
 * through setVariable and read back by getTitle, which returns null until it is set.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilio.smartvpn.BR;
import com.zalvilio.smartvpn.R;
import com.zalvilio.smartvpn.title.TitleEntity;

public abstract class ActivityVpnListBinding extends BaseBinding {
    public final CommonTitleBinding mainTitle;
    public final RecyclerView list;
    public final ProgressBar progress;

    protected ActivityVpnListBinding(DataBindingComponent component, View root) {
        super(component, root, BR.title);
        mainTitle = include(root, R.id.main_title);
        list = root.findViewById(R.id.list);
        progress = root.findViewById(R.id.progress);
    }

    public TitleEntity getTitle() {
        return mTitle;
    }

    public void setTitle(TitleEntity title) {
        setVariable(BR.title, title);
    }
}
