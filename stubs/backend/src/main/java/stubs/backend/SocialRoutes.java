// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The social network (GRP social service, status "OK"): social account activation, friends (suggestions, requests,
 * friendships), posts with photos/videos, tags, privacy and check-ins, likes, comments and replies (with photo or GIF),
 * shares, hiding, reports, blocking, privacy settings, the social profile (bio, work, education, photo) and social
 * notifications; REST under /grpsocial/ and the STOMP destinations /grp/... with their /topic/.../{member} replies.
 * Comment texts arrive encrypted by the app and are kept and returned as sent. Uploaded post and comment files are
 * served under /grpsocial/files/; profile photos go to the registration service's utility/files/1/.
 * Tables: socialUsers (activation, bio), friends, suggestionRemoved, posts, postLikes, comments, replies, commentLikes,
 * postHides, postReports, blocks, privacySettings, jobs, educations, socialNotifications, phoneBooks; seeded lists
 * gifs, reportContents, privacyContents.
 */
final class SocialRoutes implements Routes {
    private static final String S = Router.SOCIAL;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd MMMM yyyy hh:mm a", Locale.ENGLISH);

    @Override
    public void register(Router r) {
        r.on(SocialRoutes::usersAccess, S + "socialusers/usersaccess");
        r.on(q -> ok("Blocked members", J.arr(t("blocks").where("memberUniqueId", me(q)).stream().map(b -> {
            JsonObject o = J.pick(b, "smUserBlockUniqueId", "memberUniqueId", "blockMemberUniqueId");
            o.addProperty("blockmemberName", name(J.s(b, "blockMemberUniqueId")));
            o.addProperty("blockmemberImage", image(J.s(b, "blockMemberUniqueId")));
            return o;
        }).toList())), S + "socialusers/userblockList");
        r.on(SocialRoutes::block, S + "socialusers/userblock");
        r.on(SocialRoutes::suggestions, S + "friends/friendsuggestion");
        r.on(SocialRoutes::sendRequest, S + "friends/sendFriendRequest");
        r.on(q -> {
            t("suggestionRemoved").add(J.o("memberUniqueId", me(q), "friendMemberUniqueId", q.opt("firendMemberUniqueId")));
            return ok("Suggestion removed", null);
        }, S + "friends/removesuggestion");
        r.on(SocialRoutes::acceptRequest, S + "friends/conformedFriendRequest");
        r.on(SocialRoutes::removeFriendship, S + "friends/removeFriendRequest");
        r.on(q -> {
            String word = q.opt("friendName");
            return ok("Friends", J.arr(friendRows(me(q)).stream()
                    .filter(f -> word == null || name(J.s(f, "firendMemberUniqueId")).toLowerCase().contains(word.toLowerCase())).toList()));
        }, S + "friends/findFriend");
        r.on(SocialRoutes::search, S + "searching/searchList");
        r.on(q -> savePost(q, null), S + "mypost/post");
        r.on(q -> {
            JsonObject p = t("posts").find("postUniqueId", q.opt("postUniqueId"));
            if (p == null || !me(q).equals(J.s(p, "memberUniqueId"))) return J.fail("You can edit only your own post");
            return savePost(q, p);
        }, S + "mypost/postEdit");
        r.on(q -> {
            JsonObject p = t("posts").find("postUniqueId", q.opt("postUniqueId"));
            return p == null || !visible(p, me(q)) ? J.fail("Post not found") : ok("Post", post(p, me(q)));
        }, S + "mypost/postdetails");
        r.on(q -> {
            JsonObject c = t("comments").find("commentUniqueId", q.opt("commentUniqueId"));
            return c == null ? J.fail("Comment not found") : ok("Comment", comment(c, me(q)));
        }, S + "mypost/commentDetails");
        r.on(SocialRoutes::mediaComment, S + "mypost/commentsNormal");
        r.on(SocialRoutes::mediaReply, S + "mypost/commentReplyNormal");
        r.on(SocialRoutes::share, S + "mypost/shareMyPost");
        r.on(q -> ok("GIFs", J.arr(t("gifs").all())), S + "grpgif/gifImages");
        r.on(q -> ok("Report reasons", J.arr(t("reportContents").all())), S + "predefinedata/reportcontent");
        r.on(SocialRoutes::privacyList, S + "predefinedata/privacycontent");
        r.on(SocialRoutes::privacySet, S + "predefinedata/privacysetting");
        r.on(q -> {
            JsonObject m = member(q.opt("memberUniqueId"));
            return m == null ? J.fail("Member not found") : ok("Profile", profile(J.s(m, "memberUniqueId")));
        }, S + "userProfile/completeProfileDetails");
        r.on(SocialRoutes::profilePhoto, S + "userProfile/member_profile_upload");
        r.on(q -> {
            if (member(me(q)) == null) return J.fail("Member not found");
            JsonObject u = socialUser(me(q));
            u.addProperty("bio", q.str("bio"));
            return ok("Bio updated", J.pick(u, "memberUniqueId", "bio"));
        }, S + "userProfile/saveProfileData");
        r.on(q -> saveAbout(q, "educations", "Education saved", "higherEducation", "universityName", "durationFrom", "durationTo",
                "description", "privacyStatus", "educationStatus"), S + "userProfile/saveEducationProfile");
        r.on(q -> saveAbout(q, "jobs", "Work saved", "designation", "companyName", "workStartDate", "workEndDate", "workingType",
                "description", "privacyStatus", "currently"), S + "userProfile/saveJobProfile");
        r.on(SocialRoutes::phoneBookSync, S + "userProfile/phonebooksynchronization");
        r.on(q -> ok("Synchronizations", J.arr(t("phoneBooks").where("memberUniqueId", me(q)))),
                S + "userProfile/phonebooksynchronizationData");
        r.on(q -> {
            JsonObject n = t("socialNotifications").find("notificationUniqueId", q.opt("notificationUniqueId"));
            if (n == null || !me(q).equals(J.s(n, "memberUniqueId"))) return J.fail("Notification not found");
            n.addProperty("status", 1);
            return ok("Notification read", null);
        }, S + "notification/notificationDetails");
        r.prefix(S + "files/", q -> DashboardRoutes.file(q.path.substring(1)));

        r.stomp("/grp/completePostList", (q, bus) -> bus.publish("/topic/postList/" + me(q), feed(me(q))));
        r.stomp("/grp/postHide", (q, bus) -> {
            JsonObject p = t("posts").find("postUniqueId", q.opt("postUniqueId"));
            if (p != null) {
                t("postHides").add(J.i(q.json, "hideStatus", 1) == 2
                        ? J.o("memberUniqueId", me(q), "hideMemberUniqueId", J.s(p, "memberUniqueId"))
                        : J.o("memberUniqueId", me(q), "postUniqueId", J.s(p, "postUniqueId")));
            }
            bus.publish("/topic/postList/" + me(q), p == null ? J.fail("Post not found") : feed(me(q)));
        });
        r.stomp("/grp/postDelete", (q, bus) -> {
            JsonObject p = t("posts").find("postUniqueId", q.opt("postUniqueId"));
            boolean mine = p != null && me(q).equals(J.s(p, "memberUniqueId"));
            if (mine) deletePost(J.s(p, "postUniqueId"));
            bus.publish("/topic/postList/" + me(q), mine ? feed(me(q)) : J.fail("You can delete only your own post"));
        });
        r.stomp("/grp/postReport", (q, bus) -> {
            t("postReports").add(J.o("smPostReportUniqueId", Store.newId("SR"), "memberUniqueId", me(q), "postUniqueId",
                    q.opt("postUniqueId"), "smReportContentUniqueId", q.opt("smReportContentUniqueId"), "message", q.str("message")));
            bus.publish("/topic/postreport/" + me(q), ok("Post reported", null));
        });
        r.stomp("/grp/like", (q, bus) -> like(q, bus, true));
        r.stomp("/grp/unlike", (q, bus) -> like(q, bus, false));
        r.stomp("/grp/comments", SocialRoutes::textComment);
        r.stomp("/grp/commentReply", (q, bus) -> {
            if (J.i(q.json, "commentLike", 0) == 1) likeComment(q, bus, true);
            else reply(q, bus);
        });
        r.stomp("/grp/commentUnlike", (q, bus) -> likeComment(q, bus, false));
        r.stomp("/grp/commentDelete", (q, bus) -> {
            JsonObject c = t("comments").find("commentUniqueId", q.opt("commentUniqueId"));
            JsonObject p = c == null ? null : t("posts").find("postUniqueId", J.s(c, "postUniqueId"));
            boolean may = c != null && (me(q).equals(J.s(c, "memberUniqueId")) || p != null && me(q).equals(J.s(p, "memberUniqueId")));
            if (may) deleteComment(J.s(c, "commentUniqueId"));
            bus.publish("/topic/commentDetails/" + me(q), may ? ok("Comment deleted", J.o("commentUniqueId", J.s(c, "commentUniqueId")))
                    : J.fail("You can delete only your own comment"));
        });
        r.stomp("/grp/commentReplyDelete", (q, bus) -> {
            JsonObject rp = t("replies").find("smCommentReplyUniqueId", q.opt("smCommentReplyUniqueId"));
            if (rp != null && me(q).equals(J.s(rp, "memberUniqueId"))) {
                String id = J.s(rp, "smCommentReplyUniqueId");
                t("replies").remove(x -> x == rp);
                t("commentLikes").remove(x -> id.equals(J.s(x, "targetId")));
            }
            JsonObject c = t("comments").find("commentUniqueId", rp != null ? J.s(rp, "smCommentsUniqueId")
                    : q.opt("smCommentsUniqueId", "commentUniqueId"));
            bus.publish("/topic/commentDetails/" + me(q), c == null ? J.fail("Comment not found")
                    : commentReply(c, q.opt("smCommentReplyUniqueId"), me(q))); // the post screen's reply handlers read allSMCommentReplyUniqueId
        });
        r.stomp("/grp/myfriendList", (q, bus) -> bus.publish("/topic/friendList/" + me(q), ok("Friends", J.arr(friendRows(me(q))))));
        r.stomp("/grp/notificationList", (q, bus) -> bus.publish("/topic/notificationreceived/" + me(q),
                ok("Notifications", J.arr(t("socialNotifications").where("memberUniqueId", me(q)).stream()
                        .sorted(Comparator.comparing((JsonObject n) -> J.s(n, "seq")).reversed()).toList()))));
    }

