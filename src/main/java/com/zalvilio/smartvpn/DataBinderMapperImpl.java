/*
 * Maps layout resource ids and root-view tags to the generated binding classes of eleven layouts.
 * getDataBinder turns a resource id into a private code 1–11 through INTERNAL_LAYOUT_ID_LOOKUP,
 * then requires the view's tag to equal that layout's "layout/<name>_0" string before constructing
 * its binding. getLayoutId runs the other way, from tag string to resource id, and
 * convertBrIdToString turns BR's numeric ids back into property names. Both reverse tables sit in
 * nested holder classes, so each is filled only when its class is first used. collectDependencies
 * returns a fresh list holding one base adapters mapper.
 */
package com.zalvilio.smartvpn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvilio.smartvpn.databinding.ActivityConnectedBindingImpl;
import com.zalvilio.smartvpn.databinding.ActivityMainBindingImpl;
import com.zalvilio.smartvpn.databinding.ActivityPrivacyBindingImpl;
import com.zalvilio.smartvpn.databinding.ActivityRateBindingImpl;
import com.zalvilio.smartvpn.databinding.ActivityVpnListBindingImpl;
import com.zalvilio.smartvpn.databinding.CommonTitle2BindingImpl;
import com.zalvilio.smartvpn.databinding.CommonTitle3BindingImpl;
import com.zalvilio.smartvpn.databinding.CommonTitleBindingImpl;
import com.zalvilio.smartvpn.databinding.DialogPrivacyBindingImpl;
import com.zalvilio.smartvpn.databinding.PopChangeServerLayoutBindingImpl;
import com.zalvilio.smartvpn.databinding.VpnListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
     * reads 0 or less as a layout it does not handle.
     */
    private static final int LAYOUT_ACTIVITYCONNECTED = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_ACTIVITYPRIVACY = 3;
    private static final int LAYOUT_ACTIVITYRATE = 4;
    private static final int LAYOUT_ACTIVITYVPNLIST = 5;
    private static final int LAYOUT_COMMONTITLE = 6;
    private static final int LAYOUT_COMMONTITLE2 = 7;
    private static final int LAYOUT_COMMONTITLE3 = 8;
    private static final int LAYOUT_DIALOGPRIVACY = 9;
    private static final int LAYOUT_POPCHANGESERVERLAYOUT = 10;
    private static final int LAYOUT_VPNLISTITEM = 11;
    /**
     * Keys are R.layout resource ids and values are the private codes above; a layout missing here
     * is ignored by both getDataBinder overloads, even if its tag is listed in
     * InnerLayoutIdLookup.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connected, LAYOUT_ACTIVITYCONNECTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rate, LAYOUT_ACTIVITYRATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vpn_list, LAYOUT_ACTIVITYVPNLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title, LAYOUT_COMMONTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title2, LAYOUT_COMMONTITLE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title3, LAYOUT_COMMONTITLE3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_change_server_layout, LAYOUT_POPCHANGESERVERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vpn_list_item, LAYOUT_VPNLISTITEM);
    }

    /**
     * The result depends on three checks in order: an unknown layout id gives null, a view with no
     * tag throws RuntimeException, and a tag that does not equal the expected string throws
     * IllegalArgumentException. For example, R.layout.activity_main maps to code 2, and only the
     * tag "layout/activity_main_0" yields an ActivityMainBindingImpl; "layout/activity_main_1"
     * throws.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int internalLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (internalLayoutId <= 0) {
            return null;
        }
        // Tested before the switch so a view with no tag gets this message rather than the
        // per-layout "invalid" one.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (internalLayoutId) {
            case LAYOUT_ACTIVITYCONNECTED:
                // Calling equals on the literal means the comparison does not throw whatever type
                // the tag object has; only an exact string match passes.
                if ("layout/activity_connected_0".equals(tag)) {
                    return new ActivityConnectedBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_connected is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYMAIN:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYPRIVACY:
                if ("layout/activity_privacy_0".equals(tag)) {
                    return new ActivityPrivacyBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYRATE:
                if ("layout/activity_rate_0".equals(tag)) {
                    return new ActivityRateBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rate is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYVPNLIST:
                if ("layout/activity_vpn_list_0".equals(tag)) {
                    return new ActivityVpnListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_vpn_list is invalid. Received: " + tag);
            case LAYOUT_COMMONTITLE:
                if ("layout/common_title_0".equals(tag)) {
                    return new CommonTitleBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_title is invalid. Received: " + tag);
            case LAYOUT_COMMONTITLE2:
                if ("layout/common_title2_0".equals(tag)) {
                    return new CommonTitle2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_title2 is invalid. Received: " + tag);
            case LAYOUT_COMMONTITLE3:
                if ("layout/common_title3_0".equals(tag)) {
                    return new CommonTitle3BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_title3 is invalid. Received: " + tag);
            case LAYOUT_DIALOGPRIVACY:
                if ("layout/dialog_privacy_0".equals(tag)) {
                    return new DialogPrivacyBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
            case LAYOUT_POPCHANGESERVERLAYOUT:
                if ("layout/pop_change_server_layout_0".equals(tag)) {
                    return new PopChangeServerLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pop_change_server_layout is invalid. Received: " + tag);
            case LAYOUT_VPNLISTITEM:
                if ("layout/vpn_list_item_0".equals(tag)) {
                    return new VpnListItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for vpn_list_item is invalid. Received: " + tag);
            // Every code the table can return, 1 through 11, has a case above, so this is reached
            // only if the table gains a code without one.
            default:
                return null;
        }
    }

    /**
     * Never builds a binding: it returns null in every case, throwing only when the array is
     * non-empty, the layout is one of the eleven, and views[0] has no tag. A null or empty array
     * returns null without any check.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Returns 0 for a null tag or a tag absent from the map; the lookup is assigned inside the
     * condition, so its null test guards the unboxing below. For example, "layout/common_title2_0"
     * gives R.layout.common_title2.
     */
    public int getLayoutId(String tag) {
        Integer layoutId;
        if (tag == null || (layoutId = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return layoutId;
    }

    /**
     * SparseArray.get returns null for a missing key, so any id other than 0 to 3 yields null; for
     * example, 2 gives "titleObj".
     */
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new list and a new base adapters mapper on every call.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Tags here must be the same strings getDataBinder compares against, and the values must be
     * the same resource ids that INTERNAL_LAYOUT_ID_LOOKUP keys on, so adding a layout means
     * updating both tables.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(11);

        static {
            sKeys.put("layout/activity_connected_0", R.layout.activity_connected);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
            sKeys.put("layout/activity_rate_0", R.layout.activity_rate);
            sKeys.put("layout/activity_vpn_list_0", R.layout.activity_vpn_list);
            sKeys.put("layout/common_title_0", R.layout.common_title);
            sKeys.put("layout/common_title2_0", R.layout.common_title2);
            sKeys.put("layout/common_title3_0", R.layout.common_title3);
            sKeys.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
            sKeys.put("layout/pop_change_server_layout_0", R.layout.pop_change_server_layout);
            sKeys.put("layout/vpn_list_item_0", R.layout.vpn_list_item);
        }
    }

    /**
     * Entries mirror the constants in BR, name for id, so the two must change together.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "title");
            sKeys.put(2, "titleObj");
            sKeys.put(3, "title_obj");
        }
    }
}
