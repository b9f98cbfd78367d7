package com.lantafen.games.tunk;

/** The online table. */
public class Playingtwo extends BaseActivity {
}
