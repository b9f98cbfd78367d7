package utils;

/** Intent extra keys. */
public final class IntentKeys {
    public static final String PROFILE_USER_ID = JsonKeys.USER_ID;
}
