/*
 * Feeds the main screen list and picks one of five row kinds from the prefix of each MainListItem
 * title: divider, cpu, settings, hibernate or plain. The cpu, settings and hibernate rows come
 * from the static createView builders of CpuFrequencyWidget, SettingsPanel and HibernationPanel,
 * and the others are inflated layouts. Each bind sets the row height from item.b(), fills the
 * label, stores a MainListItemHolder as the tag and hands that holder to the item through item.a.
 */
package com.evvario.battery.saver.sleep.hibernation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MainListAdapter extends ArrayAdapter {

    private ArrayList items;
    private Context context;

    public MainListAdapter(Context context, int textViewResourceId, ArrayList items) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        MainListItem item = (MainListItem) items.get(position);
        // Prefixes are tested in order, so divider wins over the others; settingsX gives 2, and
        // any unmatched title gives 4. Every value must stay below getViewTypeCount.
        return item.getTitle().toString().startsWith("divider") ? 0 : (item.getTitle().toString().startsWith("cpu") ? 1 : (item.getTitle().toString().startsWith("settings") ? 2 : (item.getTitle().toString().startsWith("hibernate") ? 3 : 4)));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        MainListItem item = (MainListItem) items.get(position);

        View view = convertView;

        MainListItemHolder mainListItemHolder;
        // Views are built only when not recycled; a recycled view has the same type, and its tag
        // holds the holder made for it.
        if (view == null) {

            if (rowType == 0) {
                view = layoutInflater.inflate(R.layout.list_divider, null);
            } else if (rowType == 1) {
                view = CpuFrequencyWidget.createView(layoutInflater, context);
            } else if (rowType == 2) {
                view = SettingsPanel.createView(layoutInflater, context);
            } else if (rowType == 3) {
                view = HibernationPanel.createView(layoutInflater, context);
            } else {
                view = layoutInflater.inflate(R.layout.fragment_list_item, null);
            }
            // Each fresh view's text_wrap and text children go into a new holder, and the label is
            // used below for every row kind.
            RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.text_wrap);
            TextView labelView = (TextView) view.findViewById(R.id.text);
            mainListItemHolder = new MainListItemHolder(labelView);
            mainListItemHolder.a(rl);
        } else {
            mainListItemHolder = (MainListItemHolder) view.getTag();
        }
        // item.b() is used as the height on every bind, so a recycled row takes the current item's
        // height; the params go to the view returned by the holder's a().
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, item.b());
        mainListItemHolder.a().setLayoutParams(params);
        if (item.getTitle().toString().startsWith("divider")) {
            // Strips the prefix and uppercases, so dividerTools shows as TOOLS.
            mainListItemHolder.getLabel().setText(item.getTitle().toString().replace("divider", "").toUpperCase());
        } else {
            mainListItemHolder.getLabel().setText(item.getTitle());
            // Only non-divider rows get the item's icon on the left.
            mainListItemHolder.getLabel().setCompoundDrawablesWithIntrinsicBounds(item.getIconResId(), 0, 0, 0);
        }
        // The tag is set on every bind, so later recycling finds this holder.
        view.setTag(mainListItemHolder);

        // Hands the bound holder to the item.
        item.a(mainListItemHolder);

        return view;
    }


}
