package android.support.a;

import android.util.Log;

/** A player at an online table (seat, id, name, state), and the app's debug log. */
public class a_2 {
    private int seat, count;
    private String id, name, state = "p";
    private boolean flag;

    public static void c(String message) {
        Log.d("tunk", message);
    }

    public void d(int seat) { this.seat = seat; }
    public void b(String id) { this.id = id; }
    public String c() { return id; }
    public void a(String name) { this.name = name; }
    public String b() { return name; }
    public void b(int count) { this.count = count; }
    public void a(boolean flag) { this.flag = flag; }
    /** "p" while the player is still in the round. */
    public String a() { return state; }
    public String e() { return state; }
}
