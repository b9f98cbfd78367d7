package utils;

/** Message codes the screens send to each other's handlers. */
public final class MessageCodes {
    public static final int CLOSE = 147852;
    public static final int NO_KNOCK_BOOT_CHOSEN = 111112;
    public static final int RESET_ROUND = 1014;
    public static final int RESET_TIMER = 1014;
    public static final int ROUND_END = 1014;
}
