/*
 * Supplies the settings list's rows: the list asks for the item count, then for each position
 * inflates a row from settings_list_item and binds it, setting the row's name text to the mode
 * name at that position.
 */
package zendalix.com.zendalix.settings;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import zendalix.com.zendalix.R;

/**
 * One settings row per mode name, in the order of SettingsActivity.modeNames.
 */
class SettingsAdapter extends WearableListView.Adapter {
    private final LayoutInflater inflater;

    SettingsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take the parent's layout
        // params while the list adds the row itself.
        return new WearableListView.ViewHolder(inflater.inflate(R.layout.settings_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
        TextView name = holder.itemView.findViewById(R.id.name);
        name.setText(SettingsActivity.modeNames[position]);
    }

    @Override
    public int getItemCount() {
        return SettingsActivity.modeNames.length;
    }
}
