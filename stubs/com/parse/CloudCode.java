// Stand-in for this app's Parse Cloud Code: the backend's functions, run in process against the
// ParseServer stand-in as the calling user. Every result is computed from the stored data.
// Likes, dislikes and matches are kept as objects of the classes Like, Dislike and Match.
package com.parse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CloudCode {
    private static final int PAGE = 20;
    private static final double KM_PER_MILE = 1.609344;

    private CloudCode() {
    }

    static Object call(String name, Map<String, ?> params, ParseUser caller) throws ParseException {
        if (caller == null) {
            throw new ParseException(ParseException.SESSION_MISSING, "the function needs a signed-in user");
        }
        if (name.equals("getSwapItemsVer2")) {
            return getSwapItems(params, caller);
        } else if (name.equals("getHotItems")) {
            return getHotItems(params, caller);
        } else if (name.equals("itemLiked")) {
            return itemLiked(params, caller);
        } else if (name.equals("itemDisliked")) {
            return itemDisliked(params, caller);
        } else if (name.equals("getUserLikes")) {
            return getUserLikes(params, caller);
        } else if (name.equals("getUserFavorites")) {
            return getUserFavorites(caller);
        } else if (name.equals("getUserRelation")) {
            return getUserRelation(params, caller);
        } else if (name.equals("getMatchedUserItemsWithRelation")) {
            return getMatchedUserItemsWithRelation(params, caller);
        } else if (name.equals("userChats")) {
            return userChats(caller);
        } else if (name.equals("getMessages")) {
            return getMessages(params, caller);
        } else if (name.equals("sendMessage")) {
            return sendMessage(params, caller);
        } else if (name.equals("unmatchUser")) {
            return unmatchUser(params, caller);
        } else if (name.equals("userOffers")) {
            return ParseServer.where("SwapOffer", "receiver", caller);
        } else if (name.equals("resetDislikedItems")) {
            return resetDislikedItems(params, caller);
        } else if (name.equals("deleteAccount")) {
            return deleteAccount(caller);
        } else if (name.equals("getUser")) {
            return user((String) params.get("userId"));
        } else if (name.equals("setInstallationUser")) {
            return setInstallationUser(params, caller);
        }
        throw new ParseException(ParseException.SCRIPT_ERROR, "Invalid function: " + name);
    }

    private static ParseObject user(String objectId) throws ParseException {
        ParseObject user = ParseServer.get("_User", objectId);
        if (user == null) {
            throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no user " + objectId);
        }
        return user;
    }

    private static ParseObject item(String objectId) throws ParseException {
        ParseObject item = ParseServer.get("Item", objectId);
        if (item == null) {
            throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no item " + objectId);
        }
        return item;
    }

    /** The object with its owner's fields loaded, as an include("owner") would give it. */
    private static ParseObject withOwner(ParseObject item) {
        ParseObject owner = (ParseObject) item.get("owner");
        if (owner != null) {
            ParseServer.get(owner.className, owner.objectId);
        }
        return item;
    }

    private static List<ParseObject> rows(String className, String key, Object value) {
        return ParseServer.where(className, key, value);
    }

    /** Items of the given class objects (Like or Dislike) that the user recorded. */
    private static List<ParseObject> recordedItems(String className, ParseObject user) {
        List<ParseObject> items = new ArrayList<ParseObject>();
        for (ParseObject record : rows(className, "user", user)) {
            ParseObject item = ParseServer.get("Item", ((ParseObject) record.get("item")).objectId);
            if (item != null) {
                items.add(withOwner(item));
            }
        }
        return items;
    }

    private static boolean contains(List<ParseObject> objects, ParseObject object) {
        for (ParseObject o : objects) {
            if (ParseServer.same(o, object)) {
                return true;
            }
        }
        return false;
    }

    /** Active items of other users, not liked or disliked by the caller nor skipped, in the caller's reach. */
    private static List<ParseObject> candidates(Map<String, ?> params, ParseUser caller, ParseGeoPoint from) {
        List<ParseObject> seen = recordedItems("Like", caller);
        seen.addAll(recordedItems("Dislike", caller));
        List<?> skip = (List<?>) params.get("skipItems");
        String country = (String) params.get("countryCode");
        Number distance = (Number) params.get("searchDistance");
        boolean km = !Boolean.FALSE.equals(params.get("isKm"));
        List<ParseObject> found = new ArrayList<ParseObject>();
        for (ParseObject item : rows("Item", "state", 0)) {
            ParseObject owner = (ParseObject) item.get("owner");
            if (owner == null || ParseServer.same(owner, caller) || contains(seen, item)
                    || (skip != null && skip.contains(item.objectId))) {
                continue;
            }
            // An item or caller without a country code or location is not filtered on it.
            String itemCountry = item.getString("countryCode");
            if (country != null && country.length() > 0 && itemCountry != null && !itemCountry.equalsIgnoreCase(country)) {
                continue;
            }
            ParseGeoPoint at = (ParseGeoPoint) item.get("location");
            if (distance != null && from != null && at != null) {
                double reach = km ? distance.doubleValue() : distance.doubleValue() * KM_PER_MILE;
                if (from.distanceInKilometersTo(at) > reach) {
                    continue;
                }
            }
            found.add(withOwner(item));
        }
        return found;
    }

    private static ArrayList<Map<String, Object>> asCards(List<ParseObject> items) {
        ArrayList<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
        for (ParseObject item : items.subList(0, Math.min(PAGE, items.size()))) {
            HashMap<String, Object> card = new HashMap<String, Object>();
            card.put("item", item);
            cards.add(card);
        }
        return cards;
    }

    /**
     * Newest first, at most a page. Categories: a list keeps the items in those categories; the
     * empty string (no category enabled) filters nothing. Price: with autoSwapValue the item's
     * price is within half to one and a half times one of priceTags (no tags, no filter);
     * without, it lies within swapValueFilters' minValue..maxValue.
     */
    private static Object getSwapItems(Map<String, ?> params, ParseUser caller) {
        List<ParseObject> found = candidates(params, caller, (ParseGeoPoint) ParseServer.stored(caller, "location"));
        Object categories = params.get("categories");
        boolean auto = Boolean.TRUE.equals(params.get("autoSwapValue"));
        List<?> tags = (List<?>) params.get("priceTags");
        List<?> filters = (List<?>) params.get("swapValueFilters");
        List<ParseObject> result = new ArrayList<ParseObject>();
        for (ParseObject item : found) {
            if (categories instanceof List && !((List<?>) categories).contains(item.getString("category"))) {
                continue;
            }
            double price = item.getNumber("swapPrice") == null ? 0 : item.getNumber("swapPrice").doubleValue();
            boolean priced = true;
            if (auto && tags != null && !tags.isEmpty()) {
                priced = false;
                for (Object tag : tags) {
                    double value = ((Number) tag).doubleValue();
                    priced |= price >= value * 0.5 && price <= value * 1.5;
                }
            } else if (!auto && filters != null && !filters.isEmpty()) {
                Map<?, ?> filter = (Map<?, ?>) filters.get(0);
                priced = price >= ((Number) filter.get("minValue")).doubleValue()
                        && price <= ((Number) filter.get("maxValue")).doubleValue();
            }
            if (priced) {
                result.add(item);
            }
        }
        Collections.reverse(result);
        return asCards(result);
    }

    private static int likes(ParseObject item) {
        return rows("Like", "item", item).size();
    }

    /** The reachable items, most liked first, from userLocation when it is given. */
    private static Object getHotItems(Map<String, ?> params, ParseUser caller) {
        List<ParseObject> found = candidates(params, caller, (ParseGeoPoint) params.get("userLocation"));
        final Map<ParseObject, Integer> counts = new HashMap<ParseObject, Integer>();
        for (ParseObject item : found) {
            counts.put(item, likes(item));
        }
        Collections.sort(found, new Comparator<ParseObject>() {
            public int compare(ParseObject a, ParseObject b) {
                return counts.get(b) - counts.get(a);
            }
        });
        return asCards(found);
    }

    private static ParseObject match(ParseObject a, ParseObject b) {
        for (ParseObject match : rows("Match", "user1", a)) {
            if (ParseServer.same((ParseObject) match.get("user2"), b)) {
                return match;
            }
        }
        for (ParseObject match : rows("Match", "user2", a)) {
            if (ParseServer.same((ParseObject) match.get("user1"), b)) {
                return match;
            }
        }
        return null;
    }

    /** Items of the owner that the liker liked. */
    private static List<ParseObject> likedItemsOf(ParseObject liker, ParseObject owner) {
        List<ParseObject> items = new ArrayList<ParseObject>();
        for (ParseObject item : recordedItems("Like", liker)) {
            if (ParseServer.same((ParseObject) item.get("owner"), owner)) {
                items.add(item);
            }
        }
        return items;
    }

    /** Records the like; the two users match when the owner already liked one of the caller's items. */
    private static Object itemLiked(Map<String, ?> params, ParseUser caller) throws ParseException {
        ParseObject item = item((String) params.get("likedItemId"));
        ParseObject owner = user((String) params.get("itemOwnerId"));
        if (!contains(likedItemsOf(caller, owner), item)) {
            ParseObject like = new ParseObject("Like");
            like.put("user", caller);
            like.put("item", item);
            ParseServer.save(like, null);
        }
        HashMap<String, Object> result = new HashMap<String, Object>();
        List<ParseObject> ownerLiked = likedItemsOf(owner, caller);
        if (ownerLiked.isEmpty()) {
            result.put("matched", 0);
            return result;
        }
        if (match(caller, owner) == null) {
            ParseObject match = new ParseObject("Match");
            match.put("user1", caller);
            match.put("user2", owner);
            ParseServer.save(match, null);
        }
        result.put("matched", 1);
        result.put("matchedItem", item);
        result.put("likedItems", new ArrayList<ParseObject>(ownerLiked));
        return result;
    }

    private static Object itemDisliked(Map<String, ?> params, ParseUser caller) throws ParseException {
        ParseObject dislike = new ParseObject("Dislike");
        dislike.put("user", caller);
        dislike.put("item", item((String) params.get("dislikedItemId")));
        ParseServer.save(dislike, null);
        return null;
    }

    /** The caller's liked items, newest like first, at most amount. */
    private static Object getUserLikes(Map<String, ?> params, ParseUser caller) {
        List<ParseObject> items = recordedItems("Like", caller);
        Collections.reverse(items);
        int amount = params.get("amount") == null ? items.size() : ((Number) params.get("amount")).intValue();
        return new ArrayList<ParseObject>(items.subList(0, Math.min(amount, items.size())));
    }

    private static Object getUserFavorites(ParseUser caller) {
        List<ParseObject> items = new ArrayList<ParseObject>();
        ParseObject user = ParseServer.get("_User", caller.objectId);
        for (ParseObject favorite : user.getRelation("favoriteItems").objects) {
            ParseObject item = ParseServer.get("Item", favorite.objectId);
            if (item != null) {
                items.add(withOwner(item));
            }
        }
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("favoriteItems", new ArrayList<ParseObject>(items));
        return result;
    }

    private static Object getUserRelation(Map<String, ?> params, ParseUser caller) throws ParseException {
        ParseObject other = user((String) params.get("matchedUserId"));
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("userLikedItems", new ArrayList<ParseObject>(likedItemsOf(caller, other)));
        result.put("matchedUserLikedItems", new ArrayList<ParseObject>(likedItemsOf(other, caller)));
        return result;
    }

    private static Object getMatchedUserItemsWithRelation(Map<String, ?> params, ParseUser caller) throws ParseException {
        ParseObject other = user((String) params.get("matchedUserId"));
        ArrayList<ParseObject> items = new ArrayList<ParseObject>();
        for (ParseObject item : rows("Item", "owner", other)) {
            if (((Number) item.get("state")).intValue() == 0) {
                items.add(withOwner(item));
            }
        }
        ArrayList<ParseObject> liked = new ArrayList<ParseObject>();
        ArrayList<ParseObject> disliked = new ArrayList<ParseObject>();
        List<ParseObject> likes = recordedItems("Like", caller);
        List<ParseObject> dislikes = recordedItems("Dislike", caller);
        for (ParseObject item : items) {
            if (contains(likes, item)) {
                liked.add(item);
            }
            if (contains(dislikes, item)) {
                disliked.add(item);
            }
        }
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("matchedUserItems", items);
        result.put("userLikedItems", liked);
        result.put("userDislikedItems", disliked);
        return result;
    }

    /** Messages between the two users, oldest first. */
    private static List<ParseObject> conversation(ParseObject a, ParseObject b) {
        List<ParseObject> messages = new ArrayList<ParseObject>();
        for (ParseObject message : rows("Message", "sender", a)) {
            if (ParseServer.same((ParseObject) message.get("receiver"), b)) {
                messages.add(message);
            }
        }
        for (ParseObject message : rows("Message", "receiver", a)) {
            if (ParseServer.same((ParseObject) message.get("sender"), b)) {
                messages.add(message);
            }
        }
        Collections.sort(messages, new Comparator<ParseObject>() {
            public int compare(ParseObject x, ParseObject y) {
                return x.createdAt.compareTo(y.createdAt);
            }
        });
        return messages;
    }

    /** Each match of the caller with the last message between the two, most recent first. */
    private static Object userChats(ParseUser caller) {
        List<ParseObject> others = new ArrayList<ParseObject>();
        for (ParseObject match : rows("Match", "user1", caller)) {
            others.add((ParseObject) match.get("user2"));
        }
        for (ParseObject match : rows("Match", "user2", caller)) {
            others.add((ParseObject) match.get("user1"));
        }
        final Map<Object, Date> latest = new HashMap<Object, Date>();
        ArrayList<Map<String, Object>> chats = new ArrayList<Map<String, Object>>();
        for (ParseObject other : others) {
            HashMap<String, Object> chat = new HashMap<String, Object>();
            chat.put("match", ParseServer.get("_User", other.objectId));
            List<ParseObject> messages = conversation(caller, other);
            Date date = new Date(0);
            if (!messages.isEmpty()) {
                ParseObject last = messages.get(messages.size() - 1);
                chat.put("lastMessage", last);
                date = last.createdAt;
            }
            latest.put(chat, date);
            chats.add(chat);
        }
        Collections.sort(chats, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return latest.get(b).compareTo(latest.get(a));
            }
        });
        return chats;
    }

    /** Strictly after lastMessageDate; else the page strictly before firstMessageDate; else the latest page. */
    private static Object getMessages(Map<String, ?> params, ParseUser caller) throws ParseException {
        List<ParseObject> messages = conversation(caller, user((String) params.get("otherUserId")));
        Date after = (Date) params.get("lastMessageDate");
        Date before = (Date) params.get("firstMessageDate");
        ArrayList<ParseObject> page = new ArrayList<ParseObject>();
        for (ParseObject message : messages) {
            if ((after == null || message.createdAt.after(after)) && (before == null || message.createdAt.before(before))) {
                page.add(message);
            }
        }
        if (after == null && page.size() > PAGE) {
            return new ArrayList<ParseObject>(page.subList(page.size() - PAGE, page.size()));
        }
        return page;
    }

    private static Object sendMessage(Map<String, ?> params, ParseUser caller) throws ParseException {
        if (!caller.objectId.equals(params.get("msgSenderId"))) {
            throw new ParseException(ParseException.SCRIPT_ERROR, "a message is sent by the signed-in user");
        }
        ParseObject receiver = user((String) params.get("msgReceiverId"));
        if (match(caller, receiver) == null) {
            throw new ParseException(ParseException.SCRIPT_ERROR, "messages go to matched users only");
        }
        ParseObject message = ParseObject.create("Message");
        message.put("sender", caller);
        message.put("receiver", receiver);
        message.put("text", params.get("msgText"));
        ParseServer.save(message, null);
        return message;
    }

    private static Object unmatchUser(Map<String, ?> params, ParseUser caller) throws ParseException {
        ParseObject match;
        while ((match = match(caller, user((String) params.get("userId")))) != null) {
            ParseServer.delete(match, null);
        }
        return null;
    }

    /** resetStyle 0 removes the caller's dislikes of the past 7 days, 1 those of the past 30. */
    private static Object resetDislikedItems(Map<String, ?> params, ParseUser caller) throws ParseException {
        int days = ((Number) params.get("resetStyle")).intValue() == 0 ? 7 : 30;
        Date since = new Date(System.currentTimeMillis() - days * 24L * 60 * 60 * 1000);
        int count = 0;
        for (ParseObject dislike : rows("Dislike", "user", caller)) {
            if (dislike.createdAt.after(since)) {
                ParseServer.delete(dislike, null);
                count++;
            }
        }
        return count;
    }

    /** Removes the caller and what the caller owns: items, likes, dislikes, matches and messages. */
    private static Object deleteAccount(ParseUser caller) throws ParseException {
        for (ParseObject item : rows("Item", "owner", caller)) {
            for (ParseObject like : rows("Like", "item", item)) {
                ParseServer.delete(like, null);
            }
            for (ParseObject dislike : rows("Dislike", "item", item)) {
                ParseServer.delete(dislike, null);
            }
            ParseServer.delete(item, null);
        }
        String[][] owned = {{"Like", "user"}, {"Dislike", "user"}, {"Match", "user1"}, {"Match", "user2"},
                {"Message", "sender"}, {"Message", "receiver"}};
        for (String[] kind : owned) {
            for (ParseObject object : rows(kind[0], kind[1], caller)) {
                ParseServer.delete(object, null);
            }
        }
        ParseServer.delete(caller, null);
        return null;
    }

    /** Links the installation to the caller, so that pushes for the caller reach this device. */
    private static Object setInstallationUser(Map<String, ?> params, ParseUser caller) throws ParseException {
        for (ParseObject installation : rows("_Installation", "installationId", params.get("installationId"))) {
            installation.put("user", caller);
            ParseServer.save(installation, null);
        }
        return null;
    }
}
