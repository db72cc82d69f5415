/*
 * Holds one server row's icon and check image, plus its title, description and delay text views,
 * each found once by id. The layout has no variable, so its rebinds set nothing.
 */
package com.zalvilio.smartvpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zalvilio.smartvpn.R;

public abstract class VpnListItemBinding extends BaseBinding {
    public final ImageView imageIcon;
    public final ImageView check;
    public final TextView title;
    public final TextView desc;
    public final TextView delay;

    protected VpnListItemBinding(DataBindingComponent component, View root) {
        super(component, root, -1);
        imageIcon = root.findViewById(R.id.image_icon);
        check = root.findViewById(R.id.check);
        title = root.findViewById(R.id.title);
        desc = root.findViewById(R.id.desc);
        delay = root.findViewById(R.id.delay);
    }
}
