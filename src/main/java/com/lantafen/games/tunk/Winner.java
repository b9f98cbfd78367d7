package com.lantafen.games.tunk;

/** The result of a three-seat round. */
public class Winner extends BaseActivity {
}
