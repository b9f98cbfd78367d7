package utils;

/** A player at an online table: seat, id, name, count, flag and state. */
public class TablePlayer {
    private int seat, count;
    private String id, name, state = "p";
    private boolean flag;

    public void setSeat(int seat) { this.seat = seat; }
    public void setId(String id) { this.id = id; }
    public String getId() { return id; }
    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
    public void setCount(int count) { this.count = count; }
    public void setFlag(boolean flag) { this.flag = flag; }
    /** "p" while the player is still in the round. */
    public String getState() { return state; }
}
