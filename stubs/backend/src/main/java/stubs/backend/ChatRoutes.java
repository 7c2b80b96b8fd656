// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import static stubs.backend.SocialRoutes.member;
import static stubs.backend.SocialRoutes.name;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend replacement (not the real service): chat between members. Team chat (registration service chat/*, status
 * "success"): table chats {chatId, senderId, receiverId, message (plain), attachmentName, messageSentTime, read 0/1,
 * seq}; attachments kept under registrations-new/chat/files/. Social messenger (STOMP /grp/chatingList,
 * /grp/messageSend, /grp/myfriendListWithLastMessage and REST messanger/banaryMessageSend, status "OK") between
 * friends (table friends, status 1): table messengerMessages {messageId, senderUniqueId, receiverUniqueId, content
 * (plain), documentType, documentName, createdDate, seq}; media kept under grpsocial/files/chat/ (served by
 * SocialRoutes). Texts arrive encrypted with the member key and are stored plain, then sent back encrypted.
 */
final class ChatRoutes implements Routes {
    private static final String R = Router.REG, S = Router.SOCIAL;
    private static final DateTimeFormatter TEAM_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy - hh:mm a", Locale.ENGLISH),
            SOCIAL_DATE = DateTimeFormatter.ofPattern("dd MMMM yyyy hh:mm a", Locale.ENGLISH);

    @Override
    public void register(Router r) {
        r.on(ChatRoutes::allChats, R + "chat/all_chat");
        r.on(ChatRoutes::conversation, R + "chat/get_single_chat_list");
        r.on(ChatRoutes::save, R + "chat/save_chat");
        r.on(q -> {
            String other = q.opt("memberId"), me = q.opt("sentFrom");
            if (member(other) == null || member(me) == null) return J.fail("Member not found");
            chats().where(c -> other.equals(J.s(c, "senderId")) && me.equals(J.s(c, "receiverId")))
                    .forEach(c -> c.addProperty("read", 1));
            return J.success("Messages read", null);
        }, R + "chat/update_to_read");
        r.prefix(R + "chat/files/", q -> DashboardRoutes.file(q.path.substring(1)));
        r.stomp("/grp/chatingList", (q, bus) -> bus.publish("/topic/chatingreply/" + q.opt("memberUniqueId"),
                messenger(q.opt("memberUniqueId"), q.opt("senderUniqueId"))));
        r.stomp("/grp/messageSend", (q, bus) -> {
            String me = q.opt("senderUniqueId"), to = q.opt("receiverUniqueId");
            JsonObject refused = refusal(me, to);
            if (refused == null && q.opt("content") == null) refused = J.fail("Enter a message");
            if (refused != null) {
                bus.publish("/topic/chatingreply/" + me, refused);
                return;
            }
            addMessage(me, to, q.str("content"), "", "");
            published(bus, me, to);
        });
        r.on(ChatRoutes::mediaMessage, S + "messanger/banaryMessageSend");
        r.stomp("/grp/myfriendListWithLastMessage", (q, bus) -> bus.publish("/topic/lastMessagefriendList/"
                + q.opt("memberUniqueId"), friendsWithLastMessage(q.opt("memberUniqueId"))));
    }

    // ---- team chat --------------------------------------------------------------------------------------------------

    private static Store.Table chats() {
        return Store.table("chats");
    }

    private static boolean between(JsonObject c, String a, String b) {
        return a.equals(J.s(c, "senderId")) && b.equals(J.s(c, "receiverId"))
                || b.equals(J.s(c, "senderId")) && a.equals(J.s(c, "receiverId"));
    }

    /** chat/all_chat {memberId}: one row per partner with the last message and my unread count, newest first. */
    private static Object allChats(Req q) {
        String me = q.opt("memberId");
        JsonObject m = member(me);
        if (m == null) return J.fail("Member not found");
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject c : chats().where(c -> me.equals(J.s(c, "senderId")) || me.equals(J.s(c, "receiverId")))) {
            last.put(me.equals(J.s(c, "senderId")) ? J.s(c, "receiverId") : J.s(c, "senderId"), c);
        }
        List<JsonElement> rows = new ArrayList<>();
        last.entrySet().stream().sorted(Comparator.comparing((Map.Entry<String, JsonObject> e) -> J.i(e.getValue(), "seq", 0)).reversed())
                .forEach(e -> {
                    String other = e.getKey();
                    JsonObject c = e.getValue();
                    JsonObject o = member(other);
                    rows.add(J.o("label", name(other), "labelMemberId", other, "memberCode", J.s(o, "memberCode"),
                            "message", Crypto.seal(text(c, "message")), "messageSentTime", J.s(c, "messageSentTime"),
                            "profile", Crypto.seal(J.s(o, "profile")), "receiver", name(me),
                            "unreadMessageCount", chats().where(x -> other.equals(J.s(x, "senderId"))
                                    && me.equals(J.s(x, "receiverId")) && J.i(x, "read", 0) == 0).size()));
                });
        return J.success("Chats", J.arr(rows));
    }

    /** chat/get_single_chat_list {senderId: me, receiverId: other}: the conversation, oldest first. */
    private static Object conversation(Req q) {
        String me = q.opt("senderId"), other = q.opt("receiverId");
        if (member(me) == null || member(other) == null) return J.fail("Member not found");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject c : chats().where(c -> between(c, me, other))) {
            String file = text(c, "attachmentName");
            rows.add(J.o("label", name(J.s(c, "senderId")), "message", text(c, "message").isEmpty() ? "" : Crypto.seal(text(c, "message")),
                    "messageSentTime", J.s(c, "messageSentTime"), "sendercode", J.s(c, "senderId"),
                    "receiver", name(J.s(c, "receiverId")), "receivercode", J.s(c, "receiverId"), "server", "server",
                    "attachmentName", file.isEmpty() ? "" : Crypto.seal(file)));
        }
        return J.success("Conversation", J.arr(rows));
    }

    /** chat/save_chat {sentTo, sentFrom, message, attachment: {fileName, fileData} | {}}. */
    private static Object save(Req q) {
        String me = q.opt("sentFrom"), to = q.opt("sentTo");
        if (member(me) == null || member(to) == null || me.equals(to)) return J.fail("Member not found");
        String message = q.str("message") == null ? "" : q.str("message");
        JsonElement a = q.el("attachment");
        String data = a != null && a.isJsonObject() ? J.s(a.getAsJsonObject(), "fileData") : null;
        if (message.isEmpty() && (data == null || data.isEmpty())) return J.fail("Enter a message");
        String id = Store.newId("CH"), file = "";
        if (data != null && !data.isEmpty()) {
            String original = J.s(a.getAsJsonObject(), "fileName");
            file = id + "_" + (original == null || original.isBlank() ? "image.png" : original.replaceAll("[^\\w.-]", ""));
            Store.FILES.put("registrations-new/chat/files/" + file, Base64.getMimeDecoder().decode(data));
        }
        chats().add(J.o("chatId", id, "senderId", me, "receiverId", to, "message", message, "attachmentName", file,
                "messageSentTime", LocalDateTime.now().format(TEAM_DATE), "read", 0, "seq", Long.parseLong(id.substring(2))));
        return J.success("Message sent", null);
    }

    // ---- social messenger -------------------------------------------------------------------------------------------

    private static Store.Table messages() {
        return Store.table("messengerMessages");
    }

    private static boolean friends(String a, String b) {
        JsonObject f = SocialRoutes.link(a, b);
        return f != null && J.i(f, "status", 0) == 1;
    }

    /** Why me may not message to (unknown member or not friends), or null when allowed. */
    private static JsonObject refusal(String me, String to) {
        if (member(me) == null || member(to) == null || me.equals(to)) return J.fail("Member not found");
        if (!friends(me, to)) return J.fail("You can message friends only");
        return null;
    }

    private static void addMessage(String me, String to, String content, String type, String document) {
        String id = Store.newId("MSG");
        messages().add(J.o("messageId", id, "senderUniqueId", me, "receiverUniqueId", to, "content", content,
                "documentType", type, "documentName", document, "createdDate", LocalDateTime.now().format(SOCIAL_DATE),
                "seq", Long.parseLong(id.substring(3))));
    }

    /** After a message: the sender's screen gets the conversation, both messenger lists their last messages. */
    private static void published(Router.Bus bus, String me, String to) {
        bus.publish("/topic/chatingreply/" + me, messenger(me, to));
        bus.publish("/topic/lastMessagefriendList/" + me, friendsWithLastMessage(me));
        bus.publish("/topic/lastMessagefriendList/" + to, friendsWithLastMessage(to));
    }

    /** The conversation between me and friend, oldest first (ChatConversationModel). */
    private static JsonObject messenger(String me, String friend) {
        if (member(me) == null || member(friend) == null) return J.fail("Member not found");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject m : messages().where(m -> me.equals(J.s(m, "senderUniqueId")) && friend.equals(J.s(m, "receiverUniqueId"))
                || friend.equals(J.s(m, "senderUniqueId")) && me.equals(J.s(m, "receiverUniqueId")))) {
            String from = J.s(m, "senderUniqueId");
            rows.add(J.o("memberName", name(from), "content", text(m, "content").isEmpty() ? "" : Crypto.seal(text(m, "content")),
                    "createdDate", J.s(m, "createdDate"), "messsageSenderUniqueId", from, "thumbnail", null,
                    "memberImage", J.s(member(from), "profile"), "documentName", text(m, "documentName"),
                    "documentType", text(m, "documentType")));
        }
        return J.ok("Messages", J.o("connectionStatus", friends(me, friend) ? "FRIEND" : "NOT_FRIEND", "memberUniqueId", me,
                "senderUniqueId", friend, "messangerContentList", J.arr(rows)));
    }

    /** messanger/banaryMessageSend: a photo, video or audio (base64 document) to a friend. */
    private static Object mediaMessage(Req q) {
        String me = q.opt("senderUniqueId"), to = q.opt("receiverUniqueId"), type = q.opt("documentType"),
                data = q.raw("document");
        JsonObject refused = refusal(me, to);
        if (refused != null) return refused;
        if (type == null || !List.of("PHOTO", "VIDEO", "AUDIO").contains(type.toUpperCase(Locale.ROOT)) || data == null || data.isEmpty()) {
            return J.fail("Choose a photo, video or audio file");
        }
        String original = q.opt("documentName") == null ? "file" : q.opt("documentName").replaceAll("[^\\w.-]", "");
        String file = me + "_" + Store.newId("") + "_" + original;
        Store.FILES.put("grpsocial/files/chat/" + file, Base64.getMimeDecoder().decode(data));
        addMessage(me, to, "", type.toUpperCase(Locale.ROOT), file);
        Backend.publish("/topic/lastMessagefriendList/" + to, friendsWithLastMessage(to));
        return J.ok("Sent", null);
    }

    /** My friends (ChatListModel), each with the last message between us; the latest conversations first. */
    private static JsonObject friendsWithLastMessage(String me) {
        if (member(me) == null) return J.fail("Member not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : Store.table("friends").where(f -> J.i(f, "status", 0) == 1
                && (me.equals(J.s(f, "memberUniqueId")) || me.equals(J.s(f, "friendMemberUniqueId"))))) {
            String other = me.equals(J.s(f, "memberUniqueId")) ? J.s(f, "friendMemberUniqueId") : J.s(f, "memberUniqueId");
            JsonObject last = messages().last(m -> me.equals(J.s(m, "senderUniqueId")) && other.equals(J.s(m, "receiverUniqueId"))
                    || other.equals(J.s(m, "senderUniqueId")) && me.equals(J.s(m, "receiverUniqueId")));
            String type = last == null ? null : text(last, "documentType").isEmpty() ? "TEXT" : text(last, "documentType");
            JsonObject row = J.o("smFriendsUniqueId", J.s(f, "smFriendsUniqueId"), "firendMemberUniqueId", other,
                    "friendName", name(other), "onlineStatus", 0, "friendProfileImage", J.s(member(other), "profile"),
                    "mutualFriends", null, "lastMessage", last == null ? null
                            : Crypto.seal("TEXT".equals(type) ? text(last, "content") : type),
                    "lastMessageType", type, "requestSendDate", J.s(f, "requestSendDate"), "status", 1);
            row.addProperty("seq", last == null ? 0 : J.i(last, "seq", 0));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> J.i(o, "seq", 0)).reversed());
        rows.forEach(o -> o.remove("seq"));
        return J.ok("Friends", J.arr(rows));
    }

    // ---- helpers ----------------------------------------------------------------------------------------------------

    private static String text(JsonObject row, String field) {
        String v = J.s(row, field);
        return v == null ? "" : v;
    }
}
