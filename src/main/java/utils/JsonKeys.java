/*
 * Holds the string constants shared by the screens, the table server messages, intents and
 * preferences, so every reader and writer of a field agrees on one spelled key. As compile-time
 * constants they are copied into the classes that use them, so changing a value needs those
 * classes rebuilt.
 */
package utils;

/** Keys of the JSON the screens and the table server exchange, of intent extras and of preferences. */
public final class JsonKeys {
    public static final String DATA = "data";
    public static final String PAYLOAD = "payload";
    public static final String RESULT = "result";
    /**
     * IntentKeys.PROFILE_USER_ID reuses this value, so a profile intent extra and a JSON user id
     * share the key "uid".
     */
    public static final String USER_ID = "uid";
    public static final String USER_NAME = "un";
    public static final String USER_INFO = "users";
    public static final String MUSIC_ENABLED = "music";
    public static final String PROFILE_IMAGE = "pp2";
    public static final String SEAT_INDEX = "si";
    public static final String AMOUNT = "amount";
    public static final String CARD_COUNT = "cc";
    public static final String TOTAL_COUNT = "tc";
    public static final String CARD_VALUE = "cv";
    public static final String CARDS = "cards";
    public static final String HAND_CARDS = "hand";
    public static final String OPEN_CARDS = "open";
    public static final String DISCARD_CARD = "dc";
    public static final String DECK_COUNT = "deck";
    public static final String PLAYER_FLAG = "pf";
    public static final String PLAYER_STATE = "ps";
    public static final String IS_TUNK = "tonk";
    public static final String TURN_TIME = "tt";
    public static final String SCORE = "score";
    public static final String POINTS = "points";
    public static final String CHIPS = "chips";
    public static final String WON = "w";
    public static final String WIN_AMOUNT = "wa";
    public static final String ACTION = "action";
    /**
     * NotifyUser receives this as the value of its "for" extra and then posts a quest notification
     * under id 0.
     */
    public static final String FOR_QUEST = "quest";
    public static final String FOR_QUEST_ALT = "quest2";
}
