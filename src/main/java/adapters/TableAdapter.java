/*
 * Fills each cell of a grid of tables: it reuses or inflates the given layout, then writes the
 * table's bet, formatted by AppConfig, into the cell's table_bet text view with the app typeface.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lantafen.games.tunk.R;

import java.util.ArrayList;

import utils.AppConfig;

/** The Tables grid: one cell a table, showing its bet. */
public class TableAdapter extends ArrayAdapter<TableItem> {
    private final int layout;

    public TableAdapter(Context context, int layout, ArrayList<TableItem> tables) {
        super(context, layout, tables);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, because a recycled cell keeps its views; false
        // leaves the cell unattached so the grid adds it.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        TextView bet = (TextView) convertView.findViewById(R.id.table_bet);
        bet.setTypeface(AppConfig.typeface);
        bet.setText("Bet " + AppConfig.getInstance().formatChips(getItem(position).getBet()));
        return convertView;
    }
}
