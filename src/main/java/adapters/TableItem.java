package adapters;

import org.json.JSONException;
import org.json.JSONObject;

/** A table of the Tables screen, read from an entry of the tutorial.json asset: {"bet":500}. */
public class TableItem {
    private final long bet;

    public TableItem(JSONObject table) throws JSONException {
        bet = table.getLong("bet");
    }

    /** The table's bet (boot); a table needs twice this in chips. */
    public long getBet() {
        return bet;
    }
}
