package com.lantafen.games.tunk;

/** The tutorial: a guided round at a three-seat table. */
public class Howtoplay extends BaseActivity {
}