    // ---- helpers ----

    private static Store.Table t(String name) {
        return Store.table(name);
    }

    private static JsonObject ok(String message, Object data) {
        return J.ok(message, data);
    }

    /** The acting member: memberUniqueId (userId for the notification list). */
    private static String me(Req q) {
        String id = q.opt("memberUniqueId", "userId", "senderUniqueId");
        return id == null ? "" : id;
    }

    static JsonObject member(String id) {
        return id == null ? null : AccountRoutes.members().find("memberUniqueId", id);
    }

    static String name(String id) {
        JsonObject m = member(id);
        if (m == null) return "";
        String last = J.s(m, "lastName");
        return J.s(m, "firstName") + (last == null || last.isEmpty() ? "" : " " + last);
    }

    /** The member's profile photo file name (under the registration service's utility/files/1/). */
    static String image(String id) {
        JsonObject m = member(id);
        return m == null ? null : J.s(m, "profile");
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    private static JsonObject socialUser(String id) {
        JsonObject u = t("socialUsers").find("memberUniqueId", id);
        return u != null ? u : t("socialUsers").add(J.o("memberUniqueId", id, "status", 2));
    }

    private static boolean deactivated(String id) {
        JsonObject u = t("socialUsers").find("memberUniqueId", id);
        return u != null && J.i(u, "status", 2) == 0;
    }

    private static boolean blocked(String a, String b) {
        return t("blocks").first(x -> a.equals(J.s(x, "memberUniqueId")) && b.equals(J.s(x, "blockMemberUniqueId"))
                || b.equals(J.s(x, "memberUniqueId")) && a.equals(J.s(x, "blockMemberUniqueId"))) != null;
    }

    /** The friendship row (any status) between two members, or null. */
    static JsonObject link(String a, String b) {
        return t("friends").first(f -> a.equals(J.s(f, "memberUniqueId")) && b.equals(J.s(f, "friendMemberUniqueId"))
                || b.equals(J.s(f, "memberUniqueId")) && a.equals(J.s(f, "friendMemberUniqueId")));
    }

    private static String other(JsonObject f, String me) {
        return me.equals(J.s(f, "memberUniqueId")) ? J.s(f, "friendMemberUniqueId") : J.s(f, "memberUniqueId");
    }

    private static Set<String> friendIds(String me) {
        return t("friends").where(f -> J.i(f, "status", 0) == 1 && (me.equals(J.s(f, "memberUniqueId"))
                || me.equals(J.s(f, "friendMemberUniqueId")))).stream().map(f -> other(f, me)).collect(Collectors.toSet());
    }

    /** A friendship/request row as the app's friend models read it, seen from me. */
    private static JsonObject friendRow(JsonObject f, String me) {
        String o = other(f, me);
        Set<String> mine = friendIds(me);
        long mutual = friendIds(o).stream().filter(mine::contains).count();
        return J.o("smFriendsUniqueId", J.s(f, "smFriendsUniqueId"), "firendMemberUniqueId", o, "friendName", name(o),
                "onlineStatus", 0, "friendProfileImage", image(o), "mutualFriends", String.valueOf(mutual), "lastMessage", null,
                "lastMessageType", null, "requestSendDate", J.s(f, "requestSendDate"), "status", J.i(f, "status", 0));
    }

    private static List<JsonObject> friendRows(String me) {
        return t("friends").where(f -> J.i(f, "status", 0) == 1 && (me.equals(J.s(f, "memberUniqueId"))
                || me.equals(J.s(f, "friendMemberUniqueId")))).stream().filter(f -> !blocked(me, other(f, me)))
                .map(f -> friendRow(f, me)).toList();
    }

    private static void notify(String to, String from, int type, String message, String objectId) {
        if (to == null || to.equals(from) || member(to) == null) return;
        t("socialNotifications").add(J.o("notificationUniqueId", Store.newId("SN"), "seq", Store.newId(""), "memberUniqueId", to,
                "title", name(from), "message", name(from) + " " + message, "status", 0, "userImage", image(from), "type", type,
                "objectUniqueId", objectId, "createdDate", now()));
    }

    // ---- account, block, privacy ----

    /** status 2 asks (1 active, 0 deactivated, 2 never joined); 1 activates; 0 deactivates. */
    private static Object usersAccess(Req q) {
        if (member(me(q)) == null) return J.fail("Member not found");
        JsonObject u = socialUser(me(q));
        int want = J.i(q.json, "status", 2);
        if (want == 2) return ok("Social account", J.o("status", J.i(u, "status", 2)));
        u.addProperty("status", want == 1 ? 1 : 0);
        return ok(want == 1 ? "Your social account is active" : "Your social account is deactivated", J.o("status", want == 1 ? 1 : 0));
    }

    private static Object block(Req q) {
        String who = q.opt("blockMemberUniqueId");
        if (member(who) == null || who.equals(me(q))) return J.fail("Member not found");
        t("blocks").remove(b -> me(q).equals(J.s(b, "memberUniqueId")) && who.equals(J.s(b, "blockMemberUniqueId")));
        if (J.i(q.json, "status", 1) == 0) return ok(name(who) + " is unblocked", null);
        t("blocks").add(J.o("smUserBlockUniqueId", Store.newId("UB"), "memberUniqueId", me(q), "blockMemberUniqueId", who));
        JsonObject f = link(me(q), who);
        if (f != null) t("friends").remove(x -> x == f);
        return ok(name(who) + " is blocked", null);
    }

    private static Object privacyList(Req q) {
        return ok("Privacy", J.arr(t("privacyContents").all().stream().map(c -> {
            JsonObject o = c.deepCopy();
            JsonObject s = t("privacySettings").first(x -> me(q).equals(J.s(x, "memberUniqueId"))
                    && J.s(c, "smPrivacryContentUniqueId").equals(J.s(x, "smPrivacryContentUniqueId")));
            if (s != null) o.addProperty("defaultPermission", J.s(s, "defaultPermission"));
            o.add("privacyAllowData", new JsonArray());
            return o;
        }).toList()));
    }

    private static Object privacySet(Req q) {
        String item = q.opt("smPrivacryContentUniqueId"), value = q.opt("defaultPermission");
        if (t("privacyContents").find("smPrivacryContentUniqueId", item) == null) return J.fail("Unknown privacy item");
        if (!List.of("EVERYONE", "FRIEND", "SELF").contains(value)) return J.fail("Choose who can see it");
        t("privacySettings").remove(x -> me(q).equals(J.s(x, "memberUniqueId")) && item.equals(J.s(x, "smPrivacryContentUniqueId")));
        t("privacySettings").add(J.o("memberUniqueId", me(q), "smPrivacryContentUniqueId", item, "defaultPermission", value));
        return ok("Privacy updated", null);
    }

    // ---- friends ----

    private static Object suggestions(Req q) {
        String me = me(q);
        if (member(me) == null) return J.fail("Member not found");
        List<JsonObject> people = AccountRoutes.members().where(m -> {
            String id = J.s(m, "memberUniqueId");
            return !id.equals(me) && link(me, id) == null && !blocked(me, id) && !deactivated(id)
                    && t("suggestionRemoved").first(x -> me.equals(J.s(x, "memberUniqueId")) && id.equals(J.s(x, "friendMemberUniqueId"))) == null;
        });
        JsonArray suggest = J.arr(people.stream().map(m -> J.o("memberUniqueId", me, "friendMemberUniqueId", J.s(m, "memberUniqueId"),
                "friendName", name(J.s(m, "memberUniqueId")), "friendProfileImage", J.s(m, "profile"), "friendCity", null,
                "friendZone", null, "friendCountry", null, "status", 0)).toList());
        JsonArray sent = J.arr(t("friends").where(f -> J.i(f, "status", 0) == 0 && me.equals(J.s(f, "memberUniqueId")))
                .stream().map(f -> friendRow(f, me)).toList());
        JsonArray received = J.arr(t("friends").where(f -> J.i(f, "status", 0) == 0 && me.equals(J.s(f, "friendMemberUniqueId")))
                .stream().map(f -> friendRow(f, me)).toList());
        return ok("Friends", J.o("headerName", null, "friendSuggest", suggest, "friendrequest", sent, "friendrequestReceive", received));
    }

    private static Object sendRequest(Req q) {
        String me = me(q), to = q.opt("firendMemberUniqueId", "friendMemberUniqueId");
        if (member(to) == null || to.equals(me)) return J.fail("Member not found");
        if (blocked(me, to)) return J.fail("You can't send a request to this member");
        if (link(me, to) != null) return J.fail("A request or friendship already exists");
        JsonObject f = t("friends").add(J.o("smFriendsUniqueId", Store.newId("SF"), "memberUniqueId", me, "friendMemberUniqueId", to,
                "status", 0, "requestSendDate", now()));
        notify(to, me, 26, "sent you a friend request", J.s(f, "smFriendsUniqueId"));
        return ok("Friend request sent", null);
    }

    private static Object acceptRequest(Req q) {
        JsonObject f = t("friends").find("smFriendsUniqueId", q.opt("smFriendsUniqueId"));
        if (f == null || !me(q).equals(J.s(f, "friendMemberUniqueId")) || J.i(f, "status", 0) != 0) return J.fail("Request not found");
        f.addProperty("status", 1);
        notify(J.s(f, "memberUniqueId"), me(q), 27, "accepted your friend request", J.s(f, "smFriendsUniqueId"));
        return ok("You are now friends with " + name(J.s(f, "memberUniqueId")), null);
    }

    /** Withdraws a sent request, rejects a received one or ends a friendship (the row's id). */
    private static Object removeFriendship(Req q) {
        JsonObject f = t("friends").find("smFriendsUniqueId", q.opt("smFriendsUniqueId"));
        if (f == null || !me(q).equals(J.s(f, "memberUniqueId")) && !me(q).equals(J.s(f, "friendMemberUniqueId"))) {
            return J.fail("Request not found");
        }
        t("friends").remove(x -> x == f);
        return ok(J.i(f, "status", 0) == 1 ? "Friend removed" : "Request removed", null);
    }

    private static Object search(Req q) {
        String me = me(q), word = q.opt("searchKeyword");
        String w = word == null ? "" : word.toLowerCase();
        Set<String> friends = friendIds(me);
        JsonArray people = J.arr(AccountRoutes.members().where(m -> {
            String id = J.s(m, "memberUniqueId");
            return !id.equals(me) && !blocked(me, id) && !deactivated(id) && name(id).toLowerCase().contains(w);
        }).stream().map(m -> J.o("memberName", name(J.s(m, "memberUniqueId")), "memberImage", J.s(m, "profile"),
                "memberUniqueId", J.s(m, "memberUniqueId"), "friendStatus", friends.contains(J.s(m, "memberUniqueId")) ? 1 : 0)).toList());
        JsonArray posts = J.arr(w.isEmpty() ? List.of() : t("posts").all().stream()
                .filter(p -> visible(p, me) && String.valueOf(J.s(p, "post")).toLowerCase().contains(w))
                .sorted(Comparator.comparing((JsonObject p) -> J.s(p, "seq")).reversed()).map(p -> post(p, me)).toList());
        return ok("Search", J.o("pepoleList", people, "postList", posts));
    }

    // ---- posts ----

    /** Whether viewer may see the post: privacy 0 anyone, 1 only the poster, 2 the poster's friends; not hidden, not blocked. */
    private static boolean visible(JsonObject p, String viewer) {
        String owner = J.s(p, "memberUniqueId"), id = J.s(p, "postUniqueId");
        if (owner.equals(viewer)) return true;
        if (blocked(owner, viewer) || deactivated(owner)) return false;
        int privacy = J.i(p, "privacyStatus", 0);
        if (privacy == 1 || privacy == 2 && !friendIds(owner).contains(viewer)) return false;
        JsonObject shared = J.s(p, "sharedPostUniqueId") == null ? null : t("posts").find("postUniqueId", J.s(p, "sharedPostUniqueId"));
        if (J.s(p, "sharedPostUniqueId") != null && (shared == null || !visible(shared, viewer))) return false;
        return t("postHides").first(h -> viewer.equals(J.s(h, "memberUniqueId"))
                && (id.equals(J.s(h, "postUniqueId")) || owner.equals(J.s(h, "hideMemberUniqueId")))) == null;
    }

    private static JsonObject feed(String viewer) {
        return ok("Posts", J.o("postList", J.arr(t("posts").all().stream().filter(p -> visible(p, viewer))
                .sorted(Comparator.comparing((JsonObject p) -> J.s(p, "seq")).reversed()).map(p -> post(p, viewer)).toList())));
    }

    /** A post as PostList: a share shows the shared post's poster and content under the sharer's share fields. */
    private static JsonObject post(JsonObject row, String viewer) {
        String id = J.s(row, "postUniqueId");
        JsonObject src = J.s(row, "sharedPostUniqueId") == null ? row : t("posts").find("postUniqueId", J.s(row, "sharedPostUniqueId"));
        if (src == null) src = row;
        String owner = J.s(src, "memberUniqueId");
        JsonObject o = J.pick(src, "post", "postDate", "lattitude", "longitude", "gpsLocationName");
        o.addProperty("postUniqueId", id);
        o.addProperty("memberUniqueId", owner);
        o.addProperty("memberName", name(owner));
        o.addProperty("memberImage", image(owner));
        o.addProperty("status", 1);
        o.addProperty("privacyStatus", J.i(row, "privacyStatus", 0));
        o.addProperty("checkinStatus", J.i(src, "checkinStatus", 0));
        o.addProperty("postType", "POST");
        List<JsonObject> likes = t("postLikes").where("postUniqueId", id);
        o.addProperty("likes", likes.size());
        o.addProperty("likeStatus", likes.stream().anyMatch(l -> viewer.equals(J.s(l, "memberUniqueId"))) ? 1 : 0);
        o.add("likesVo", J.arr(likes.stream().map(l -> J.o("memberName", name(J.s(l, "memberUniqueId")),
                "memberUniqueId", J.s(l, "memberUniqueId"), "memberImage", image(J.s(l, "memberUniqueId")))).toList()));
        List<JsonObject> comments = t("comments").where("postUniqueId", id);
        o.addProperty("commentCounts", comments.size());
        o.addProperty("commentStatus", comments.stream().anyMatch(c -> viewer.equals(J.s(c, "memberUniqueId"))) ? 1 : 0);
        o.add("commentsVo", J.arr(comments.stream().map(c -> comment(c, viewer)).toList()));
        JsonArray tags = new JsonArray();
        JsonElement tagIds = row.get("tags");
        if (tagIds != null && tagIds.isJsonArray()) {
            for (JsonElement tg : tagIds.getAsJsonArray()) {
                tags.add(J.o("postTagUniqueId", id + "-" + tg.getAsString(), "postTagMemberUniqueId", tg.getAsString(),
                        "memberName", name(tg.getAsString()), "memberImage", image(tg.getAsString())));
            }
        }
        o.add("tagMemberUniqueId", tags);
        o.add("postImages", src.has("images") ? src.get("images").deepCopy() : new JsonArray());
        boolean share = row != src;
        o.addProperty("postShareStatus", share ? 1 : 0);
        o.addProperty("sharemessage", share ? J.s(row, "shareMessage") : null);
        o.addProperty("shareType", share ? J.s(row, "shareType") : "");
        o.addProperty("shareMemberName", share ? name(J.s(row, "memberUniqueId")) : null);
        o.addProperty("shareMemberImage", share ? image(J.s(row, "memberUniqueId")) : null);
        o.addProperty("shareMemberuniqueId", share ? J.s(row, "memberUniqueId") : null);
        o.addProperty("postShareTime", share ? J.s(row, "postDate") : null);
        return o;
    }

    private static String storeFile(String folder, String owner, String original, String base64) {
        String ext = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.')).toLowerCase() : ".png";
        String file = owner + "_" + Store.newId("") + ext;
        Store.FILES.put("grpsocial/files/" + folder + "/" + file, Base64.getMimeDecoder().decode(base64));
        return file;
    }

    /** The members tagged in tagMemberUniqueId (ids or {postTagMemberUniqueId}), each once. */
    private static JsonArray tags(Req q) {
        JsonArray tags = new JsonArray();
        JsonElement tg = q.el("tagMemberUniqueId");
        if (tg != null && tg.isJsonArray()) {
            for (JsonElement e : tg.getAsJsonArray()) {
                String t = e.isJsonObject() ? J.s(e.getAsJsonObject(), "postTagMemberUniqueId") : e.getAsString();
                if (member(t) != null && !tags.contains(J.el(t))) tags.add(t);
            }
        }
        return tags;
    }

    /** Creates a post (row null) or replaces the poster's post's content. */
    private static Object savePost(Req q, JsonObject row) {
        String me = me(q);
        if (member(me) == null) return J.fail("Member not found");
        JsonArray images = new JsonArray();
        JsonElement sent = q.el("postImages");
        JsonArray old = row != null && row.has("images") ? row.getAsJsonArray("images") : new JsonArray();
        try {
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement e : sent.getAsJsonArray()) {
                    JsonObject in = e.getAsJsonObject();
                    String keepId = J.s(in, "postImageUniqueId");
                    JsonObject kept = null;
                    for (JsonElement k : old) if (keepId != null && keepId.equals(J.s(k.getAsJsonObject(), "postImageUniqueId"))) kept = k.getAsJsonObject();
                    if (kept != null) {
                        images.add(kept);
                        continue;
                    }
                    String data = J.s(in, "postImage");
                    if (data == null || data.isEmpty()) continue;
                    String type = J.s(in, "fileTypes") == null ? "image" : J.s(in, "fileTypes");
                    images.add(J.o("postImageUniqueId", Store.newId("PI"), "postImageName", storeFile("post", me, J.s(in, "postImageName"), data),
                            "imageRatio", J.s(in, "imageRatio") == null ? "1" : J.s(in, "imageRatio"), "fileTypes", type, "thumbnail", null));
                }
            }
        } catch (IllegalArgumentException notBase64) {
            return J.fail("The photo could not be read");
        }
        String text = q.str("post");
        if ((text == null || text.isBlank()) && images.isEmpty() && J.i(q.json, "checkinStatus", 0) != 1) {
            return J.fail("Write something or add a photo");
        }
        JsonArray tags = tags(q);
        boolean created = row == null;
        if (created) {
            row = J.o("postUniqueId", Store.newId("SP"), "seq", Store.newId(""), "memberUniqueId", me, "postDate", now());
        }
        row.addProperty("post", text == null ? "" : text);
        row.addProperty("privacyStatus", J.i(q.json, "privacyStatus", 0));
        row.addProperty("lattitude", q.str("lattitude"));
        row.addProperty("longitude", q.str("longitude"));
        row.addProperty("gpsLocationName", q.str("gpsLocationName"));
        row.addProperty("checkinStatus", J.i(q.json, "checkinStatus", 0));
        row.add("tags", tags);
        row.add("images", images);
        if (created) t("posts").add(row); // whole, so that readers outside the lock never see half a post
        for (JsonElement e : tags) notify(e.getAsString(), me, 5, "tagged you in a post", J.s(row, "postUniqueId"));
        return ok(created ? "Post uploaded" : "Post updated", null);
    }

    private static void deletePost(String id) {
        for (JsonObject c : t("comments").where("postUniqueId", id)) deleteComment(J.s(c, "commentUniqueId"));
        t("postLikes").remove(l -> id.equals(J.s(l, "postUniqueId")));
        t("posts").remove(p -> id.equals(J.s(p, "postUniqueId")));
        for (JsonObject s : t("posts").where("sharedPostUniqueId", id)) deletePost(J.s(s, "postUniqueId"));
    }

    private static Object share(Req q) {
        String me = me(q);
        JsonObject p = t("posts").find("postUniqueId", q.opt("postUniqueId"));
        if (member(me) == null || p == null || !visible(p, me)) return J.fail("Post not found");
        if (J.s(p, "sharedPostUniqueId") != null) p = t("posts").find("postUniqueId", J.s(p, "sharedPostUniqueId"));
        String type = q.opt("shareType") == null ? "Public" : q.opt("shareType");
        JsonArray tags = tags(q);
        JsonObject row = t("posts").add(J.o("postUniqueId", Store.newId("SP"), "seq", Store.newId(""), "memberUniqueId", me,
                "postDate", now(), "sharedPostUniqueId", J.s(p, "postUniqueId"), "shareMessage", q.str("shareMessage"),
                "shareType", type, "privacyStatus", type.equalsIgnoreCase("Friends") ? 2 : type.equalsIgnoreCase("Only Me") ? 1 : 0,
                "tags", tags));
        notify(J.s(p, "memberUniqueId"), me, 4, "shared your post", J.s(row, "postUniqueId"));
        return ok("Post shared", null);
    }

    private static void like(Req q, Router.Bus bus, boolean like) {
        String me = me(q);
        JsonObject p = t("posts").find("postUniqueId", q.opt("postUniqueId"));
        if (p == null || !visible(p, me)) {
            bus.publish("/topic/postDetails/" + me, J.fail("Post not found"));
            return;
        }
        String id = J.s(p, "postUniqueId");
        boolean had = t("postLikes").remove(l -> id.equals(J.s(l, "postUniqueId")) && me.equals(J.s(l, "memberUniqueId")));
        if (like) {
            t("postLikes").add(J.o("postUniqueId", id, "memberUniqueId", me));
            if (!had) notify(J.s(p, "memberUniqueId"), me, 1, "likes your post", id);
        }
        bus.publish("/topic/postDetails/" + me, ok(like ? "Liked" : "Unliked", post(p, me)));
    }

    // ---- comments and replies ----

    private static JsonObject reply(JsonObject r, String viewer) {
        String id = J.s(r, "smCommentReplyUniqueId");
        List<JsonObject> likes = t("commentLikes").where("targetId", id);
        JsonObject o = J.pick(r, "smCommentReplyUniqueId", "smCommentsUniqueId", "memberUniqueId", "postUniqueId", "comments",
                "imageName", "imageRatio", "replyMemberuniqueId", "replyName", "commentDate");
        o.addProperty("image", J.s(r, "imageName"));
        o.addProperty("allSMCommentReplyUniqueId", id);
        o.addProperty("totalLikes", likes.size());
        int mine = likes.stream().anyMatch(l -> viewer.equals(J.s(l, "memberUniqueId"))) ? 1 : 0;
        o.addProperty("myLikeStatus", mine);
        o.addProperty("commentLike", mine);
        o.addProperty("memberName", name(J.s(r, "memberUniqueId")));
        o.addProperty("memberImage", image(J.s(r, "memberUniqueId")));
        o.addProperty("status", 1);
        return o;
    }

    /** A comment as CommentsVo and CommentsDetailsModel (both read the same keys; the replies under both list names). */
    private static JsonObject comment(JsonObject c, String viewer) {
        String id = J.s(c, "commentUniqueId");
        List<JsonObject> likes = t("commentLikes").where("targetId", id);
        JsonObject o = J.pick(c, "commentUniqueId", "postUniqueId", "memberUniqueId", "comments", "commentDate", "imageName", "imageRatio");
        o.addProperty("smCommentsUniqueId", id);
        o.addProperty("friendMemberUniqueId", J.s(c, "memberUniqueId"));
        o.addProperty("memberName", name(J.s(c, "memberUniqueId")));
        o.addProperty("memberImage", image(J.s(c, "memberUniqueId")));
        o.addProperty("totalLikes", likes.size());
        o.addProperty("myLikeStatus", likes.stream().anyMatch(l -> viewer.equals(J.s(l, "memberUniqueId"))) ? 1 : 0);
        JsonArray replies = J.arr(t("replies").where("smCommentsUniqueId", id).stream().map(r -> reply(r, viewer)).toList());
        o.add("commentsReply", replies);
        o.add("sMCommentReplyVo", replies.deepCopy());
        return o;
    }

    private static void deleteComment(String id) {
        for (JsonObject r : t("replies").where("smCommentsUniqueId", id)) {
            t("commentLikes").remove(l -> J.s(r, "smCommentReplyUniqueId").equals(J.s(l, "targetId")));
        }
        t("replies").remove(r -> id.equals(J.s(r, "smCommentsUniqueId")));
        t("commentLikes").remove(l -> id.equals(J.s(l, "targetId")));
        t("comments").remove(c -> id.equals(J.s(c, "commentUniqueId")));
    }

    /** New comment (smCommentsUniqueId "") or an edit of the member's own comment; replies with the whole post. */
    private static void textComment(Req q, Router.Bus bus) {
        String me = me(q);
        JsonObject p = t("posts").find("postUniqueId", q.opt("postUniqueId"));
        String text = q.raw("comments");
        if (p == null || !visible(p, me) || text == null || text.isEmpty()) {
            bus.publish("/topic/postDetails/" + me, J.fail(p == null ? "Post not found" : "Write a comment"));
            return;
        }
        String editId = q.opt("smCommentsUniqueId");
        JsonObject c = editId == null ? null : t("comments").find("commentUniqueId", editId);
        if (c != null && me.equals(J.s(c, "memberUniqueId"))) {
            c.addProperty("comments", text);
        } else {
            newComment(p, me, text, "", "");
        }
        bus.publish("/topic/postDetails/" + me, ok("Comment saved", post(p, me)));
    }

    private static JsonObject newComment(JsonObject p, String me, String text, String imageName, String ratio) {
        JsonObject c = t("comments").add(J.o("commentUniqueId", Store.newId("SC"), "postUniqueId", J.s(p, "postUniqueId"),
                "memberUniqueId", me, "comments", text, "commentDate", now(), "imageName", imageName, "imageRatio", ratio));
        notify(J.s(p, "memberUniqueId"), me, 2, "commented on your post", J.s(p, "postUniqueId"));
        return c;
    }

    /** The image of a photo/GIF comment: a sent Base64 photo is stored; a GIF comes by name alone. */
    private static String commentImage(Req q, String me) {
        String data = q.raw("image"), name = q.opt("imageName");
        if (data != null && !data.isEmpty()) return storeFile("comment", me, name, data);
        return name == null || t("gifs").find("gifImageName", name) == null ? null : name;
    }

    private static Object mediaComment(Req q) {
        String me = me(q);
        JsonObject p = t("posts").find("postUniqueId", q.opt("postUniqueId"));
        if (p == null || !visible(p, me)) return J.fail("Post not found");
        String image;
        try {
            image = commentImage(q, me);
        } catch (IllegalArgumentException notBase64) {
            return J.fail("The photo could not be read");
        }
        if (image == null) return J.fail("Choose a photo or a GIF");
        newComment(p, me, q.raw("comments") == null ? "" : q.raw("comments"), image, q.opt("imageRatio") == null ? "0" : q.opt("imageRatio"));
        return ok("Comment saved", post(p, me));
    }

    private static JsonObject newReply(JsonObject c, String me, Req q, String text, String imageName, String ratio) {
        JsonObject r = t("replies").add(J.o("smCommentReplyUniqueId", Store.newId("SR"), "smCommentsUniqueId", J.s(c, "commentUniqueId"),
                "memberUniqueId", me, "postUniqueId", J.s(c, "postUniqueId"), "comments", text, "imageName", imageName,
                "imageRatio", ratio, "replyMemberuniqueId", q.opt("replyMemberuniqueId"), "replyName", q.str("replyName"),
                "commentDate", now()));
        notify(J.s(c, "memberUniqueId"), me, 3, "replied to your comment", J.s(c, "postUniqueId"));
        return r;
    }

    private static Object mediaReply(Req q) {
        String me = me(q);
        JsonObject c = t("comments").find("commentUniqueId", q.opt("smCommentsUniqueId"));
        if (c == null) return J.fail("Comment not found");
        String image;
        try {
            image = commentImage(q, me);
        } catch (IllegalArgumentException notBase64) {
            return J.fail("The photo could not be read");
        }
        if (image == null) return J.fail("Choose a photo or a GIF");
        newReply(c, me, q, q.raw("comments") == null ? "" : q.raw("comments"), image, q.opt("imageRatio") == null ? "0" : q.opt("imageRatio"));
        return ok("Reply saved", comment(c, me));
    }

    /** The comment, with the reply the message is about under allSMCommentReplyUniqueId (both screens read this one reply). */
    private static JsonObject commentReply(JsonObject c, String replyId, String me) {
        JsonObject o = comment(c, me);
        o.addProperty("allSMCommentReplyUniqueId", replyId == null ? "" : replyId);
        return ok("Comment", o);
    }

    /** New reply (smCommentReplyUniqueId "") or an edit of the member's own reply. */
    private static void reply(Req q, Router.Bus bus) {
        String me = me(q);
        JsonObject c = t("comments").find("commentUniqueId", q.opt("smCommentsUniqueId"));
        String text = q.raw("comments");
        if (c == null || text == null || text.isEmpty()) {
            bus.publish("/topic/commentDetails/" + me, J.fail(c == null ? "Comment not found" : "Write a reply"));
            return;
        }
        String editId = q.opt("smCommentReplyUniqueId");
        JsonObject r = editId == null ? null : t("replies").find("smCommentReplyUniqueId", editId);
        if (r != null && me.equals(J.s(r, "memberUniqueId"))) r.addProperty("comments", text);
        else r = newReply(c, me, q, text, "", "");
        bus.publish("/topic/commentDetails/" + me, commentReply(c, J.s(r, "smCommentReplyUniqueId"), me));
    }

    /** Likes or unlikes a reply (allSMCommentReplyUniqueId set) or else the comment (smCommentsUniqueId). */
    private static void likeComment(Req q, Router.Bus bus, boolean like) {
        String me = me(q), replyId = q.opt("allSMCommentReplyUniqueId");
        JsonObject r = replyId == null ? null : t("replies").find("smCommentReplyUniqueId", replyId);
        JsonObject c = t("comments").find("commentUniqueId", r != null ? J.s(r, "smCommentsUniqueId") : q.opt("smCommentsUniqueId"));
        if (c == null || replyId != null && r == null) {
            bus.publish("/topic/commentDetails/" + me, J.fail("Comment not found"));
            return;
        }
        String target = r != null ? replyId : J.s(c, "commentUniqueId");
        boolean had = t("commentLikes").remove(l -> target.equals(J.s(l, "targetId")) && me.equals(J.s(l, "memberUniqueId")));
        if (like) {
            t("commentLikes").add(J.o("targetId", target, "memberUniqueId", me));
            if (!had) notify(J.s(r != null ? r : c, "memberUniqueId"), me, 3, r != null ? "likes your reply" : "likes your comment",
                    J.s(c, "postUniqueId"));
        }
        bus.publish("/topic/commentDetails/" + me, commentReply(c, r == null ? null : replyId, me));
    }

    // ---- profile ----

    private static JsonObject profile(String id) {
        JsonObject m = member(id);
        JsonObject u = socialUser(id);
        String flag = null;
        JsonObject c = Store.table("countries").find("countryId", J.s(m, "countryId"));
        if (c != null && J.s(c, "img") != null) flag = J.s(c, "img").substring(J.s(c, "img").lastIndexOf('/') + 1);
        JsonObject details = J.o("userProfileUniqueId", id, "memberUniqueId", id, "userName", name(id), "userProfileImage", image(id),
                "dob", J.s(m, "dob"), "countryFlag", flag, "wallPicture", null, "wallPictureName", null, "bio", J.s(u, "bio"));
        List<JsonObject> friends = friendRows(id);
        return J.o("myProfileDetails", details,
                "myJobProfileDetails", J.arr(t("jobs").where("memberUniqueId", id).stream().map(JsonObject::deepCopy).toList()),
                "myEducationProfileDtails", J.arr(t("educations").where("memberUniqueId", id).stream().map(JsonObject::deepCopy).toList()),
                "photoGallery", null, "totalFriends", friends.size(), "myFriendList", J.arr(friends),
                "myPostList", J.arr(t("posts").where("memberUniqueId", id).stream()
                        .sorted(Comparator.comparing((JsonObject p) -> J.s(p, "seq")).reversed()).map(p -> post(p, id)).toList()));
    }

    private static Object profilePhoto(Req q) {
        JsonObject m = member(me(q));
        if (m == null) return J.fail("Member not found");
        String data = q.raw("profileImage");
        if (data == null || data.isEmpty()) return J.fail("Choose an image");
        try {
            ProfileRoutes.setPhoto(m, null, data);
        } catch (IllegalArgumentException notBase64) {
            return J.fail("Image could not be read");
        }
        return J.success("Profile picture updated", null);
    }

    private static Object saveAbout(Req q, String table, String message, String... fields) {
        if (member(me(q)) == null) return J.fail("Member not found");
        JsonObject row = J.o("memberUniqueId", me(q));
        for (String f : fields) row.addProperty(f, q.str(f));
        if (row.get(fields[0]).isJsonNull() || J.s(row, fields[0]).isBlank()) return J.fail("Fill in " + fields[0]);
        t(table).add(row);
        return ok(message, profile(me(q)));
    }

    private static Object phoneBookSync(Req q) {
        if (member(me(q)) == null) return J.fail("Member not found");
        JsonElement book = q.el("phoneBook");
        JsonArray entries = book != null && book.isJsonArray() ? book.getAsJsonArray() : new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        entries.forEach(e -> { if (e.isJsonObject()) list.add(e.getAsJsonObject()); });
        t("phoneBooks").remove(x -> me(q).equals(J.s(x, "memberUniqueId")) && J.s(q.json, "synchronizationDurationType") != null
                && J.s(q.json, "synchronizationDurationType").equals(J.s(x, "synchronizationDurationType")));
        t("phoneBooks").add(J.o("dataSynchronizationUniqueId", Store.newId("DS"), "memberUniqueId", me(q),
                "memberPhoneBookUniqueId", null, "dataSynchronizProcess", "DONE", "synchronizationStatus", "SYNCED",
                "synchronizationDuration", null, "synchronizationDurationType", q.str("synchronizationDurationType"),
                "dataSynchronizationDate", now(), "status", 1, "phoneBook", J.arr(list)));
        return ok(list.size() + " contacts synced", null);
    }
}
