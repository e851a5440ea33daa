/*
 * Carries a call layout's view references to its fragment. It has lists indexed by publisher slot,
 * plus one subscriber view, avatar and name. Every list starts empty and is filled by
 * initCallViews; UnlimitedGroupCallFragment fills exactly one slot.
 */
package com.lanlenex.oscar.apps.calls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

public class CallViewHolder {
    public List<ImageView> avatars = new ArrayList<>();
    public List<View> placeholders = new ArrayList<>();
    public List<View> hiddenViews = new ArrayList<>();
    public List<SpinKitView> subscriberLoaders = new ArrayList<>();
    public List<SpinKitView> publisherLoaders = new ArrayList<>();
    public List<ViewGroup> publisherViews = new ArrayList<>();
    public List<TextView> nameLabels = new ArrayList<>();
    public List<TextView> statusLabels = new ArrayList<>();
    public List<View> extraViews = new ArrayList<>();
    /**
     * initCallViews adds each id together with its view, so index i here matches index i in
     * publisherViews.
     */
    public List<Integer> publisherViewIds = new ArrayList<>();
    public List<ImageView> secondaryAvatars = new ArrayList<>();
    public ViewGroup subscriberView;
    public ImageView subscriberAvatar;
    public TextView subscriberName;
}
