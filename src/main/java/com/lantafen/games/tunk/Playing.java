package com.lantafen.games.tunk;

/** The table against two computer players. */
public class Playing extends BaseActivity {
}
