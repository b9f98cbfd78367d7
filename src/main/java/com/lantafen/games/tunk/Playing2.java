package com.lantafen.games.tunk;

/** The table against one computer player. */
public class Playing2 extends BaseActivity {
}
