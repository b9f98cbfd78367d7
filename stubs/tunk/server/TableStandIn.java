// Stand-in for the online table's game server (not part of the app, which only holds the client):
// a plain program that seats one or two computer players beside one user, deals, runs their turns
// and the host's relays, and ends the rounds, speaking the lines the app's Playingtwo sends and
// reads: one JSON object a line, {"en":code,"data":{...}} to the app, {"en":"EVENT","data":{...}}
// from it. Started by its main() (see the README) or in-process by the tests; it stops by itself.
package tunk.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TableStandIn implements Runnable {
    /** What the table does; the defaults play a plain table of three rounds. */
    public int bots = 2, rounds = 3, turnSeconds = 20, boot = 100;
    public long botMillis = 800, dealMillis = 3000, countdownMillis = 8000, answerMillis = 3000;
    /** How long the table waits for its player to connect (0: for ever). */
    public int acceptMillis = 60000;
    /** A computer player knocks at the start of its turn with this many points or fewer. */
    public int knockAt = 5;
    /** The deck's order for every round (the host may reorder it); null shuffles. */
    public List<String> deck;
    public long seed = System.nanoTime();
    /** This computer seat leaves before round leaveRound starts (0: nobody leaves). */
    public int leaveSeat, leaveRound = 1;
    /** At this round's start a computer player reconnects and the host is asked for the table (0: never). */
    public int rejoinRound;
    /** After the first round every computer player drops. */
    public boolean dropAll;
    /** After the last round a computer player asks for a rematch instead of closing the table. */
    public boolean rematch;
    public boolean verbose;
    /** Every event the user's device sent, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private static final String[] IDS = {null, "b1", "b2"}, NAMES = {null, "Ava", "Ben"};
    private static final Color[] COLORS = {null, new Color(0xEF6C00), new Color(0x00838F)};

    private final ServerSocket server;
    private final BlockingQueue<JSONObject> in = new LinkedBlockingQueue<>();
    private Socket client;
    private BufferedWriter out;
    private volatile boolean stopped;

    private final boolean[] seated = new boolean[3];
    private final List<List<String>> hands = new ArrayList<>();
    private final List<List<List<String>>> open = new ArrayList<>();
    private List<String> stock = new ArrayList<>(), pile = new ArrayList<>();
    private String userId = "", userName = "";
    private boolean userLeft;
    private final List<Integer> lastWinners = new ArrayList<>();
    private long lastAmount;

    public TableStandIn(int port) throws IOException {
        server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        for (int s = 0; s < 3; s++) {
            hands.add(new ArrayList<String>());
            open.add(new ArrayList<List<String>>());
        }
    }

    /** Usage: [port [computer players [rounds]]]; serves one table after another until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7531;
        for (;;) {
            TableStandIn table = new TableStandIn(port);
            if (args.length > 1) table.bots = Integer.parseInt(args[1]);
            if (args.length > 2) table.rounds = Integer.parseInt(args[2]);
            table.verbose = true;
            table.acceptMillis = 0;
            System.out.println("table stand-in on 127.0.0.1:" + table.port() + ", " + table.bots + " computer player(s)");
            table.run();
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    public void start() {
        Thread t = new Thread(this, "table-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        stopped = true;
        try {
            server.close();
            if (client != null) client.close();
        } catch (IOException e) {
            // closing anyway
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void run() {
        try {
            server.setSoTimeout(acceptMillis);
            client = server.accept();
            out = new BufferedWriter(new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8));
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    read();
                }
            }, "table-stand-in-read");
            reader.setDaemon(true);
            reader.start();
            table();
        } catch (Exception e) {
            if (!stopped) e.printStackTrace();
        } finally {
            stop();
        }
    }

    private void read() {
        try {
            BufferedReader lines = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = lines.readLine()) != null) {
                JSONObject e = new JSONObject(line);
                received.add(e.optString("en"));
                if (verbose) System.out.println("<- " + line);
                in.add(e);
            }
        } catch (IOException | JSONException e) {
            // the user's device is gone
        }
        in.add(obj("en", "EOF"));
    }

    private void table() throws Exception {
        JSONObject join = await("JTREQ", 30000);
        if (join == null) return;
        userId = join.optString("uid");
        userName = join.optString("un");
        send(1007, obj("tid", 1, "btval", boot, "np", bots + 1));
        if (await("READY", 30000) == null) return;
        send(1010, obj("tid", 1, "np", bots + 1, "host", 0));
        for (int b = 1; b <= bots && b < 3; b++) {
            seated[b] = true;
            send(10028, obj("si", b, "_id", IDS[b], "uName", NAMES[b], "pf", false, "pp2", picture(b)));
        }
        for (int r = 1; r <= rounds && !userLeft && !stopped; r++) {
            if (leaveSeat > 0 && r == leaveRound && seated[leaveSeat]) {
                seated[leaveSeat] = false;
                send(1034, obj("si", leaveSeat));
                if (!seated[1] && !seated[2]) {
                    idle(5000);
                    return;
                }
            }
            if (r > 1) send(1026, obj());
            if (dropAll && r > 1) {
                send(1032, obj());
                idle(2000);
                return;
            }
            playRound(r);
            if (userLeft) return;
            idle(countdownMillis);
            if (userLeft) return;
            send(1035, obj("amount", lastAmount, "si", new JSONArray(lastWinners)));
        }
        if (userLeft || stopped) return;
        int asker = seated[1] ? 1 : 2;
        if (rematch) send(1031, obj("uid", IDS[asker]));
        else send(10029, obj());
        idle(1000);
    }

    // ---- a round

    private void playRound(int round) throws Exception {
        List<String> cards = deck != null ? new ArrayList<>(deck) : shuffled(new Random(seed + round));
        for (int s = 0; s < 3; s++) {
            hands.get(s).clear();
            open.get(s).clear();
        }
        send(1013, obj("btval", boot, "tt", turnSeconds));
        // the host shows the deal to the table (SPCD); its order is dealt
        send(1021, obj("cc", 5, "tc", cards.size(), "cards", new JSONArray(cards)));
        JSONObject spcd = await("SPCD", answerMillis);
        if (spcd != null && spcd.getJSONArray("cards").length() == cards.size()) cards = strings(spcd.getJSONArray("cards"));
        for (int k = 0; k < 5; k++) {
            for (int s = 0; s < 3; s++) {
                if (s == 0 || seated[s]) hands.get(s).add(cards.remove(0));
            }
        }
        String up = cards.remove(0);
        stock = cards;
        pile = new ArrayList<>();
        pile.add(up);
        List<String> mine = new ArrayList<>(hands.get(0));
        mine.addAll(stock);
        send(1022, obj("cc", 5, "tc", stock.size(), "cards", new JSONArray(mine)));
        send(1041, obj());
        send(1015, obj("si", -1, "cards", up));
        if (round == rejoinRound) rejoin();
        idle(dealMillis);
        int turn = next(0);
        for (int i = 0; i < 300 && !userLeft && !stopped; i++) {
            send(1011, state(turn));
            if (turn == 0 ? userTurn() : botTurn(turn)) return;
            turn = next(turn);
        }
    }

    /** The user's turn; true when it ended the round. */
    private boolean userTurn() throws Exception {
        boolean drawn = false;
        long end = System.currentTimeMillis() + turnSeconds * 1000L + 2000;
        List<String> hand = hands.get(0);
        while (!userLeft && !stopped) {
            JSONObject e = next(end - System.currentTimeMillis());
            if (e == null) {
                if (userLeft) return true;
                if (!drawn) {
                    send(1016, obj("si", 0));
                    return false;
                }
                return discard(0, highest(hand));
            }
            String en = e.optString("en");
            JSONObject d = e.optJSONObject("data");
            if (en.equals("KNK") && !drawn) {
                return knock(0, total(hand));
            } else if (en.equals("PFPREQ") && !drawn && !stock.isEmpty()) {
                drawn = draw(0);
            } else if (en.equals("PFTCREQ") && !drawn && !pile.isEmpty()) {
                drawn = take(0);
            } else if ((en.equals("SPRD") || en.equals("HIT")) && drawn) {
                if (en.equals("SPRD")) {
                    List<String> cards = strings(d.getJSONArray("cards"));
                    if (hand.containsAll(cards) && isSpread(cards)) {
                        hand.removeAll(cards);
                        open.get(0).add(cards);
                    }
                } else {
                    hit(0, d.optInt("si"), d.optString("cards"));
                }
                send(1042, obj());
                send(1011, state(0));
                if (hand.isEmpty()) return endRound(-1, 0);
            } else if (en.equals("TCOD") && drawn && hand.contains(d.optString("cards"))) {
                return discard(0, d.optString("cards"));
            }
        }
        return true;
    }

    /** A computer player's turn; true when it ended the round. */
    private boolean botTurn(int seat) throws Exception {
        List<String> hand = hands.get(seat);
        idle(botMillis);
        if (userLeft) return true;
        if (total(hand) <= knockAt) return knock(seat, total(hand));
        String top = pile.isEmpty() ? null : pile.get(pile.size() - 1);
        if (top != null && useful(hand, top)) {
            take(seat);
        } else if (!stock.isEmpty()) {
            draw(seat);
        } else {
            return endRound(-1, -1);
        }
        idle(botMillis);
        List<String> spread = findSpread(hand);
        if (spread.size() >= 3) {
            hand.removeAll(spread);
            open.get(seat).add(spread);
            send(1011, state(seat));
            if (hand.isEmpty()) return endRound(-1, seat);
        }
        for (String card : new ArrayList<>(hand)) {
            for (int s = 0; s < 3 && hand.contains(card); s++) {
                if (hit(seat, s, card)) {
                    send(1011, state(seat));
                    if (hand.isEmpty()) return endRound(-1, seat);
                }
            }
        }
        return discard(seat, chooseDiscard(hand));
    }

    /** A draw from the stock, which the host holds: 1012 asks it, PFPRESP names the card. */
    private boolean draw(int seat) throws Exception {
        send(1012, obj("si", seat));
        JSONObject answer = await("PFPRESP", answerMillis);
        String card = answer != null && stock.contains(answer.optString("cards")) ? answer.optString("cards") : stock.get(0);
        stock.remove(card);
        hands.get(seat).add(card);
        send(1014, obj("si", seat, "cards", card));
        return true;
    }

    /** The discard taken: 1018 asks the host for the pile's top (PFTC), 1017 tells the table. */
    private boolean take(int seat) throws Exception {
        send(1018, obj("si", seat));
        await("PFTC", answerMillis);
        String card = pile.remove(pile.size() - 1);
        hands.get(seat).add(card);
        send(1017, obj("si", seat, "cards", card));
        return true;
    }

    /** A card onto the first spread of the seat it fits. */
    private boolean hit(int seat, int target, String card) {
        if (target < 0 || target > 2 || !hands.get(seat).contains(card)) return false;
        for (List<String> spread : open.get(target)) {
            List<String> tried = new ArrayList<>(spread);
            tried.add(card);
            if (isSpread(tried)) {
                spread.add(card);
                hands.get(seat).remove(card);
                return true;
            }
        }
        return false;
    }

    /** A turn's discard; a computer player's goes through the host's relay (1020, TCOD). */
    private boolean discard(int seat, String card) throws Exception {
        if (seat != 0) {
            send(1020, obj("cards", card, "si", seat));
            await("TCOD", answerMillis);
        }
        hands.get(seat).remove(card);
        pile.add(card);
        send(1016, obj("si", seat, "cards", card));
        return hands.get(seat).isEmpty() && endRound(-1, seat);
    }

    /** A knock; a computer player's goes through the host's relay (1023, KNK). */
    private boolean knock(int seat, int points) throws Exception {
        if (seat != 0) {
            send(1023, obj("si", seat, "cv", points));
            await("KNK", answerMillis);
        }
        send(1019, obj("si", seat, "cv", points, "un", name(seat)));
        return endRound(seat, -1);
    }

    /** The host is asked for the table's state for a player who reconnects (1037); 1038 or 1040 follows. */
    private void rejoin() throws Exception {
        send(1037, obj());
        JSONObject state = await("ResetData", answerMillis);
        if (state != null) send(1038, state);
        else send(1040, obj());
    }

    /** Hands shown (1024) and the result (1025): the lowest hand wins; a caught knocker pays a penalty, a tonk out's losers a second boot. */
    private boolean endRound(int knocker, int tonk) throws Exception {
        JSONArray reveal = new JSONArray();
        int min = Integer.MAX_VALUE;
        for (int s = 0; s < 3; s++) {
            if (s == 0 || seated[s]) {
                reveal.put(obj("si", s, "cards", new JSONArray(hands.get(s))));
                min = Math.min(min, total(hands.get(s)));
            }
        }
        send(1024, obj("users", reveal));
        lastWinners.clear();
        for (int s = 0; s < 3; s++) {
            if ((s == 0 || seated[s]) && (tonk >= 0 ? s == tonk : total(hands.get(s)) == min)) lastWinners.add(s);
        }
        if (lastWinners.size() > 1 && lastWinners.contains(knocker)) lastWinners.remove(Integer.valueOf(knocker));
        long pot = 0;
        for (int s = 0; s < 3; s++) {
            if (s != 0 && !seated[s]) continue;
            pot += boot;
            // a loser's second boot after a tonk out, or the caught knocker's penalty
            if (!lastWinners.contains(s) && (tonk >= 0 || s == knocker)) pot += boot;
        }
        lastAmount = pot / lastWinners.size();
        JSONArray users = new JSONArray();
        StringBuilder text = new StringBuilder();
        for (int s = 0; s < 3; s++) {
            if (s != 0 && !seated[s]) continue;
            boolean won = lastWinners.contains(s);
            JSONObject e = obj("uid", s == 0 ? userId : IDS[s], "un", name(s), "w", won, "points", total(hands.get(s)),
                    "cards", new JSONArray(hands.get(s)), "knocker", s == knocker, "pp2", "");
            if (s == tonk) e.put("tonkingOUT", 1);
            if (s == knocker && !won) e.put("penalty", (long) boot);
            if (won) {
                e.put("wa", lastAmount);
                text.append(text.length() > 0 ? ", " : "").append(name(s));
            }
            users.put(e);
        }
        send(1025, obj("users", users, "tonk", tonk >= 0, "result", text + " won " + lastAmount));
        return true;
    }

    private JSONObject state(int turn) throws JSONException {
        JSONArray users = new JSONArray();
        for (int s = 0; s < 3; s++) {
            if (s != 0 && !seated[s]) continue;
            List<String> laid = new ArrayList<>();
            for (List<String> spread : open.get(s)) laid.addAll(spread);
            users.put(obj("si", s, "hand", new JSONArray(hands.get(s)), "open", new JSONArray(laid)));
        }
        JSONObject state = obj("si", turn, "users", users, "deck", stock.size());
        if (!pile.isEmpty()) state.put("dc", pile.get(pile.size() - 1));
        return state;
    }

    private int next(int seat) {
        for (int i = 1; i <= 3; i++) {
            int s = (seat + i) % 3;
            if (s == 0 || seated[s]) return s;
        }
        return 0;
    }

    private String name(int seat) {
        return seat == 0 ? userName : NAMES[seat];
    }

    // ---- the line

    private void send(int code, JSONObject data) throws IOException, JSONException {
        String line = obj("en", code, "data", data).toString();
        if (verbose) System.out.println("-> " + line);
        synchronized (this) {
            out.write(line + "\n");
            out.flush();
        }
    }

    /** The next event the game waits for within ms; ping, profile and leave are answered on the way. */
    private JSONObject next(long ms) throws Exception {
        long end = System.currentTimeMillis() + Math.max(ms, 0);
        while (!userLeft && !stopped) {
            long left = end - System.currentTimeMillis();
            JSONObject e = left > 0 ? in.poll(left, TimeUnit.MILLISECONDS) : null;
            if (e == null) return null;
            String en = e.optString("en");
            JSONObject d = e.optJSONObject("data");
            if (en.equals("ISconneted")) {
                send(1039, obj());
            } else if (en.equals("PRREQ")) {
                int s = d.optInt("si");
                if (s > 0 && s < 3 && seated[s]) {
                    JSONObject who = obj("uid", IDS[s], "un", NAMES[s], "pp2", picture(s), "amount", "5000");
                    send(10027, who);
                    send(1004, who);
                }
            } else if (en.equals("LTREQ") || en.equals("EOF")) {
                userLeft = true;
            } else {
                return e;
            }
        }
        return null;
    }

    private JSONObject await(String event, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        JSONObject e;
        while ((e = next(end - System.currentTimeMillis())) != null) {
            if (e.optString("en").equals(event)) {
                JSONObject d = e.optJSONObject("data");
                return d != null ? d : new JSONObject();
            }
        }
        return null;
    }

    private void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (next(end - System.currentTimeMillis()) != null) {
            // moves out of turn are ignored
        }
    }

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static List<String> strings(JSONArray a) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) list.add(a.getString(i));
        return list;
    }

    /** A computer player's picture: a disc of its colour, as base64 PNG. */
    private static String picture(int seat) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 64, 64);
        g.setColor(COLORS[seat]);
        g.fillOval(4, 4, 56, 56);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            return "";
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    // ---- the rules: cards are "suit-rank", suits a..d, ranks 1..13, a card counts its rank

    private static int rank(String c) {
        return Integer.parseInt(c.substring(c.indexOf('-') + 1));
    }

    private static int total(List<String> cards) {
        int sum = 0;
        for (String c : cards) sum += rank(c);
        return sum;
    }

    private static List<String> shuffled(Random random) {
        List<String> cards = new ArrayList<>();
        for (char s = 'a'; s <= 'd'; s++) {
            for (int r = 1; r <= 13; r++) cards.add(s + "-" + r);
        }
        Collections.shuffle(cards, random);
        return cards;
    }

    /** Three or more of a rank, or three or more in a row of one suit. */
    static boolean isSpread(List<String> cards) {
        if (cards.size() < 3) return false;
        boolean sameRank = true, sameSuit = true;
        List<Integer> ranks = new ArrayList<>();
        for (String c : cards) {
            sameRank &= rank(c) == rank(cards.get(0));
            sameSuit &= c.charAt(0) == cards.get(0).charAt(0);
            ranks.add(rank(c));
        }
        if (sameRank) return true;
        Collections.sort(ranks);
        for (int i = 1; i < ranks.size(); i++) {
            if (ranks.get(i) != ranks.get(i - 1) + 1) return false;
        }
        return sameSuit;
    }

    /** The largest spread in the hand: all cards of a rank, or the longest run of a suit. */
    static List<String> findSpread(List<String> hand) {
        List<String> best = new ArrayList<>();
        for (String c : hand) {
            List<String> set = new ArrayList<>();
            for (String o : hand) if (rank(o) == rank(c)) set.add(o);
            if (set.size() > best.size() && isSpread(set)) best = set;
            List<String> run = new ArrayList<>();
            run.add(c);
            for (int r = rank(c) + 1; hand.contains(c.charAt(0) + "-" + r); r++) run.add(c.charAt(0) + "-" + r);
            if (run.size() > best.size() && isSpread(run)) best = run;
        }
        return best;
    }

    /** The card makes a spread with the hand, or a pair, or two in a row. */
    private static boolean useful(List<String> hand, String card) {
        List<String> with = new ArrayList<>(hand);
        with.add(card);
        if (findSpread(with).contains(card)) return true;
        for (String c : hand) {
            if (rank(c) == rank(card) || (c.charAt(0) == card.charAt(0) && Math.abs(rank(c) - rank(card)) == 1)) return true;
        }
        return false;
    }

    private static String highest(List<String> hand) {
        String top = hand.get(0);
        for (String c : hand) if (rank(c) > rank(top)) top = c;
        return top;
    }

    /** The highest card that helps no pair or run; else the highest. */
    private static String chooseDiscard(List<String> hand) {
        String choice = null;
        for (String c : hand) {
            List<String> rest = new ArrayList<>(hand);
            rest.remove(c);
            if (!useful(rest, c) && (choice == null || rank(c) > rank(choice))) choice = c;
        }
        return choice != null ? choice : highest(hand);
    }
}
