package utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The local chips ledger: one record a player id (the user's and the computer players'), its chips and name. */
public class AccountUpdater {
    private final SharedPreferences accounts;

    public AccountUpdater(Context context) {
        accounts = context.getSharedPreferences("accounts", Context.MODE_PRIVATE);
    }

    /** Adds the amount to the player's chips, or takes it off when add is false. */
    public void addChips(String userId, long amount, boolean add) {
        long chips = accounts.getLong(userId, 0) + (add ? amount : -amount);
        accounts.edit().putLong(userId, chips).apply();
    }

    /** Keeps the name a table shows for the player in its record. */
    public void setName(String userId, String name) {
        accounts.edit().putString(userId + ".name", name).apply();
    }

    /** The player's record: its chips as text under "chips", its name (the id where it has none) under "name". */
    public Map<String, String> getUser(String userId) {
        Map<String, String> user = new HashMap<>();
        user.put("chips", String.valueOf(accounts.getLong(userId, 0)));
        user.put("name", accounts.getString(userId + ".name", userId));
        return user;
    }

    /** A copy of the player's record that the caller may change. */
    public HashMap<String, String> getUserCopy(String userId) {
        return new HashMap<>(getUser(userId));
    }
}
