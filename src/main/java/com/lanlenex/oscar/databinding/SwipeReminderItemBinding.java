/*
 * Abstract binding for a swipeable reminder row that keeps its title, subtitle, time and action
 * texts, a checkbox, the content layout and the SwipeLayout that wraps the row. A concrete
 * subclass supplies the views through the constructor.
 */
package com.lanlenex.oscar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.lanlenex.oscar.R;

public abstract class SwipeReminderItemBinding extends ViewDataBinding {
    /**
     * Fixed at 0 in the static block.
     */
    public static final int DEFAULT_VALUE;
    public final TextView actionText;
    public final CheckBox checkBox;
    public final LinearLayout contentLayout;
    public final SwipeLayout swipeLayout;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order, so a subclass must pass views in the
     * parameter order or they land in the wrong fields.
     */
    public SwipeReminderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , LinearLayout contentLayout
        , CheckBox checkBox
        , LinearLayout buttons
        , TextView timeText
        , View vertLine
        , TextView actionText
        , SwipeLayout swipeLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.swipeLayout = swipeLayout;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * Inflates reminder_item through DataBindingUtil, which hands the root to the app's mapper.
     */
    public static SwipeReminderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.reminder_item, root, attachToRoot);
    }
}
