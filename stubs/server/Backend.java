/*
 * Stand-in for the product's backend: the state and the rules of the replacement server
 * (BackendServer is its HTTP side). Users and coin balances, daily limits and VIP, sign-in with the
 * sign-in stand-in's id token, products and purchase validation, bonuses, campaigns and their
 * actions, support tickets, cross-promotions and the YouTube lookups, from its settings file
 * (config.json), kept in memory while it runs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Backend {

    static final String ID_TOKEN_PREFIX = "stub-id-token:";
    static final String PURCHASE_TOKEN_PREFIX = "stub-purchase-token:";
    static final List<String> TYPES = List.of("view", "like", "subscribe", "comment");
    /** The wallet each campaign currency pays from; 1 is coins. Views are kept in seconds. */
    static final String[] WALLETS = {null, null, "view", "subscribe", "like", "comment"};
    static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final Pattern VIDEO_IN_URL = Pattern.compile("(?:[?&]v=|youtu\\.be/|/shorts/|/embed/|/live/)([A-Za-z0-9_-]+)");

    /** A refusal: the HTTP status and the message the app shows. */
    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class User {
        int id;
        String email, name, picture, pushToken, subscriptionSku;
        long coins;
        boolean lifetimeVip, dailyClaimed;
        int subActions;
        String admobToken = newToken(), encryptedToken = newToken();
        LocalDate day;
        final Map<String, Long> wallet = new HashMap<>();
        final Map<String, Integer> used = new HashMap<>();

        boolean isVip() {
            return lifetimeVip || subscriptionSku != null;
        }
    }

    static final class Campaign {
        int id, currency, reward, viewDuration;
        long cost;
        User owner;
        String type, state = "active", suggestedComment, created, modified;
        String videoUid, videoTitle, videoThumb, channelUid, channelTitle, channelThumb, channelDescription;
        final int[] counts = new int[4], rem = new int[4];
    }

    static final class Action {
        Campaign campaign;
        User user;
        String type, state, token, email, comment, screenshot, created;
        boolean autoPlay;
    }

    static final class Transaction {
        String id = newToken(), category, token, created, modified;
        User user, joined;
        long amount;
        boolean claimed;
    }

    static final class Ticket {
        int id;
        User user;
        String type, category, subject, body, priority, status = "open", created;
        final List<JsonObject> conversations = new ArrayList<>();
    }

    private final String base;
    private final JsonObject rules, youtube;
    private final Map<String, String> constants = new LinkedHashMap<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final JsonArray promotions;
    private final String instantOffer;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<Integer, Campaign> campaigns = new LinkedHashMap<>();
    private final List<Action> actions = new ArrayList<>();
    private final List<Transaction> transactions = new ArrayList<>();
    private final Map<String, User> purchaseTokens = new HashMap<>();
    private final Set<String> reports = new HashSet<>();
    private final Map<String, Integer> lastServed = new HashMap<>();
    private final Map<Integer, Ticket> tickets = new LinkedHashMap<>();
    private final Map<String, Integer> numericIds = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private int nextId = 1;

    /** base is the server's own address (http://host:port), put in place of {server} in the settings. */
    Backend(String settingsText, String base) {
        this.base = base;
        JsonObject settings = JsonParser.parseString(settingsText.replace("{server}", base)).getAsJsonObject();
        rules = settings.getAsJsonObject("rules");
        youtube = settings.getAsJsonObject("youtube");
        promotions = settings.getAsJsonArray("promotions");
        instantOffer = text(settings, "instant_offer");
        for (Map.Entry<String, JsonElement> entry : settings.getAsJsonObject("constants").entrySet()) {
            constants.put(entry.getKey(), entry.getValue().getAsString());
        }
        String started = now();
        for (JsonElement element : settings.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            product.addProperty("created_date", started);
            product.addProperty("modified_date", started);
            products.add(product);
        }
        for (JsonElement element : settings.getAsJsonArray("promotions")) {
            element.getAsJsonObject().addProperty("created_date", started);
            element.getAsJsonObject().addProperty("modified_date", started);
        }
        for (JsonElement element : settings.getAsJsonArray("seed")) {
            JsonObject seed = element.getAsJsonObject();
            addUser(text(seed, "email"), seed.get("coins").getAsLong());
            for (JsonElement item : seed.getAsJsonArray("campaigns")) {
                JsonObject c = item.getAsJsonObject();
                int id = addCampaign(text(seed, "email"), text(c, "type"), text(c, "video"),
                        c.get("count").getAsInt(), c.get("view_duration").getAsInt(), c.get("reward").getAsInt());
                campaigns.get(id).suggestedComment = text(c, "suggested_comment");
            }
        }
    }

    // ---- accounts ----

    synchronized JsonObject signIn(JsonObject request) {
        String code = text(request, "auth_code");
        if (code == null || !code.startsWith(ID_TOKEN_PREFIX) || code.length() == ID_TOKEN_PREFIX.length()) {
            throw new Refusal(400, "Google sign-in could not be verified");
        }
        String email = code.substring(ID_TOKEN_PREFIX.length()).trim().toLowerCase();
        User user = users.get(email);
        if (user == null) {
            user = newUser(email, rules.get("signup_coins").getAsLong());
            record(user, "sign_up", user.coins, null, true);
            String referer = text(request, "referer");
            User inviter = referer == null ? null : users.get(referer.trim().toLowerCase());
            if (inviter != null && inviter != user) {
                record(inviter, "refer", constant("REFER_BONUS_COINS", 0), user, false);
                record(user, "refer", constant("WELCOME_BONUS_COINS", 0), inviter, false);
            }
        }
        if (text(request, "firebase_push_token") != null) {
            user.pushToken = text(request, "firebase_push_token");
        }
        String token = newToken();
        sessions.put(token, user);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.addProperty("refresh_token", newToken());
        out.addProperty("expires_at", DATE.format(Instant.now().plus(30, ChronoUnit.DAYS)));
        out.addProperty("token", token);
        out.addProperty("token_type", "Bearer");
        out.addProperty("user_cred", newToken());
        out.addProperty("connect_user", 0);
        return out;
    }

    /** The user of an "Authorization: <token_type> <token>" header. */
    synchronized User authenticate(String header) {
        if (header == null || header.isBlank()) {
            throw new Refusal(401, "Authentication credentials were not provided.");
        }
        User user = sessions.get(header.substring(header.trim().lastIndexOf(' ') + 1).trim());
        if (user == null) {
            throw new Refusal(401, "Invalid token.");
        }
        return user;
    }

    synchronized JsonObject userData(User user) {
        return userJson(user);
    }

    // ---- core, promotions, YouTube ----

    synchronized JsonObject config() {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> entry : constants.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", entry.getKey());
            item.addProperty("value", entry.getValue());
            list.add(item);
        }
        out.add("constants", list);
        out.add("instant_offer", instantOffer == null ? null : findProduct(instantOffer));
        return out;
    }

    synchronized JsonArray promotions() {
        return promotions.deepCopy();
    }

    synchronized JsonObject video(String id) {
        JsonObject video = storeItem("videos", id, "Video not found");
        JsonObject snippet = new JsonObject();
        snippet.addProperty("channelId", text(video, "channel"));
        snippet.addProperty("title", text(video, "title"));
        snippet.add("thumbnails", thumbnails("medium", text(video, "thumbnail")));
        snippet.addProperty("channelTitle", text(storeItem("channels", text(video, "channel"), "Channel not found"), "title"));
        return lookup(id, snippet);
    }

    synchronized JsonObject channel(String id) {
        JsonObject channel = storeItem("channels", id, "Channel not found");
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", text(channel, "title"));
        snippet.addProperty("description", text(channel, "description"));
        snippet.add("thumbnails", thumbnails("default", text(channel, "thumbnail")));
        return lookup(id, snippet);
    }

    /** The oEmbed answer for a video link; a link without a known video answers not found. */
    synchronized JsonObject oembed(String url) {
        Matcher matcher = VIDEO_IN_URL.matcher(url == null ? "" : url);
        if (!matcher.find() || !youtube.getAsJsonObject("videos").has(matcher.group(1))) {
            throw new Refusal(404, "Not Found");
        }
        String id = matcher.group(1);
        JsonObject video = youtube.getAsJsonObject("videos").getAsJsonObject(id);
        JsonObject out = new JsonObject();
        out.addProperty("title", text(video, "title"));
        out.addProperty("author_name", text(storeItem("channels", text(video, "channel"), "Not Found"), "title"));
        out.addProperty("author_url", "https://www.youtube.com/channel/" + text(video, "channel"));
        out.addProperty("type", "video");
        out.addProperty("height", 113);
        out.addProperty("width", 200);
        out.addProperty("version", "1.0");
        out.addProperty("provider_name", "YouTube");
        out.addProperty("provider_url", "https://www.youtube.com/");
        // Only thumbnail_url is given; YouTube's oEmbed answer also has thumbnail_width and
        // thumbnail_height.
        out.addProperty("thumbnail_url", text(video, "thumbnail"));
        out.addProperty("html", "<iframe width=\"200\" height=\"113\" src=\"https://www.youtube.com/embed/" + id
                + "?feature=oembed\" frameborder=\"0\" allowfullscreen title=\"" + text(video, "title") + "\"></iframe>");
        return out;
    }

    synchronized byte[] media(String name) {
        byte[] data = media.get(name);
        if (data == null) {
            throw new Refusal(404, "Not found");
        }
        return data;
    }

    // ---- billing ----

    /** Filters: type, currency (any of the values), is_offer, show_in_banner; a filter not sent is not applied. */
    synchronized JsonArray products(Map<String, List<String>> query) {
        JsonArray out = new JsonArray();
        for (JsonObject product : products) {
            if (matches(query, "type", text(product, "type")) && matches(query, "currency", product.get("currency").getAsString())
                    && matches(query, "is_offer", product.get("is_offer").getAsString())
                    && matches(query, "show_in_banner", product.get("show_in_banner").getAsString())) {
                out.add(product);
            }
        }
        return out;
    }

    synchronized JsonObject product(String productId) {
        JsonObject product = findProduct(productId);
        if (product == null) {
            throw new Refusal(404, "Product not found");
        }
        return product;
    }

    /** A purchase: coins or a wallet grow by the product's quantity; the lifetime pack or a subscription makes the user VIP. */
    synchronized JsonObject purchase(User user, JsonObject request) {
        JsonObject product = validPurchase(user, request, text(request, "product_id"));
        JsonArray nonConsumable = JsonParser.parseString(constants.getOrDefault("NON_CONSUMABLE_PRODUCT_ITEMS", "[]")).getAsJsonArray();
        if (nonConsumable.contains(product.get("product_id"))) {
            user.lifetimeVip = true;
        } else if ("subs".equals(text(product, "type"))) {
            user.subscriptionSku = text(product, "product_id");
        } else {
            int currency = product.get("currency").getAsInt();
            long quantity = product.get("quantity").getAsLong() * product.get("multiplier").getAsLong();
            pay(user, currency, -quantity, product.get("view_duration").getAsInt());
        }
        record(user, "purchase", product.get("quantity").getAsLong(), null, true);
        return userJson(user);
    }

    /** has_subscription true: the subscription is validated and the user is VIP; false: the subscription has ended. */
    synchronized JsonObject subscribe(User user, JsonObject request) {
        if (request.has("has_subscription") && request.get("has_subscription").getAsBoolean()) {
            JsonObject product = validPurchase(user, request, text(request, "subscription_id"));
            if (!"subs".equals(text(product, "type"))) {
                throw new Refusal(400, "This product is not a subscription");
            }
            user.subscriptionSku = text(product, "product_id");
        } else {
            user.subscriptionSku = null;
        }
        return userJson(user);
    }

    synchronized JsonArray transactions(User user, boolean claimed) {
        JsonArray out = new JsonArray();
        for (Transaction t : transactions) {
            if (t.user == user && t.claimed == claimed) {
                out.add(transactionJson(t));
            }
        }
        return out;
    }

    /** Categories: daily (once a day), refer (a transaction of one's own, once), ad (the ad token as the app sends it). */
    synchronized JsonObject claimBonus(User user, JsonObject request) {
        String category = String.valueOf(text(request, "category"));
        switch (category) {
            case "daily": {
                today(user);
                if (user.dailyClaimed) {
                    throw new Refusal(400, "You have already claimed today's bonus");
                }
                long coins = constant(user.isVip() ? "VIP_DAILY_BONUS_COINS" : "REGULAR_DAILY_BONUS_COINS", 0);
                user.dailyClaimed = true;
                user.coins += coins;
                record(user, "daily", coins, null, true);
                break;
            }
            case "refer": {
                Transaction t = null;
                for (Transaction each : transactions) {
                    if (each.user == user && each.id.equals(text(request, "trx_id")) && each.category.equals("refer")) {
                        t = each;
                    }
                }
                if (t == null) {
                    throw new Refusal(404, "Bonus not found");
                }
                if (t.claimed) {
                    throw new Refusal(400, "This bonus has already been claimed");
                }
                t.claimed = true;
                t.modified = now();
                user.coins += t.amount;
                break;
            }
            case "ad": {
                // The token comes encrypted by the app's native library; it is recorded as sent, not read.
                if (text(request, "token") == null || text(request, "token").isEmpty()) {
                    throw new Refusal(400, "The ad reward token is missing");
                }
                long coins = constant("ADMOB_VIDEO_AD_REWARD_COINS", 0);
                user.coins += coins;
                user.admobToken = newToken();
                record(user, "ad", coins, null, true).token = text(request, "token");
                break;
            }
            default:
                throw new Refusal(400, "Unknown bonus category: " + category);
        }
        return userJson(user);
    }

    // ---- campaigns ----

    /** The form the app posts; the cost is taken from coins (currency 1) or from the wallet the currency names. */
    synchronized JsonObject createCampaign(User user, Map<String, BackendServer.Part> form) {
        String type = field(form, "type");
        int t = typeIndex(type);
        Campaign c = new Campaign();
        c.type = type;
        for (int i = 0; i < TYPES.size(); i++) {
            c.counts[i] = number(form, TYPES.get(i) + "s", 0);
        }
        if (c.counts[3] == 0) {
            c.counts[3] = number(form, "comment", 0);
        }
        c.viewDuration = number(form, "view_duration", 0);
        c.cost = number(form, "cost", 0);
        c.reward = number(form, "reward", 0);
        c.currency = number(form, "currency", 1);
        c.videoUid = field(form, "video.uid");
        if (c.counts[t] <= 0 || c.viewDuration <= 0 || c.cost <= 0 || c.reward < 0 || c.videoUid == null || c.videoUid.isEmpty()) {
            throw new Refusal(400, "The campaign is not complete");
        }
        if (remaining(user, "campaign") <= 0) {
            throw new Refusal(403, "You have reached today's campaign limit");
        }
        pay(user, c.currency, c.cost, c.viewDuration);
        user.used.merge("campaign", 1, Integer::sum);
        c.videoTitle = field(form, "video.title");
        c.videoThumb = field(form, "video.thumbnail_url");
        c.channelUid = field(form, "channel.uid");
        c.channelTitle = field(form, "channel.title");
        c.channelThumb = field(form, "channel.thumbnail_url");
        c.channelDescription = field(form, "channel.description");
        return campaignJson(open(user, c), user);
    }

    synchronized JsonArray campaigns(User user) {
        JsonArray out = new JsonArray();
        List<Campaign> own = new ArrayList<>();
        for (Campaign c : campaigns.values()) {
            if (c.owner == user) {
                own.add(0, c);
            }
        }
        for (Campaign c : own) {
            out.add(campaignJson(c, user));
        }
        return out;
    }

    synchronized JsonObject campaign(User user, String id) {
        return campaignJson(own(user, id), user);
    }

    /** The next running campaign of another user of this type that the user has not acted on or reported. */
    synchronized JsonObject campaignByType(User user, String type) {
        int t = typeIndex(type);
        if (remaining(user, type) <= 0) {
            throw new Refusal(403, "You have reached today's limit");
        }
        List<Campaign> open = new ArrayList<>();
        for (Campaign c : campaigns.values()) {
            if (c.owner != user && c.type.equals(type) && c.state.equals("active") && c.rem[t] > 0
                    && !acted(user, c, type) && !reports.contains(user.id + ":" + c.id)) {
                open.add(c);
            }
        }
        if (open.isEmpty()) {
            throw new Refusal(404, "No campaign is available right now");
        }
        String key = user.id + ":" + type;
        Campaign next = open.get(0);
        for (Campaign c : open) {
            if (c.id > lastServed.getOrDefault(key, 0)) {
                next = c;
                break;
            }
        }
        lastServed.put(key, next.id);
        return campaignJson(next, user);
    }

    synchronized JsonObject deleteCampaign(User user, String id) {
        Campaign c = own(user, id);
        campaigns.remove(c.id);
        actions.removeIf(a -> a.campaign == c);
        return message("The campaign was deleted");
    }

    /** type pause (active to paused), resume (paused to active) or refund (stopped; the unspent part of the cost comes back). */
    synchronized JsonObject changeCampaign(User user, JsonObject request) {
        Campaign c = own(user, text(request, "campaign"));
        String action = String.valueOf(text(request, "type")).toLowerCase();
        String reply;
        if (action.equals("pause") && c.state.equals("active")) {
            c.state = "paused";
            reply = "The campaign was paused";
        } else if (action.equals("resume") && c.state.equals("paused")) {
            c.state = "active";
            reply = "The campaign was resumed";
        } else if (action.equals("refund") && (c.state.equals("active") || c.state.equals("paused"))) {
            int t = TYPES.indexOf(c.type);
            long back = c.cost * c.rem[t] / c.counts[t];
            pay(user, c.currency, -back, c.viewDuration);
            c.state = "stopped";
            reply = "The campaign was stopped and " + back + (c.currency == 1 ? " coins were" : " were") + " refunded";
        } else {
            throw new Refusal(400, "A " + c.state + " campaign cannot take " + action);
        }
        c.modified = now();
        return message(reply);
    }

    synchronized JsonObject report(User user, JsonObject request) {
        Campaign c = campaigns.get(parse(text(request, "campaign")));
        if (c == null) {
            throw new Refusal(404, "Campaign not found");
        }
        reports.add(user.id + ":" + c.id);
        // Another user's report flags a running campaign: it is offered no more, and its owner's
        // menu offers Report, which asks (category "un-flag") for it to run again.
        if (c.owner != user && c.state.equals("active")) {
            c.state = "flagged";
        } else if (c.owner == user && c.state.equals("flagged") && "un-flag".equals(text(request, "category"))) {
            c.state = "active";
        }
        return message("Thank you, the report was received");
    }

    /**
     * An action on another user's campaign: the reward (times ACTION_MULTIPLIER_VALUE when
     * action_multiplier is true) is credited, the campaign counts it and the day's limit goes down.
     * The token is the app's (made by its native library); it is recorded as it arrives, not read.
     */
    synchronized JsonObject act(User user, Map<String, String> fields, BackendServer.Part screenshot) {
        Campaign c = campaigns.get(parse(fields.get("campaign")));
        if (c == null) {
            throw new Refusal(404, "Campaign not found");
        }
        String type = fields.getOrDefault("type", c.type);
        int t = typeIndex(type);
        if (c.owner == user) {
            throw new Refusal(400, "This is your own campaign");
        }
        if (!c.state.equals("active") || c.rem[t] <= 0) {
            throw new Refusal(400, "This campaign is no longer running");
        }
        if (acted(user, c, type)) {
            throw new Refusal(400, "You have already done this");
        }
        if (remaining(user, type) <= 0) {
            throw new Refusal(403, "You have reached today's limit");
        }
        Action a = new Action();
        a.campaign = c;
        a.user = user;
        a.type = type;
        a.state = "verified";
        a.token = fields.get("token");
        a.email = fields.get("action_email");
        a.comment = fields.get("comment");
        a.autoPlay = "true".equals(fields.get("auto_play_state"));
        a.created = now();
        if (screenshot != null && screenshot.data != null) {
            String name = "screenshot-" + (actions.size() + 1) + "-" + screenshot.filename;
            media.put(name, screenshot.data);
            a.screenshot = base + "/media/" + name;
        }
        actions.add(a);
        user.coins += (long) c.reward * ("true".equals(fields.get("action_multiplier")) ? constant("ACTION_MULTIPLIER_VALUE", 1) : 1);
        user.used.merge(type, 1, Integer::sum);
        if (a.autoPlay) {
            user.used.merge("auto_play", 1, Integer::sum);
        }
        if (type.equals("subscribe")) {
            user.subActions++;
        }
        c.rem[t]--;
        if (c.rem[TYPES.indexOf(c.type)] == 0) {
            c.state = "completed";
        }
        c.modified = now();
        JsonObject out = new JsonObject();
        out.add("user_details", userJson(user));
        out.addProperty("action_state", a.state);
        return out;
    }

    synchronized JsonArray actions(User user, String campaignId, String state) {
        Campaign c = own(user, campaignId);
        JsonArray out = new JsonArray();
        for (Action a : actions) {
            if (a.campaign == c && (state == null || state.equals(a.state))) {
                JsonObject item = new JsonObject();
                item.add("user", userJson(a.user));
                item.addProperty("type", a.type);
                item.addProperty("state", a.state);
                item.addProperty("screenshot", a.screenshot);
                item.addProperty("created_date", a.created);
                out.add(item);
            }
        }
        return out;
    }

    // ---- support ----

    synchronized JsonObject tickets(User user, int page, int size) {
        List<JsonObject> own = new ArrayList<>();
        for (Ticket t : tickets.values()) {
            if (t.user == user) {
                own.add(0, ticketJson(t));
            }
        }
        return page(own, page, size, base + "/api/support/v2/tickets/");
    }

    synchronized JsonObject createTicket(User user, JsonObject request) {
        if (blank(text(request, "subject")) || blank(text(request, "body"))) {
            throw new Refusal(400, "A subject and a message are required");
        }
        Ticket t = new Ticket();
        t.id = nextId++;
        t.user = user;
        t.type = text(request, "type");
        t.category = text(request, "category");
        t.subject = text(request, "subject");
        t.body = text(request, "body");
        t.priority = text(request, "priority");
        t.created = now();
        tickets.put(t.id, t);
        return ticketJson(t);
    }

    synchronized JsonObject ticket(User user, int id) {
        return ticketJson(ownTicket(user, id));
    }

    synchronized JsonObject conversations(User user, int id, int page, int size) {
        return page(ownTicket(user, id).conversations, page, size, base + "/api/support/v2/tickets/" + id + "/conversations/");
    }

    synchronized JsonObject reply(User user, int id, JsonObject request) {
        Ticket t = ownTicket(user, id);
        if (blank(text(request, "body"))) {
            throw new Refusal(400, "The message is empty");
        }
        if (t.status.equals("closed")) {
            throw new Refusal(400, "This ticket is closed");
        }
        return converse(t, false, user.id, user.name, user.email, text(request, "body"));
    }

    // ---- hooks for tests and the settings' seed ----

    synchronized int addUser(String email, long coins) {
        User user = users.get(email.toLowerCase());
        if (user == null) {
            user = newUser(email.toLowerCase(), coins);
        }
        user.coins = coins;
        return user.id;
    }

    /** A running campaign of that user (made if missing) on a video of the store; its cost, count times reward, is not taken. */
    synchronized int addCampaign(String ownerEmail, String type, String videoId, int count, int viewDuration, int reward) {
        User owner = users.get(ownerEmail.toLowerCase());
        if (owner == null) {
            owner = newUser(ownerEmail.toLowerCase(), 0);
        }
        JsonObject video = storeItem("videos", videoId, "Video not found");
        JsonObject channel = storeItem("channels", text(video, "channel"), "Channel not found");
        Campaign c = new Campaign();
        c.type = type;
        c.counts[typeIndex(type)] = count;
        c.viewDuration = viewDuration;
        c.reward = reward;
        c.cost = (long) count * reward;
        c.currency = 1;
        c.videoUid = videoId;
        c.videoTitle = text(video, "title");
        c.videoThumb = text(video, "thumbnail");
        c.channelUid = text(video, "channel");
        c.channelTitle = text(channel, "title");
        c.channelThumb = text(channel, "thumbnail");
        c.channelDescription = text(channel, "description");
        return open(owner, c).id;
    }

    synchronized void setConfig(String key, String value) {
        constants.put(key, value);
    }

    synchronized long coins(String email) {
        return user(email).coins;
    }

    /** Sets what is left of the day's limit of a kind: view, like, subscribe, comment, auto_play or campaign. */
    synchronized void setRemaining(String email, String kind, int remaining) {
        User user = user(email);
        today(user);
        user.used.put(kind, limit(user, kind) - remaining);
    }

    /** A reply of the support staff in a ticket's conversation. */
    synchronized void staffReply(int ticketId, String body) {
        Ticket t = tickets.get(ticketId);
        if (t == null) {
            throw new Refusal(404, "Ticket not found");
        }
        converse(t, true, 0, text(rules, "support_name"), text(rules, "support_email"), body);
    }

    // ---- helpers ----

    private User user(String email) {
        User user = users.get(email.toLowerCase());
        if (user == null) {
            throw new Refusal(404, "No user " + email);
        }
        return user;
    }

    private User newUser(String email, long coins) {
        User user = new User();
        user.id = nextId++;
        user.email = email;
        String local = username(user);
        user.name = local.isEmpty() ? email : Character.toUpperCase(local.charAt(0)) + local.substring(1);
        user.picture = base + "/media/avatar-" + user.id + ".png";
        user.coins = coins;
        users.put(email, user);
        return user;
    }

    private Campaign open(User owner, Campaign c) {
        c.id = nextId++;
        c.owner = owner;
        System.arraycopy(c.counts, 0, c.rem, 0, c.counts.length);
        c.created = now();
        c.modified = c.created;
        campaigns.put(c.id, c);
        return c;
    }

    private Campaign own(User user, String id) {
        Campaign c = campaigns.get(parse(id));
        if (c == null || c.owner != user) {
            throw new Refusal(404, "Campaign not found");
        }
        return c;
    }

    private Ticket ownTicket(User user, int id) {
        Ticket t = tickets.get(id);
        if (t == null || t.user != user) {
            throw new Refusal(404, "Ticket not found");
        }
        return t;
    }

    private boolean acted(User user, Campaign c, String type) {
        for (Action a : actions) {
            if (a.user == user && a.campaign == c && a.type.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** Takes amount (gives it back when negative) from coins or from the wallet of the currency; views wallets count seconds. */
    private void pay(User user, int currency, long amount, int viewDuration) {
        if (currency == 1) {
            if (user.coins < amount) {
                throw new Refusal(400, "You don't have enough coins");
            }
            user.coins -= amount;
            return;
        }
        if (currency < 2 || currency >= WALLETS.length) {
            throw new Refusal(400, "Unknown currency " + currency);
        }
        long units = currency == 2 ? amount * viewDuration : amount;
        if (user.wallet.getOrDefault(WALLETS[currency], 0L) < units) {
            throw new Refusal(400, "Your wallet doesn't hold enough");
        }
        user.wallet.merge(WALLETS[currency], -units, Long::sum);
    }

    /**
     * The product of a valid purchase token, as the billing stand-in makes them:
     * stub-purchase-token:<product id>:<unique part>. A token counts once; a subscription's token may
     * come again from its own user (the app sends it again to restore the state).
     */
    private JsonObject validPurchase(User user, JsonObject request, String productId) {
        if (!text(rules, "package_name").equals(text(request, "package_name"))) {
            throw new Refusal(400, "Unknown package");
        }
        JsonObject product = product(String.valueOf(productId));
        String token = String.valueOf(text(request, "purchase_token"));
        if (!token.startsWith(PURCHASE_TOKEN_PREFIX + productId + ":")) {
            throw new Refusal(400, "The purchase could not be verified");
        }
        User holder = purchaseTokens.get(token);
        if (holder != null && !("subs".equals(text(product, "type")) && holder == user)) {
            throw new Refusal(400, "This purchase has already been processed");
        }
        purchaseTokens.put(token, user);
        return product;
    }

    private Transaction record(User user, String category, long amount, User joined, boolean claimed) {
        Transaction t = new Transaction();
        t.user = user;
        t.category = category;
        t.amount = amount;
        t.joined = joined;
        t.claimed = claimed;
        t.created = now();
        t.modified = t.created;
        transactions.add(t);
        return t;
    }

    private JsonObject converse(Ticket t, boolean staff, int userId, String name, String email, String body) {
        JsonObject item = new JsonObject();
        item.addProperty("id", nextId++);
        item.addProperty("staff", staff);
        item.addProperty("ticket", t.id);
        item.addProperty("user", userId);
        item.addProperty("user_name", name);
        item.addProperty("user_email", email);
        item.addProperty("body", body);
        t.conversations.add(item);
        return item;
    }

    private void today(User user) {
        LocalDate now = LocalDate.now();
        if (!now.equals(user.day)) {
            user.day = now;
            user.used.clear();
            user.dailyClaimed = false;
        }
    }

    private int limit(User user, String kind) {
        if (kind.equals("auto_play")) {
            return (int) constant(user.isVip() ? "VIP_AUTO_PLAY_LIMIT" : "REGULAR_AUTO_PLAY_LIMIT", 0);
        }
        if (kind.equals("campaign")) {
            return (int) constant(user.isVip() ? "VIP_CAMPAIGN_CREATE_LIMIT" : "REGULAR_CAMPAIGN_CREATE_LIMIT", 0);
        }
        return rules.getAsJsonObject("daily_limits").getAsJsonObject(user.isVip() ? "vip" : "regular").get(kind).getAsInt();
    }

    private int remaining(User user, String kind) {
        today(user);
        return Math.max(0, limit(user, kind) - user.used.getOrDefault(kind, 0));
    }

    private long constant(String key, long fallback) {
        try {
            return (long) Double.parseDouble(constants.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private JsonObject findProduct(String productId) {
        for (JsonObject product : products) {
            if (text(product, "product_id").equals(productId)) {
                return product;
            }
        }
        return null;
    }

    private JsonObject storeItem(String kind, String id, String missing) {
        JsonObject items = youtube.getAsJsonObject(kind);
        if (id == null || !items.has(id)) {
            throw new Refusal(404, missing);
        }
        return items.getAsJsonObject(id);
    }

    private int numericId(String uid) {
        return numericIds.computeIfAbsent(String.valueOf(uid), k -> numericIds.size() + 1);
    }

    private JsonObject userJson(User user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("is_vip", user.isVip());
        profile.addProperty("is_lifetime_vip", user.lifetimeVip);
        profile.addProperty("daily_bonus", user.dailyClaimed);
        profile.addProperty("daily_rvq", remaining(user, "view"));
        profile.addProperty("daily_rsq", remaining(user, "subscribe"));
        profile.addProperty("daily_rlq", remaining(user, "like"));
        profile.addProperty("daily_apq", remaining(user, "auto_play"));
        profile.addProperty("daily_rmq", remaining(user, "comment"));
        profile.addProperty("daily_rcq", remaining(user, "campaign"));
        profile.addProperty("subscribes", user.wallet.getOrDefault("subscribe", 0L));
        profile.addProperty("comments", user.wallet.getOrDefault("comment", 0L));
        profile.addProperty("views", user.wallet.getOrDefault("view", 0L));
        profile.addProperty("likes", user.wallet.getOrDefault("like", 0L));
        if (user.subscriptionSku != null) {
            JsonObject info = new JsonObject();
            info.addProperty("sku", user.subscriptionSku);
            info.addProperty("is_free_trial", false);
            info.addProperty("is_grace_period", false);
            info.addProperty("is_account_hold", false);
            profile.add("subscription_info", info);
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("total_sub_actions", user.subActions);
        profile.add("statistics", statistics);
        profile.addProperty("admob_token", user.admobToken);
        profile.add("coupons", new JsonArray());
        JsonObject out = new JsonObject();
        out.addProperty("id", user.id);
        out.addProperty("username", username(user));
        out.addProperty("name", user.name);
        out.addProperty("first_name", user.name);
        out.addProperty("last_name", "");
        out.addProperty("email", user.email);
        out.addProperty("picture", user.picture);
        out.addProperty("coins", user.coins);
        out.add("billing_profile", profile);
        out.addProperty("unsubscribe_ratio", 0.0);
        out.addProperty("unsubscribe_count", 0);
        out.addProperty("encrypted_token", user.encryptedToken);
        return out;
    }

    private JsonObject campaignJson(Campaign c, User viewer) {
        JsonObject out = new JsonObject();
        out.addProperty("id", c.id);
        out.addProperty("type", c.type);
        for (int i = 0; i < TYPES.size(); i++) {
            out.addProperty(TYPES.get(i) + "s", c.counts[i]);
            out.addProperty("rem_" + TYPES.get(i) + "s", c.rem[i]);
        }
        out.addProperty("view_duration", c.viewDuration);
        out.addProperty("cost", c.cost);
        out.addProperty("reward", c.reward);
        JsonObject video = new JsonObject();
        video.addProperty("id", numericId(c.videoUid));
        video.addProperty("uid", c.videoUid);
        video.addProperty("title", c.videoTitle);
        video.addProperty("thumbnail_url", c.videoThumb);
        out.add("video", video);
        JsonObject channel = new JsonObject();
        channel.addProperty("id", numericId(c.channelUid));
        channel.addProperty("uid", c.channelUid);
        channel.addProperty("title", c.channelTitle);
        channel.addProperty("description", c.channelDescription);
        channel.addProperty("thumbnail_url", c.channelThumb);
        out.add("channel", channel);
        out.addProperty("state", c.state);
        out.addProperty("user_coins", viewer.coins);
        JsonObject stored = youtube.getAsJsonObject("videos").getAsJsonObject(c.videoUid);
        out.addProperty("video_length", stored != null ? stored.get("duration").getAsLong() : c.viewDuration);
        out.addProperty("created_date", c.created);
        out.addProperty("modified_date", c.modified);
        out.addProperty("current_timestamp", (double) System.currentTimeMillis());
        out.addProperty("suggested_comment", c.suggestedComment);
        return out;
    }

    private JsonObject transactionJson(Transaction t) {
        JsonObject out = new JsonObject();
        out.addProperty("id", t.id);
        out.addProperty("category", t.category);
        out.addProperty("amount", t.amount);
        if (t.joined != null) {
            JsonObject joined = new JsonObject();
            joined.addProperty("id", t.joined.id);
            joined.addProperty("username", username(t.joined));
            joined.addProperty("name", t.joined.name);
            joined.addProperty("first_name", t.joined.name);
            joined.addProperty("last_name", "");
            joined.addProperty("picture", t.joined.picture);
            JsonObject extra = new JsonObject();
            extra.add("joined_user", joined);
            out.add("extra", extra);
        }
        out.addProperty("claimed", t.claimed);
        out.addProperty("created_date", t.created);
        out.addProperty("modified_date", t.modified);
        return out;
    }

    private JsonObject ticketJson(Ticket t) {
        JsonObject out = new JsonObject();
        out.addProperty("id", t.id);
        out.addProperty("user", t.user.id);
        out.addProperty("user_name", t.user.name);
        out.addProperty("user_email", t.user.email);
        out.addProperty("type", t.type);
        out.addProperty("category", t.category);
        out.addProperty("subject", t.subject);
        out.addProperty("body", t.body);
        out.addProperty("status", t.status);
        out.addProperty("priority", t.priority);
        out.addProperty("created_by", t.user.id);
        out.addProperty("created_date", t.created);
        return out;
    }

    private static JsonObject page(List<JsonObject> items, int page, int size, String path) {
        page = Math.max(page, 1);
        size = Math.max(size, 1);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            results.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", items.size());
        out.addProperty("next", page * size < items.size() ? path + "?page=" + (page + 1) + "&page_size=" + size : null);
        out.addProperty("previous", page > 1 ? path + "?page=" + (page - 1) + "&page_size=" + size : null);
        out.add("results", results);
        return out;
    }

    private static JsonObject lookup(String id, JsonObject snippet) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("snippet", snippet);
        return out;
    }

    private static JsonObject thumbnails(String size, String url) {
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("url", url);
        JsonObject out = new JsonObject();
        out.add(size, thumbnail);
        return out;
    }

    private static String username(User user) {
        return user.email.contains("@") ? user.email.substring(0, user.email.indexOf('@')) : user.email;
    }

    static JsonObject message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return out;
    }

    private static boolean matches(Map<String, List<String>> query, String key, String value) {
        return !query.containsKey(key) || query.get(key).contains(value);
    }

    private static int typeIndex(String type) {
        int index = TYPES.indexOf(type);
        if (index < 0) {
            throw new Refusal(400, "Unknown campaign type: " + type);
        }
        return index;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(String.valueOf(number).trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, "Not a number: " + number);
        }
    }

    private static String field(Map<String, BackendServer.Part> form, String name) {
        BackendServer.Part part = form.get(name);
        return part == null ? null : part.value;
    }

    private static int number(Map<String, BackendServer.Part> form, String name, int fallback) {
        return form.containsKey(name) ? parse(field(form, name)) : fallback;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean blank(String text) {
        return text == null || text.isBlank();
    }

    private static String now() {
        return DATE.format(Instant.now());
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
