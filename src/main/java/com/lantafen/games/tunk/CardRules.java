package com.lantafen.games.tunk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * The rules every table shares. A card is "suit-rank" (suits a to d, ranks 1 to 13); it counts its
 * rank in points: A=1, 2-10 face value, J=11, Q=12, K=13. A spread is three or more of a kind, or
 * three or more in a row of one suit (the ace is low). A hit adds one card to a spread that then is
 * still a spread. A dealt hand of 49 or 50 points is a tonk and wins at once.
 */
final class CardRules {
    static final String SUITS = "abcd";

    private CardRules() {
    }

    static int rank(String card) {
        return Integer.parseInt(card.substring(card.indexOf('-') + 1));
    }

    static char suit(String card) {
        return card.charAt(0);
    }

    static int points(String card) {
        return rank(card);
    }

    static int total(List<String> cards) {
        int total = 0;
        for (String card : cards) total += points(card);
        return total;
    }

    /** The 52 cards, shuffled. */
    static ArrayList<String> newDeck(Random random) {
        ArrayList<String> deck = new ArrayList<>();
        for (char suit : SUITS.toCharArray())
            for (int rank = 1; rank <= 13; rank++) deck.add(suit + "-" + rank);
        Collections.shuffle(deck, random);
        return deck;
    }

    static boolean isSet(List<String> cards) {
        if (cards.size() < 3) return false;
        for (String card : cards) if (rank(card) != rank(cards.get(0))) return false;
        return true;
    }

    static boolean isRun(List<String> cards) {
        if (cards.size() < 3) return false;
        ArrayList<String> sorted = sortedByRank(cards);
        for (int i = 1; i < sorted.size(); i++) {
            if (suit(sorted.get(i)) != suit(sorted.get(0))
                    || rank(sorted.get(i)) != rank(sorted.get(i - 1)) + 1) return false;
        }
        return true;
    }

    static boolean isSpread(List<String> cards) {
        return isSet(cards) || isRun(cards);
    }

    static boolean canHit(List<String> spread, String card) {
        if (spread.isEmpty()) return false;
        ArrayList<String> joined = new ArrayList<>(spread);
        joined.add(card);
        return isSpread(joined);
    }

    static boolean isTonk(List<String> hand) {
        int total = total(hand);
        return total == 49 || total == 50;
    }

    static ArrayList<String> sortedByRank(List<String> cards) {
        ArrayList<String> sorted = new ArrayList<>(cards);
        sorted.sort(Comparator.comparingInt(CardRules::rank).thenComparing(CardRules::suit));
        return sorted;
    }

    static ArrayList<String> sortedBySuit(List<String> cards) {
        ArrayList<String> sorted = new ArrayList<>(cards);
        sorted.sort(Comparator.comparing(CardRules::suit).thenComparingInt(CardRules::rank));
        return sorted;
    }

    /** The largest spread the hand holds (a set or the longest run), or an empty list. */
    static ArrayList<String> findSpread(List<String> hand) {
        ArrayList<String> best = new ArrayList<>();
        for (String card : hand) {
            ArrayList<String> set = new ArrayList<>();
            for (String other : hand) if (rank(other) == rank(card)) set.add(other);
            if (set.size() >= 3 && set.size() > best.size()) best = set;
        }
        ArrayList<String> sorted = sortedBySuit(hand);
        for (int start = 0; start < sorted.size(); start++) {
            ArrayList<String> run = new ArrayList<>();
            run.add(sorted.get(start));
            for (int i = start + 1; i < sorted.size(); i++) {
                String last = run.get(run.size() - 1);
                if (suit(sorted.get(i)) == suit(last) && rank(sorted.get(i)) == rank(last) + 1) run.add(sorted.get(i));
                else break;
            }
            if (run.size() >= 3 && run.size() > best.size()) best = run;
        }
        return best;
    }

    /** A card of the hand that hits one of the spreads, or null; hitIndex[0] gets that spread's index. */
    static String findHit(List<String> hand, List<? extends List<String>> spreads, int[] hitIndex) {
        for (String card : hand) {
            for (int i = 0; i < spreads.size(); i++) {
                if (canHit(spreads.get(i), card)) {
                    hitIndex[0] = i;
                    return card;
                }
            }
        }
        return null;
    }

    /** True when the card, added to the hand, would make a spread or the start of one (a pair or two in a row). */
    static boolean isUseful(List<String> hand, String card) {
        for (String other : hand) {
            if (rank(other) == rank(card)) return true;
            if (suit(other) == suit(card) && Math.abs(rank(other) - rank(card)) == 1) return true;
        }
        return false;
    }

    /** The card to throw: the highest in points among those that help no pair or run, else the highest. */
    static String chooseDiscard(List<String> hand) {
        String discard = null;
        for (String card : hand) {
            ArrayList<String> rest = new ArrayList<>(hand);
            rest.remove(card);
            if (!isUseful(rest, card) && (discard == null || points(card) > points(discard))) discard = card;
        }
        if (discard == null) {
            for (String card : hand) if (discard == null || points(card) > points(discard)) discard = card;
        }
        return discard;
    }

    /** A computer player knocks when its hand counts this many points or fewer. */
    static final int KNOCK_LIMIT = 10;

    static boolean canKnock(List<String> hand) {
        return !hand.isEmpty() && total(hand) <= KNOCK_LIMIT;
    }

    /** The cards of the same rank as card (card among them, once), when they are three or more; else empty. */
    static ArrayList<String> setWith(List<String> cards, String card) {
        ArrayList<String> set = new ArrayList<>();
        set.add(card);
        for (String other : cards) if (!other.equals(card) && rank(other) == rank(card)) set.add(other);
        return set.size() >= 3 ? set : new ArrayList<String>();
    }

    /** The longest run of card's suit that holds card, from cards and card, when three or more long; else empty. */
    static ArrayList<String> runWith(List<String> cards, String card) {
        ArrayList<String> run = new ArrayList<>();
        run.add(card);
        for (int r = rank(card) - 1; r >= 1 && cards.contains(suit(card) + "-" + r); r--) run.add(0, suit(card) + "-" + r);
        for (int r = rank(card) + 1; r <= 13 && cards.contains(suit(card) + "-" + r); r++) run.add(suit(card) + "-" + r);
        return run.size() >= 3 ? run : new ArrayList<String>();
    }

    /** True when the card hits one of the spreads laid together in the list: a set of its rank or a run of its suit. */
    static boolean canHitLaid(List<String> laid, String card) {
        return setWith(laid, card).size() > 3 || runWith(laid, card).size() > 3;
    }

    /**
     * The seat whose hand counts least, at the end of a round by a knock or by an empty stock. A
     * knocker (or -1 for none) wins only with a total lower than every other; on a tie the other
     * seat wins, and between other seats the first in order.
     */
    static int lowestHand(List<? extends List<String>> hands, int knocker) {
        int best = -1;
        for (int seat = 0; seat < hands.size(); seat++) {
            if (seat != knocker && (best < 0 || total(hands.get(seat)) < total(hands.get(best)))) best = seat;
        }
        if (knocker >= 0 && total(hands.get(knocker)) < total(hands.get(best))) best = knocker;
        return best;
    }
}
