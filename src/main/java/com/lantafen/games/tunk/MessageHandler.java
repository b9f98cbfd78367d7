/*
 * Applies game events to a shared Playingtwo activity, choosing the branch by msg.what; most
 * events carry JSON text in msg.obj. Most branches read the "data" object, update the activity's
 * fields and then call an activity method to redraw or move play on. The fields include the
 * opponents, hands, open cards, discard pile, deck count, skip counters and settings. Other
 * branches build a fresh JSONObject and pass it to sendSocketData under a command name. All game
 * state lives on the activity, and each branch catches and prints its own parse errors, so fields
 * set before a failure keep their new values.
 */
package com.lantafen.games.tunk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.JsonKeys;

/**
 * Holds no game state of its own. Every read and write goes through the activity reference, so any
 * number of messages can be fed through one instance in sequence.
 */
final class MessageHandler implements Handler.Callback {

    /**
     * Set once by the constructor and never reassigned. Every branch below reaches the game state
     * through it.
     */
    final Playingtwo activity;

    MessageHandler(Playingtwo activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        // Seats an arriving opponent. The payload's seat index is compared with the first opponent
        // seat before the second, and a slot is filled only while it is still null. A message for
        // a filled slot, or for any other seat, changes nothing.
        if (msg.what == 10028) {
            try {
                Bitmap picture = null;
                JSONObject jobj = new JSONObject(msg.obj.toString());
                JSONObject jStart = jobj.getJSONObject(JsonKeys.DATA);

                // A repeat message for the same seat fails the null test, so an already seated
                // first opponent is not rebuilt or redrawn.
                if (this.activity.firstOpponent == null && jStart.getInt(JsonKeys.SEAT_INDEX) == this.activity.firstOpponentSeat) {
                    this.activity.firstOpponent = new utils.TablePlayer();
                    // Seat, id and name are read under literal keys. A missing key throws to the
                    // outer catch after firstOpponent has been created, leaving it only partly
                    // filled and showPlayer not called.
                    this.activity.firstOpponent.setSeat(jStart.getInt("si"));
                    this.activity.firstOpponent.setId(jStart.getString("_id"));
                    this.activity.firstOpponent.setName(jStart.getString("uName"));
                    this.activity.firstOpponent.setCount(0);
                    if (jStart.getBoolean(JsonKeys.PLAYER_FLAG))
                        this.activity.firstOpponent.setFlag(true);
                    else
                        this.activity.firstOpponent.setFlag(false);

                    // An empty image string skips decoding, so the avatar view keeps whatever
                    // image it already shows.
                    String image = jStart.getString(JsonKeys.PROFILE_IMAGE);
                    // A decode or scaling failure is caught here rather than by the outer catch,
                    // so the player is still shown without a picture.
                    try {
                        if (!image.equals("")) {
                            picture = Playingtwo.stringToBitmap(image);
                            // Scales to a fixed 256 by 256 with filtering off, whatever the source
                            // aspect ratio. A 512 by 300 picture is stretched to a square.
                            picture = Bitmap.createScaledBitmap(picture, 256,
                                    256, false);
                            this.activity.firstOpponentAvatar.setImageBitmap(picture);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Called only after every field of firstOpponent is set, so showPlayer can
                    // read them for this seat.
                    this.activity.showPlayer(this.activity.firstOpponentSeat);
                } else if (this.activity.secondOpponent == null && jStart.getInt(JsonKeys.SEAT_INDEX) == this.activity.secondOpponentSeat) {
                    this.activity.secondOpponent = new utils.TablePlayer();
                    this.activity.secondOpponent.setSeat(jStart.getInt("si"));
                    this.activity.secondOpponent.setId(jStart.getString("_id"));
                    this.activity.secondOpponent.setName(jStart.getString("uName"));
                    this.activity.secondOpponent.setCount(0);
                    if (jStart.getBoolean(JsonKeys.PLAYER_FLAG))
                        this.activity.secondOpponent.setFlag(true);
                    else
                        this.activity.secondOpponent.setFlag(false);
                    String image = jStart.getString(JsonKeys.PROFILE_IMAGE);
                    try {
                        if (!image.equals("")) {
                            picture = Playingtwo.stringToBitmap(image);
                            picture = Bitmap.createScaledBitmap(picture, 256,
                                    256, false);
                            this.activity.secondOpponentAvatar.setImageBitmap(picture);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.activity.showPlayer(this.activity.secondOpponentSeat);
                }
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }
        // The payload is parsed only while settings.profileRequested is true. An empty data object
        // skips the four key lookups, and the values read are not stored in any field.
        if (msg.what == 10027) {
            try {
                JSONObject jobj;
                JSONObject jStart;
                if (this.activity.settings.profileRequested) {
                    jobj = new JSONObject(msg.obj.toString());
                    jStart = jobj.getJSONObject(JsonKeys.DATA);
                    if (jStart.length() > 0) {
                        jobj.getJSONObject("data").getString(JsonKeys.USER_ID);
                        jobj.getJSONObject("data").getString(JsonKeys.USER_NAME);
                        jobj.getJSONObject("data").getString(JsonKeys.PROFILE_IMAGE);
                        jobj.getJSONObject("data").getString(JsonKeys.AMOUNT);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Game start. Reads the boot value from "btval" and the turn time, and keeps the turn time
        // both on the activity and in settings.
        if (msg.what == 1013) {
            // Captured before the try, so onGameStartResponse still receives the raw text when any
            // of the lookups below throws.
            String msgString = msg.obj.toString();
            try {
                JSONObject jObj = new JSONObject(msg.obj.toString());
                this.activity.settings.bootValue = jObj.getJSONObject(JsonKeys.DATA).getInt("btval");
                this.activity.turnTime = jObj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.TURN_TIME);
                this.activity.settings.turnTime = this.activity.turnTime;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            this.activity.onGameStartResponse(msgString);
        } else if (msg.what == 1010) {
            // The raw text is passed on unparsed, so the activity does all its own reading for
            // this code.
            this.activity.handleTableResponse(msg.obj.toString());
        } else if (msg.what == 1011) {
            // Full table state. The turn is set and shown first, then each USER_INFO entry is
            // routed by seat: the first opponent seat, then the second opponent seat, then seat 0
            // to updateMyCards. Entries for any other seat are skipped. Last come the discard card
            // and deck count.
            try {
                ArrayList<String> sortedCards;
                JSONObject jObj = new JSONObject(msg.obj.toString());
                int turnSeat = jObj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.SEAT_INDEX);
                JSONObject data = jObj.getJSONObject(JsonKeys.DATA);
                this.activity.currentTurn = turnSeat;
                // currentTurn is assigned before showTurn, so the display reads the new seat. The
                // 1 is passed as is.
                this.activity.showTurn(turnSeat, 1);

                for (int i = 0; i < data.getJSONArray(JsonKeys.USER_INFO).length(); i++) {
                    JSONObject player = data.getJSONArray(JsonKeys.USER_INFO).getJSONObject(i);
                    if (player.getInt(JsonKeys.SEAT_INDEX) == this.activity.firstOpponentSeat) {
                        String handKey = JsonKeys.HAND_CARDS;
                        // The stored hand is replaced only when the array is present, non-empty
                        // and of a different length. For example, a stored 5 and an incoming 5
                        // keep the old cards even if they differ; an incoming 4 clears the hand
                        // and refills it with those 4. An empty array never clears a hand.
                        if (player.has(handKey) && player.getJSONArray(handKey).length() > 0 && this.activity.firstOpponentHand.size() != player.getJSONArray(handKey).length()) {
                            this.activity.firstOpponentHand.clear();
                            for (int j = 0; j < player.getJSONArray(handKey).length(); j++) {
                                this.activity.firstOpponentHand.add(player.getJSONArray(handKey).getString(j));
                            }
                            // For the first opponent the hand view is refreshed only when the hand
                            // was actually rebuilt.
                            this.activity.refreshFirstOpponentHand();
                        }
                        String openKey = JsonKeys.OPEN_CARDS;
                        // Open cards follow the same present, non-empty, different-length rule as
                        // the hand.
                        if (player.has(openKey) && player.getJSONArray(openKey).length() > 0 && this.activity.firstOpponentOpenCards.size() != player.getJSONArray(openKey).length()) {
                            this.activity.firstOpponentOpenCards.clear();
                            for (int k = 0; k < player.getJSONArray(openKey).length(); k++) {
                                this.activity.firstOpponentOpenCards.add(player.getJSONArray(openKey).getString(k));
                            }
                            // A same-suit sequence is ordered by sortRun; anything else goes to
                            // sortCards with true. The sorted result replaces the list reference,
                            // so later reads of firstOpponentOpenCards see the sorted copy.
                            if (this.activity.isSequence(this.activity.firstOpponentOpenCards) && this.activity.hasSameSuit(this.activity.firstOpponentOpenCards)) {
                                sortedCards = this.activity.sortRun(this.activity.firstOpponentOpenCards);
                            } else {
                                sortedCards = this.activity.sortCards(this.activity.firstOpponentOpenCards, true);
                            }
                            this.activity.firstOpponentOpenCards = sortedCards;
                            // The view array is sized to the new card count, and the layout is
                            // emptied before refilling so earlier card views do not linger.
                            // setVisibility(0) is View.VISIBLE for both the layout and the panel.
                            this.activity.firstOpponentCardViews = new ImageView[this.activity.firstOpponentOpenCards.size()];
                            this.activity.firstOpponentCardLayout.removeAllViews();
                            this.activity.firstOpponentCardLayout.setVisibility(0);
                            this.activity.firstOpponentCardPanel.setVisibility(0);
                            for (int k = 0; k < this.activity.firstOpponentOpenCards.size(); k++) {
                                this.activity.firstOpponentCardViews[k] = new ImageView(this.activity.getApplicationContext());
                                // Shifting left by 6 multiplies by 64, so the width is screenWidth
                                // times 64 over 1280, one twentieth of the screen. On a 1280
                                // screen: width 64, height 64 times 89 over 64 = 89. On 1920:
                                // width 96, height 8544 over 64 = 133 after integer truncation.
                                int width = (this.activity.settings.screenWidth << 6) / 1280;
                                int height = (width * 89) / 64;
                                if (k == 0) {
                                    this.activity.firstOpponentCardViews[k].setLayoutParams(new LinearLayout.LayoutParams(width, height));
                                } else {
                                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(width, height);
                                    // cards after the first overlap the previous one
                                    lParams.leftMargin = -((this.activity.settings.screenWidth * 40) / 1280);
                                    this.activity.firstOpponentCardViews[k].setLayoutParams(lParams);
                                }
                                this.activity.firstOpponentCardViews[k].setBackgroundResource(R.drawable.card_2);
                                this.activity.firstOpponentCardViews[k].setBackgroundResource(this.activity.getCardDrawable(this.activity.firstOpponentOpenCards.get(k)));
                                this.activity.firstOpponentCardLayout.addView(this.activity.firstOpponentCardViews[k]);
                            }
                        }
                    } else {
                        // Unlike the first opponent branch, refreshSecondOpponentHand runs for
                        // every entry of this seat, whether or not the hand changed.
                        if (player.getInt(JsonKeys.SEAT_INDEX) == this.activity.secondOpponentSeat) {
                            String handKey = JsonKeys.HAND_CARDS;
                            String openKey = JsonKeys.OPEN_CARDS;
                            if (player.has(handKey) && player.getJSONArray(handKey).length() > 0 && this.activity.secondOpponentHand.size() != player.getJSONArray(handKey).length()) {
                                this.activity.secondOpponentHand.clear();
                                for (int j = 0; j < player.getJSONArray(handKey).length(); j++) {
                                    this.activity.secondOpponentHand.add(player.getJSONArray(handKey).getString(j));
                                }
                            }
                            ArrayList<String> sortedOpenCards;
                            this.activity.refreshSecondOpponentHand();
                            // Same rebuild rule, sort choice and card sizing as the first
                            // opponent's open cards, drawn into the second opponent's layout and
                            // panel.
                            if (player.has(openKey) && player.getJSONArray(openKey).length() > 0 && this.activity.secondOpponentOpenCards.size() != player.getJSONArray(openKey).length()) {
                                this.activity.secondOpponentOpenCards.clear();
                                for (int k = 0; k < player.getJSONArray(openKey).length(); k++) {
                                    this.activity.secondOpponentOpenCards.add(player.getJSONArray(openKey).getString(k));
                                }
                                if (this.activity.isSequence(this.activity.secondOpponentOpenCards) && this.activity.hasSameSuit(this.activity.secondOpponentOpenCards)) {
                                    sortedOpenCards = this.activity.sortRun(this.activity.secondOpponentOpenCards);
                                } else {
                                    sortedOpenCards = this.activity.sortCards(this.activity.secondOpponentOpenCards, true);
                                }
                                this.activity.secondOpponentOpenCards = sortedOpenCards;
                                this.activity.secondOpponentCardViews = new ImageView[this.activity.secondOpponentOpenCards.size()];
                                this.activity.secondOpponentCardLayout.removeAllViews();
                                this.activity.secondOpponentCardLayout.setVisibility(0);
                                this.activity.secondOpponentCardPanel.setVisibility(0);
                                for (int k = 0; k < this.activity.secondOpponentOpenCards.size(); k++) {
                                    this.activity.secondOpponentCardViews[k] = new ImageView(this.activity.getApplicationContext());
                                    int width = (this.activity.settings.screenWidth << 6) / 1280;
                                    int height = (width * 89) / 64;
                                    if (k == 0) {
                                        this.activity.secondOpponentCardViews[k].setLayoutParams(new LinearLayout.LayoutParams(width, height));
                                    } else {
                                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
                                        param.leftMargin = -((this.activity.settings.screenWidth * 40) / 1280);
                                        this.activity.secondOpponentCardViews[k].setLayoutParams(param);
                                    }
                                    this.activity.secondOpponentCardViews[k].setBackgroundResource(R.drawable.card_2);
                                    this.activity.secondOpponentCardViews[k].setBackgroundResource(this.activity.getCardDrawable(this.activity.secondOpponentOpenCards.get(k)));
                                    this.activity.secondOpponentCardLayout.addView(this.activity.secondOpponentCardViews[k]);
                                }
                            }
                        } else {
                            // Seat index 0 stands for the local player across this handler, as
                            // with mySkipCount and scheduleTurn(0, ...). Its whole entry goes to
                            // updateMyCards.
                            if (player.getInt(JsonKeys.SEAT_INDEX) == 0) {
                                this.activity.updateMyCards(player);
                            }
                        }
                    }
                }
                if (data.has(JsonKeys.DISCARD_CARD)) {
                    // Only a card that differs from the current top of the pile, or the first card
                    // of an empty pile, is pushed, so repeated state messages do not stack the same
                    // discard twice.
                    if (this.activity.discardPile.isEmpty() || !this.activity.discardPile.get(this.activity.discardPile.size() - 1).equals(data.getString(JsonKeys.DISCARD_CARD))) {
                        this.activity.discardPile.add(data.getString(JsonKeys.DISCARD_CARD));
                        if (this.activity.discardPile.size() > 0) {
                            String discardedCard = this.activity.discardPile.get(this.activity.discardPile.size() - 1);
                            this.activity.discardView.setBackgroundResource(this.activity.getCardDrawable(discardedCard));
                        } else {
                            this.activity.discardView.setBackgroundResource(R.drawable.blankcard);
                        }
                    }
                }
                // The stored deck count is updated before the display call, so updateDeckCount and
                // later reads agree.
                if (data.has(JsonKeys.DECK_COUNT)) {
                    this.activity.deckCount = data.getInt(JsonKeys.DECK_COUNT);
                    this.activity.updateDeckCount(this.activity.deckCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1012) {
            try {
                JSONObject jObj = new JSONObject(msg.obj.toString());
                int turnSeat = jObj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.SEAT_INDEX);
                // stockCards is consumed from the front, one entry per message. An empty list
                // throws here, so nothing is scheduled and lastCard keeps its old value.
                String card = this.activity.stockCards.get(0);
                this.activity.stockCards.remove(0);
                // Builds the seat and card payload handed to the runnable. lastCard is set now,
                // before the delayed post runs.
                JSONObject cardObj = new JSONObject();
                cardObj.put(JsonKeys.SEAT_INDEX, turnSeat);
                cardObj.put(JsonKeys.CARDS, card);
                this.activity.lastCard = card;

                // The runnable receives this handler and cardObj and runs on Playingtwo.uiHandler
                // no sooner than 500 milliseconds later. Only the scheduling happens inside this
                // call.
                Playingtwo.uiHandler.postDelayed(new SendPfpResponseRunnable(this, cardObj), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1014) {

            // A discard resets the discarding seat's skip counter to 0 before onCardDiscarded
            // runs. A seat matching none of the three still reaches onCardDiscarded, with no
            // counter reset.
            try {
                JSONObject jobj = new JSONObject(msg.obj.toString());
                int seat = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.SEAT_INDEX);
                String card = jobj.getJSONObject(JsonKeys.DATA).getString(JsonKeys.CARDS);

                if (seat == this.activity.firstOpponentSeat) {
                    this.activity.firstOpponentSkipCount = 0;
                } else if (seat == this.activity.secondOpponentSeat) {
                    this.activity.secondOpponentSkipCount = 0;
                } else if (seat == 0) {
                    this.activity.mySkipCount = 0;
                }
                this.activity.onCardDiscarded(seat, card);

            } catch (Exception e) {

                e.printStackTrace();
            }

        } else if (msg.what == 1015) {

            // Unlike 1016, the card is added to discardPile and discardPending is cleared before
            // onCardPicked. The callback therefore already sees the card on the pile.
            try {
                JSONObject jobj = new JSONObject(msg.obj.toString());
                int seat = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.SEAT_INDEX);
                String card = jobj.getJSONObject(JsonKeys.DATA).getString(JsonKeys.CARDS);
                this.activity.discardPile.add(card);
                this.activity.discardPending = false;
                this.activity.onCardPicked(seat, card, 0);

            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if (msg.what == 1016) {

            // When a card is given, onCardPicked runs first and the card is pushed onto
            // discardPile afterwards. Without a card, the next turn is scheduled according to the
            // seat and its skip counter.
            try {
                JSONObject jobj = new JSONObject(msg.obj.toString());
                int seat = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.SEAT_INDEX);
                if (jobj.getJSONObject(JsonKeys.DATA).has(JsonKeys.CARDS)) {
                    String card =
                            jobj.getJSONObject(JsonKeys.DATA).getString(JsonKeys.CARDS);
                    this.activity.onCardPicked(seat, card, 0);
                    this.activity.discardPile.add(card);
                } else {
                    // no card given: pass the turn on to the next seat
                    if (seat == 0) {
                        // From seat 0 the turn goes to the first opponent if present in state "p",
                        // else to the second opponent if present in state "p". If neither
                        // qualifies, nothing is scheduled. A null state throws here, so updateTurn
                        // is skipped.
                        if ((this.activity.firstOpponent != null) && (this.activity.firstOpponent.getState().equals("p")))
                            this.activity.scheduleTurn(this.activity.firstOpponentSeat, 3);
                        else if ((this.activity.secondOpponent != null) && (this.activity.secondOpponent.getState().equals("p")))
                            this.activity.scheduleTurn(this.activity.secondOpponentSeat, 4);
                    } else if (seat == this.activity.secondOpponentSeat && this.activity.secondOpponentSkipCount < 2) {
                        // The second opponent hands the turn to seat 0 only while its skip counter
                        // is below 2. At 2 or more nothing is scheduled, though updateTurn still
                        // runs.
                        this.activity.scheduleTurn(0, 5);
                    } else if (seat == this.activity.firstOpponentSeat) {
                        // Below 2 skips, the first opponent passes to the second opponent when
                        // present in state "p", otherwise to seat 0 if myPlayer exists. The second
                        // scheduleTurn argument differs in each case, 3 through 7.
                        if (this.activity.firstOpponentSkipCount < 2) {
                            if ((this.activity.secondOpponent != null) && (this.activity.secondOpponent.getState().equals("p")))
                                this.activity.scheduleTurn(this.activity.secondOpponentSeat, 6);
                            else if (this.activity.myPlayer != null)
                                this.activity.scheduleTurn(0, 7);
                        }
                    }
                }
                // Runs for both the card and no-card paths, after any scheduling.
                this.activity.updateTurn(seat);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msg.what == 1017) {
            try {
                // The top card is removed before parsing. An empty pile makes the index minus 1,
                // which throws and is caught, so nothing else happens. If parsing fails after the
                // removal, the card stays removed.
                this.activity.discardPile.remove(this.activity.discardPile.size() - 1);
                JSONObject jobj = new JSONObject(msg.obj.toString());
                int seat = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.SEAT_INDEX);
                String card = jobj.getJSONObject(JsonKeys.DATA).getString(JsonKeys.CARDS);
                this.activity.onDiscardPicked(seat, card);

                // Here the skip counter is reset after onDiscardPicked, whereas 1014 resets it
                // before its callback.
                if (seat == this.activity.firstOpponentSeat) {
                    this.activity.firstOpponentSkipCount = 0;
                } else if (seat == this.activity.secondOpponentSeat) {
                    this.activity.secondOpponentSkipCount = 0;
                } else if (seat == 0) {
                    this.activity.mySkipCount = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1018) //PFTC
        {
            // An empty discard pile sends nothing. Otherwise the current top card, not a card from
            // the message, is recorded as lastCard and sent with the message's seat under "PFTC".
            try {
                if (this.activity.discardPile.size() > 0) {
                    JSONObject jobj = new JSONObject(msg.obj.toString());
                    int seat = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.SEAT_INDEX);
                    String card = this.activity.discardPile.get(this.activity.discardPile.size() - 1);
                    this.activity.lastCard = card;
                    JSONObject request = new JSONObject();
                    request.put(JsonKeys.SEAT_INDEX, seat);
                    request.put(JsonKeys.CARDS, card);
                    this.activity.sendSocketData(request, "PFTC", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1019)
        {
            // Raw text goes straight to showDeclareResult with no parsing here.
            this.activity.showDeclareResult(msg.obj.toString());
        } else if (msg.what == 1020) {
            try {
                // The card and seat are read and sent back unchanged under "TCOD". Either key
                // missing stops the send.
                JSONObject jobj = new JSONObject(msg.obj.toString());
                String card = jobj.getJSONObject(JsonKeys.DATA).getString(JsonKeys.CARDS);
                int seat = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.SEAT_INDEX);

                JSONObject request = new JSONObject();
                request.put(JsonKeys.CARDS, card);
                request.put(JsonKeys.SEAT_INDEX, seat);

                this.activity.sendSocketData(request, "TCOD", true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1021) {
            // Forwards the card counts and card array under "SPCD". The local counterpart, 1022,
            // hands the same three values to distributeCards.
            try {
                JSONObject jobj = new JSONObject(msg.obj.toString());
                // The local names do mirror their JSON keys. Both counts and the card array are
                // forwarded unchanged under the same keys.
                int cardCount = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.CARD_COUNT);
                int totalCount = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.TOTAL_COUNT);

                JSONArray array = jobj.getJSONObject(JsonKeys.DATA).getJSONArray(JsonKeys.CARDS);

                JSONObject request = new JSONObject();
                request.put(JsonKeys.CARD_COUNT, cardCount);
                request.put(JsonKeys.TOTAL_COUNT, totalCount);
                request.put(JsonKeys.CARDS, array);
                this.activity.sendSocketData(request, "SPCD", true);


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msg.what == 1022) {
            try {
                // Each array entry is turned to text with toString, so a number or nested value
                // arrives as its JSON text form. The counts and the list then go to
                // distributeCards.
                JSONObject jobj = new JSONObject(msg.obj.toString());
                int cardCount = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.CARD_COUNT);
                int totalCount = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.TOTAL_COUNT);
                JSONArray array = jobj.getJSONObject(JsonKeys.DATA).getJSONArray(JsonKeys.CARDS);

                ArrayList<String> cards = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    cards.add(array.get(i).toString());
                }
                this.activity.distributeCards(cardCount, totalCount, cards);


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msg.what == 1023) {
            try {
                // Seat and card value are forwarded unchanged under "KNK".
                JSONObject jobj = new JSONObject(msg.obj.toString());
                int seat = jobj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.SEAT_INDEX);
                String cardValue = jobj.getJSONObject(JsonKeys.DATA).getString(JsonKeys.CARD_VALUE);

                JSONObject request = new JSONObject();
                request.put(JsonKeys.SEAT_INDEX, seat);
                request.put(JsonKeys.CARD_VALUE, cardValue);

                this.activity.sendSocketData(request, "KNK", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msg.what == 1024)
        {
            // Raw text goes straight to showConcealedCards.
            this.activity.showConcealedCards(msg.obj.toString());

        } else if (msg.what == 1025) {
            try {
                // End of round. The knock button is disabled and the turn timer cancelled before
                // any parsing, so input stops even if the JSON below is malformed.
                this.activity.knockButton.setEnabled(false);
                this.activity.knockButton.setBackgroundResource(R.drawable.knock_disable);
                if (this.activity.turnTimer != null) {
                    this.activity.turnTimer.cancel();
                    // Nulling the timer after cancel makes a later 1025 skip the cancel step.
                    this.activity.turnTimer = null;
                }

                // Called with minus 2. It runs before parsing, so it happens even when parsing
                // fails.
                this.activity.showSeatTimer(-2);

                JSONObject jobj = new JSONObject(msg.obj.toString());
                JSONArray array = jobj.getJSONObject(JsonKeys.DATA).getJSONArray(JsonKeys.USER_INFO);
                boolean isTunk = jobj.getJSONObject(JsonKeys.DATA).getBoolean(JsonKeys.IS_TUNK);
                String result = jobj.getJSONObject(JsonKeys.DATA).getString(JsonKeys.RESULT);

                // Passes the USER_INFO array, the tunk flag, a fixed 0 and the result string to
                // showResult.
                this.activity.showResult(array, isTunk, 0, result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (msg.what == 1026) {
            this.activity.clearTable();

        } else if (msg.what == 10029) {
            // cleanUp(true) runs before finish, so teardown happens while the activity is still
            // active.
            this.activity.cleanUp(true);
            this.activity.finish();
        } else if (msg.what == 1031)
        {
            try {
                JSONObject jData = new JSONObject(msg.obj.toString());
                String userid = jData.getJSONObject(JsonKeys.DATA).getString(JsonKeys.USER_ID);

                // playAgain is set before the id comparison, so it stays true even when that
                // comparison throws and finish is skipped.
                this.activity.settings.playAgain = true;
                // rematchInitiator is 1 when the id matches myPlayer.getId(), otherwise 2. A null
                // myPlayer throws into the catch, so finish is not reached.
                if (userid.equals(this.activity.myPlayer.getId()))
                    this.activity.settings.rematchInitiator = 1;
                else
                    this.activity.settings.rematchInitiator = 2;

                this.activity.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (msg.what == 1032) { // Dropped
            // Carries no payload. The whole response is left to onAllDroppedResponse.
            this.activity.onAllDroppedResponse();

        } else if (msg.what == 1034)
                {
            try {
                JSONObject jobj = new JSONObject(msg.obj.toString());
                JSONObject jData = jobj.getJSONObject(JsonKeys.DATA);
                // The departure flags persist across messages. For example, with three players a
                // first opponent leaving only sets firstOpponentLeft; a later message for the
                // second opponent makes both true and triggers onAllOpponentsLeft. Player counts
                // other than 2 or 3 only parse the seat.
                int seat = jData.getInt(JsonKeys.SEAT_INDEX);


                // with two players one departure is enough, with three both opponents must leave
                if (this.activity.getPlayerCount() == 2) {
                    if (seat == this.activity.firstOpponentSeat) {
                        this.activity.firstOpponentLeft = true;

                    }
                    if (seat == this.activity.secondOpponentSeat) {
                        this.activity.secondOpponentLeft = true;

                    }
                    // Flags are never cleared here, so with two players every later 1034 triggers
                    // onAllOpponentsLeft again.
                    if (this.activity.firstOpponentLeft || this.activity.secondOpponentLeft) {
                        this.activity.onAllOpponentsLeft();
                    }
                } else if (this.activity.getPlayerCount() == 3) {
                    if (seat == this.activity.firstOpponentSeat) {
                        this.activity.firstOpponentLeft = true;
                    }
                    if (seat == this.activity.secondOpponentSeat) {
                        this.activity.secondOpponentLeft = true;
                    }

                    if (this.activity.firstOpponentLeft && this.activity.secondOpponentLeft) {
                        this.activity.onAllOpponentsLeft();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (msg.what == 1035) {
            try {
                // Sets the boot value from AMOUNT, then reads SEAT_INDEX as an array of winner
                // seats. For example, [1, 2] gives a winnerSeats list of two entries.
                JSONObject jObj = new JSONObject(msg.obj.toString());
                this.activity.settings.bootValue =
                        jObj.getJSONObject(JsonKeys.DATA).getInt(JsonKeys.AMOUNT);

                ArrayList<Integer> winnerSeats = new ArrayList<>();
                for (int i = 0; i < jObj.getJSONObject(JsonKeys.DATA).getJSONArray(JsonKeys.SEAT_INDEX).length(); i++)
                    winnerSeats.add(jObj.getJSONObject(JsonKeys.DATA).getJSONArray(JsonKeys.SEAT_INDEX).getInt(i));

                // The boot value is cast to int for showWinner. Winnertwo is then told with an
                // empty code 1036 message, only if its handler exists.
                this.activity.showWinner((int)this.activity.settings.bootValue, winnerSeats);
                if (Winnertwo.winnerHandler != null) {
                    Message message = new Message();
                    message.what = 1036;
                    Winnertwo.winnerHandler.sendMessage(message);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (msg.what == 1037) {
            try {

                // Builds a state snapshot sent as "ResetData". It holds the deck count, the top
                // discard when the pile is non-empty, and one USER_INFO entry per present player
                // in the order myPlayer, second opponent, first opponent.
                JSONObject jObj = new JSONObject();
                jObj.put(JsonKeys.DECK_COUNT, this.activity.deckCount);
                // An empty discardPile sends no discard card.
                if (!this.activity.discardPile.isEmpty())
                    jObj.put(JsonKeys.DISCARD_CARD, this.activity.discardPile.get(this.activity.discardPile.size() - 1));

                JSONArray userInfo = new JSONArray();

                if (this.activity.myPlayer != null) {
                    JSONObject entry = new JSONObject();
                    entry.put(JsonKeys.USER_ID, this.activity.myPlayer.getId());
                    entry.put(JsonKeys.USER_NAME, this.activity.myPlayer.getName());
                    // An empty hand or open-card list is sent as an empty array, so every entry
                    // always carries both CARDS and OPEN_CARDS.
                    if (this.activity.myHand.size() > 0) {
                        JSONArray array = new JSONArray(this.activity.myHand);
                        entry.put(JsonKeys.CARDS, array);
                    } else {
                        entry.put(JsonKeys.CARDS, new JSONArray());
                    }

                    if (this.activity.myOpenCards.size() > 0) {
                        JSONArray array = new JSONArray(this.activity.myOpenCards);
                        entry.put(JsonKeys.OPEN_CARDS, array);
                    } else {
                        entry.put(JsonKeys.OPEN_CARDS, new JSONArray());
                    }
                    entry.put(JsonKeys.PLAYER_STATE, this.activity.myPlayer.getState());
                    userInfo.put(entry);
                }

                // A null slot is left out, so USER_INFO can hold zero to three entries, and
                // positions do not identify seats.
                if (this.activity.secondOpponent != null) {
                    JSONObject entry = new JSONObject();
                    entry.put(JsonKeys.USER_ID, this.activity.secondOpponent.getId());
                    entry.put(JsonKeys.USER_NAME, this.activity.secondOpponent.getName());
                    if (this.activity.secondOpponentHand.size() > 0) {
                        JSONArray array = new JSONArray(this.activity.secondOpponentHand);
                        entry.put(JsonKeys.CARDS, array);
                    } else {
                        entry.put(JsonKeys.CARDS, new JSONArray());
                    }

                    if (this.activity.secondOpponentOpenCards.size() > 0) {
                        JSONArray array = new JSONArray(this.activity.secondOpponentOpenCards);
                        entry.put(JsonKeys.OPEN_CARDS, array);
                    } else {
                        entry.put(JsonKeys.OPEN_CARDS, new JSONArray());
                    }
                    entry.put(JsonKeys.PLAYER_STATE, this.activity.secondOpponent.getState());
                    userInfo.put(entry);
                }

                if (this.activity.firstOpponent != null) {
                    JSONObject entry = new JSONObject();
                    entry.put(JsonKeys.USER_ID, this.activity.firstOpponent.getId());
                    entry.put(JsonKeys.USER_NAME, this.activity.firstOpponent.getName());
                    if (this.activity.firstOpponentHand.size() > 0) {
                        JSONArray array = new JSONArray(this.activity.firstOpponentHand);
                        entry.put(JsonKeys.CARDS, array);
                    } else {
                        entry.put(JsonKeys.CARDS, new JSONArray());
                    }

                    if (this.activity.firstOpponentOpenCards.size() > 0) {
                        JSONArray array = new JSONArray(this.activity.firstOpponentOpenCards);
                        entry.put(JsonKeys.OPEN_CARDS, array);
                    } else {
                        entry.put(JsonKeys.OPEN_CARDS, new JSONArray());
                    }
                    entry.put(JsonKeys.PLAYER_STATE, this.activity.firstOpponent.getState());
                    userInfo.put(entry);
                }

                jObj.put(JsonKeys.USER_INFO, userInfo);

                this.activity.sendSocketData(jObj, "ResetData", true);


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (msg.what == 1038)
                {
            try {
                // Only checks that the text parses. Malformed text prints a trace, and nothing is
                // stored either way.
                new JSONObject(msg.obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (msg.what == 1039) {
                // No Implementation
            } else
            if (msg.what == 1040) {
                // Only sets the flag here, with no payload read.
                this.activity.rejoinDataMissing = true;
            } else if (msg.what == 1041)
            {
                // Starts distribution with no payload read.
                this.activity.startDistribution();
            } else if (msg.what == 1042) {
                // Clears the action lock. No other branch here sets it.
                this.activity.actionLocked = false;
            }
        }


        // A separate check after the main chain. It sends seat 0 and the local player's id under
        // "LTREQ", then finishes. A null myPlayer throws first, so nothing is sent and the
        // activity stays open.
        if (msg.what == 1165) {
            try {
                JSONObject jobj = new JSONObject();
                jobj.put(JsonKeys.SEAT_INDEX, 0);
                jobj.put(JsonKeys.USER_ID, this.activity.myPlayer.getId());
                this.activity.sendSocketData(jobj, "LTREQ", true);
                this.activity.finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1004) {
            // Here msg.obj is the user id itself, not JSON. The profile screen opens with
            // FromDashboard false and a right-to-left slide animation.
            Intent profile = new Intent(this.activity, Profile.class);
            profile.putExtra(JsonKeys.USER_ID, msg.obj.toString());
            profile.putExtra("FromDashboard", false);
            this.activity.startActivity(profile);
            this.activity.overridePendingTransition(R.anim.from_righttoleft,
                    R.anim.none);

        }
        // Returning false lets the Handler's own handleMessage also receive every message.
        return false;
    }

}
