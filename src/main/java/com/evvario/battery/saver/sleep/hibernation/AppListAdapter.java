/*
 * Backs the app selection list, in which each AppEntry row is either a divider or an app row with
 * an icon, a label and an on/off toggle. A row is a divider when its label starts with the marker
 * my_divider. The toggle image is read from the private prefs file under the package name plus
 * selector, the same key ItemSelectorListener flips on click. Row views are recycled through an
 * ItemViewHolder kept as the view's tag.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends ArrayAdapter {

    private ArrayList entries;

    SharedPreferences prefs;

    public AppListAdapter(Context context, int textViewResourceId,
                          ArrayList entries) {
        super(context, textViewResourceId, entries);
        this.entries = entries;
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        AppEntry item = (AppEntry) getItem(position);
        // Type 0 is a divider and 1 an app row, and a null label counts as an app row; these two
        // values must match getViewTypeCount.
        return item.label == null ? 1 : item.label.startsWith("my_divider") ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Only a fresh view is inflated for the row type; a recycled convertView comes from the
        // same type, so its tag already holds a matching holder.
        if (convertView == null) {
            holder = new ItemViewHolder();
            View v;
            if (getItemViewType(position) == 0) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.main_item_divider, null);
            } else {
                v = LayoutInflater.from(getContext()).inflate(R.layout.main_item, null);
                // Only app rows look up the icon, so holder.icon stays null for divider rows, and
                // the app branch below depends on type-matched recycling.
                holder.icon = (ImageView) v.findViewById(R.id.imageView);
            }
            holder.toggle = (ImageButton) v.findViewById(R.id.button);
            holder.label = (TextView) v.findViewById(R.id.text);
            v.setTag(holder);
            convertView = v;
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        AppEntry item = (AppEntry) getItem(position);

        if (item.label != null && item.label.startsWith("my_divider")) {
            // Strips the marker for display, so my_dividerSystem shows as System.
            holder.label.setText(item.label.replace("my_divider", ""));
        } else {
            holder.label.setText(item.label);
            holder.icon.setImageDrawable(item.icon);
            // A missing key reads as off.
            if (prefs.getBoolean(item.packageName + "selector", false))
                holder.toggle.setImageResource(R.drawable.on);
            else
                holder.toggle.setImageResource(R.drawable.off);
        }
        // The row position rides on the button so the listener can find the entry; divider rows
        // get a tag and a listener too.
        holder.toggle.setTag(position);
        holder.toggle.setOnClickListener(new ItemSelectorListener(this));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
