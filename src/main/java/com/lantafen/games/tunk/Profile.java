package com.lantafen.games.tunk;

/** The user's profile, and another player's when a game opens it. */
public class Profile extends BaseActivity {
}
