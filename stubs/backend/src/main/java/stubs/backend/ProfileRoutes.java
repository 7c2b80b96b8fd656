// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Member account and KYC (registration service): the whole profile (profileData, documents, banks), basic profile,
 * address, password, profile photo and its gallery, the document menu and uploads (member and charity), bank accounts
 * and saved cards. Uploaded images are kept in the store's files and served back under utility/files/N/ (1 profile
 * photos, 3 documents). Tables: members (the account row carries the profile fields), docTypes, documents,
 * profileImages, banks, cards; zone and city names come from zones/cities.
 */
final class ProfileRoutes implements Routes {
    private static final String R = Router.REG, FILES = "utility/files/";

    @Override
    public void register(Router r) {
        r.on(ProfileRoutes::profile, R + "member/get_all_profile");
        r.on(ProfileRoutes::updateProfile, R + "member/update_profile");
        r.on(ProfileRoutes::updateAddress, R + "member/update_address");
        r.on(ProfileRoutes::changePassword, R + "member/update_password");
        r.on(ProfileRoutes::uploadPhoto, R + "member/member_profile_upload");
        r.on(ProfileRoutes::gallery, R + "member/profile-image/all");
        r.on(q -> J.success("Document types", J.arr(Store.table("docTypes").where(t -> J.i(t, "typeId", 0) <= 2).stream()
                .map(t -> J.pick(t, "docTypeId", "typeId", "typeName")).toList())), R + "member/get_file_menu");
        r.on(ProfileRoutes::uploadDocs, R + "member/member_doc_upload");
        r.on(ProfileRoutes::uploadCharityDocs, R + "member/charity-doc");
        r.on(ProfileRoutes::addBank, R + "member/bank/add");
        r.on(ProfileRoutes::defaultBank, R + "member/bank/primary-acc");
        r.on(ProfileRoutes::removeBank, R + "member/bank/remove");
        r.on(q -> {
            JsonObject m = AccountRoutes.member(q);
            return m == null ? J.fail("Member not found") : J.success("Bank accounts", banks(m, true));
        }, R + "member/get_bank_detail");
        r.on(ProfileRoutes::addCard, R + "member/card/add");
        r.on(ProfileRoutes::removeCard, R + "member/card/remove");
        r.on(ProfileRoutes::cards, R + "member/card/view");
        r.prefix(R + FILES, q -> DashboardRoutes.file(q.path.substring(R.length())));
    }

    private static String id(JsonObject m) {
        return J.s(m, "memberUniqueId");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
    }

    /** The account named by memberUniqueId / memberId, or by charityId for charity screens. */
    private static JsonObject member(Req q) {
        JsonObject m = AccountRoutes.member(q);
        String charity = q.opt("charityId");
        return m != null || charity == null ? m : AccountRoutes.members().first(x -> charity.equals(J.s(x, "memberUniqueId")));
    }

    private static String name(String table, String idField, String id, String nameField) {
        JsonObject row = id == null ? null : Store.table(table).find(idField, id);
        return row == null ? null : J.s(row, nameField);
    }

    /** Keeps an uploaded Base64 image under utility/files/N/ and returns its file name. */
    private static String store(int folder, String owner, String original, String base64) {
        String ext = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".png";
        String file = owner + "_" + Store.newId("") + ext.toLowerCase();
        Store.FILES.put(FILES + folder + "/" + file, Base64.getMimeDecoder().decode(base64));
        return file;
    }

    private static Object profile(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        JsonObject c = Store.table("countries").find("countryId", J.s(m, "countryId"));
        JsonObject p = J.pick(m, "firstName", "middleName", "lastName", "dob", "gender", "organisation");
        for (String f : new String[] {"memberCode", "email", "mobile", "addressLine1", "addressLine2", "pincode", "panNumber",
                "aadhaarNumber", "profile"}) {
            p.addProperty(f, Crypto.seal(J.s(m, f)));
        }
        p.addProperty("zone", name("zones", "zoneId", J.s(m, "zoneId"), "zoneName"));
        p.addProperty("city", name("cities", "cityId", J.s(m, "cityId"), "cityName"));
        String isd = c == null ? "" : J.s(c, "code").replaceAll("\\D", "");
        p.addProperty("countryCode", isd.isEmpty() ? 0 : Integer.parseInt(isd));
        p.addProperty("countryFlag", c == null ? null : J.s(c, "img").substring(J.s(c, "img").lastIndexOf('/') + 1));
        p.addProperty("charityUniqueId", "5".equals(J.s(m, "usertypeId")) ? id(m) : null);
        p.addProperty("verifiedByMemberStatus", J.i(m, "verifiedByMemberStatus", 0));
        return J.success("Profile", J.o("profileData", p, "document", documents(m), "bank", banks(m, false)));
    }

    /** The member's documents grouped by document type, newest side last. */
    private static JsonArray documents(JsonObject m) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject d : Store.table("documents").where("memberUniqueId", id(m))) {
            JsonObject t = Store.table("docTypes").find("docTypeId", J.s(d, "docType"));
            JsonObject g = groups.computeIfAbsent(J.s(d, "docType"), k -> J.o("documentypeId", J.i(d, "docType", 0),
                    "typeId", t == null ? 0 : J.i(t, "typeId", 0), "documentTypeName", t == null ? null : J.s(t, "typeName"),
                    "list", new JsonArray()));
            JsonObject item = J.pick(d, "docType", "docSide", "verificationStatus", "updatedDate", "docComment");
            item.addProperty("docName", Crypto.seal(J.s(d, "docName")));
            g.getAsJsonArray("list").add(item);
        }
        return J.arr(groups.values());
    }

    private static JsonArray banks(JsonObject m, boolean withDetails) {
        return J.arr(Store.table("banks").where("memberUniqueId", id(m)).stream().map(b -> {
            JsonObject o = J.pick(b, "memberBankUniqueId", "defaultStatus", "type");
            for (String f : withDetails ? new String[] {"accHolderName", "accNumber", "bankName", "ifscCode", "branchAddress", "pincode"}
                    : new String[] {"accHolderName", "accNumber", "bankName"}) {
                o.addProperty(f, Crypto.seal(J.s(b, f)));
            }
            return o;
        }).toList());
    }

    /** Basic profile (names, dob, gender) or, from the document screens, PAN and Aadhaar numbers. */
    private static Object updateProfile(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String pan = q.opt("panNumber"), aadhaar = q.opt("aadhaarNumber");
        if (pan != null || aadhaar != null) {
            if (pan != null && !pan.toUpperCase().matches("[A-Z]{5}[0-9]{4}[A-Z]")) return J.fail("Invalid PAN number");
            if (aadhaar != null && !aadhaar.replace(" ", "").matches("\\d{12}")) return J.fail("Invalid Aadhaar number");
            if (pan != null) m.addProperty("panNumber", pan.toUpperCase());
            if (aadhaar != null) m.addProperty("aadhaarNumber", aadhaar.replace(" ", ""));
        } else {
            String first = q.opt("firstName"), last = q.opt("lastName");
            if (first == null || last == null) return J.fail("First and last name are required");
            m.addProperty("firstName", first);
            m.addProperty("middleName", q.str("middleName") == null ? "" : q.str("middleName"));
            m.addProperty("lastName", last);
            if (q.opt("dob") != null) m.addProperty("dob", q.opt("dob"));
            String gender = q.opt("gender");
            if (gender != null && !gender.equals("Select Gender")) m.addProperty("gender", gender);
        }
        JsonObject data = J.pick(m, "firstName", "lastName", "dob", "gender");
        data.addProperty("middleName", J.s(m, "middleName") == null ? "" : J.s(m, "middleName"));
        return J.success("Profile updated successfully", data);
    }

    private static Object updateAddress(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        // a state or city not picked again on the screen keeps the stored one
        String zone = q.opt("zoneId") != null ? q.opt("zoneId") : J.s(m, "zoneId");
        String city = q.opt("cityId") != null ? q.opt("cityId") : J.s(m, "cityId");
        String line1 = q.opt("addressLine1"), pin = q.opt("pincode");
        if (line1 == null || pin == null) return J.fail("Address and pincode are required");
        JsonObject z = zone == null ? null : Store.table("zones").find("zoneId", zone);
        JsonObject c = city == null ? null : Store.table("cities").find("cityId", city);
        if (z == null || !J.s(z, "countryId").equals(J.s(m, "countryId"))) return J.fail("Select a state");
        if (c == null || !zone.equals(J.s(c, "zoneId"))) return J.fail("Select a city of " + J.s(z, "zoneName"));
        if (!pin.matches("\\d{4,8}")) return J.fail("Invalid pincode");
        m.addProperty("zoneId", zone);
        m.addProperty("cityId", city);
        m.addProperty("addressLine1", line1);
        m.addProperty("addressLine2", q.str("addressLine2") == null ? "" : q.str("addressLine2"));
        m.addProperty("pincode", pin);
        return J.success("Address updated successfully", J.o());
    }

    private static Object changePassword(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String old = q.str("old_password"), pw = q.opt("new_password");
        if (old == null || !old.equals(J.s(m, "password"))) return J.fail("Current password is wrong");
        if (pw == null || pw.length() < 6) return J.fail("New password must have at least 6 characters");
        if (pw.equals(old)) return J.fail("New password must differ from the current one");
        m.addProperty("password", pw);
        return J.success("Password changed successfully", J.o());
    }

    /** A new profile photo: kept in folder 1, made the member's profile and added to the gallery. */
    private static Object uploadPhoto(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String image = q.raw("profileImage");
        if (image == null || image.isEmpty()) return J.fail("Choose an image");
        String file;
        try {
            file = setPhoto(m, q.opt("fileName"), image);
        } catch (IllegalArgumentException notBase64) {
            return J.fail("Image could not be read");
        }
        return J.success("Profile picture updated", Crypto.seal(file));
    }

    /** Keeps a Base64 photo in folder 1 as the member's profile photo, the gallery's current one; its file name. */
    static String setPhoto(JsonObject m, String original, String base64) {
        String file = store(1, id(m), original, base64);
        m.addProperty("profile", file);
        Store.table("profileImages").where("memberUniqueId", id(m)).forEach(x -> x.addProperty("status", 0));
        Store.table("profileImages").add(J.o("memberProfileId", Store.newId(""), "memberUniqueId", id(m), "image", file, "status", 1));
        return file;
    }

    private static Object gallery(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        List<JsonObject> rows = Store.table("profileImages").where("memberUniqueId", id(m));
        return J.success("Profile images", J.arr(rows.stream().map(x -> {
            JsonObject o = J.pick(x, "memberProfileId", "memberUniqueId", "status");
            o.addProperty("image", Crypto.seal(J.s(x, "image")));
            return o;
        }).toList()));
    }

    /** Saves one side of a document, replacing the earlier file of that type and side; back to "not verified". */
    private static Object saveDoc(JsonObject m, String type, String side, String original, String data, String comment) {
        JsonObject t = type == null ? null : Store.table("docTypes").find("docTypeId", type);
        if (t == null) return "Select a document type";
        if (!"1".equals(side) && !"2".equals(side)) return "Unknown document side";
        if (data == null || data.isEmpty()) return "Choose an image";
        String file;
        try {
            file = store(3, id(m), original, data);
        } catch (IllegalArgumentException notBase64) {
            return "Image could not be read";
        }
        int typeId = J.i(t, "typeId", 0);
        // one identity proof (typeId 1) and one address proof (2): a new type replaces the other type of that kind
        Store.table("documents").remove(d -> id(m).equals(J.s(d, "memberUniqueId")) && (type.equals(J.s(d, "docType")) && side.equals(J.s(d, "docSide"))
                || !type.equals(J.s(d, "docType")) && typeId == J.i(Store.table("docTypes").find("docTypeId", J.s(d, "docType")), "typeId", -1)));
        Store.table("documents").add(J.o("memberUniqueId", id(m), "docType", type, "docSide", Integer.parseInt(side), "docName", file,
                "docComment", comment == null ? "" : comment, "verificationStatus", 0, "updatedDate", now()));
        return null;
    }

    private static Object uploadDocs(Req q) {
        JsonElement list = q.el("fileList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) return J.fail("No document sent");
        for (JsonElement e : list.getAsJsonArray()) {
            Req f = new Req("POST", q.path, null, e.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            JsonObject m = AccountRoutes.member(f);
            if (m == null) return J.fail("Member not found");
            Object err = saveDoc(m, f.opt("docType"), f.opt("docSideType"), f.opt("docOriginalName"), f.raw("docContent"), null);
            if (err != null) return J.fail((String) err);
        }
        return J.success("Document uploaded successfully", J.o());
    }

    private static Object uploadCharityDocs(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        JsonElement list = q.el("documentList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) return J.fail("No document sent");
        for (JsonElement e : list.getAsJsonArray()) {
            Req f = new Req("POST", q.path, null, e.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            Object err = saveDoc(m, f.opt("docType"), f.opt("docSideType"), f.opt("fileName"), f.raw("fileData"), f.str("comment"));
            if (err != null) return J.fail((String) err);
        }
        return J.success("Document uploaded successfully", J.arr(List.of()));
    }

    private static Object addBank(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String bank = q.opt("bankName"), holder = q.opt("accHolderName"), acc = q.opt("accNumber"), ifsc = q.opt("ifscCode");
        if (bank == null || holder == null || acc == null || ifsc == null) return J.fail("Fill in every bank detail");
        if (!acc.matches("\\d{6,18}")) return J.fail("Invalid account number");
        if (!ifsc.toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) return J.fail("Invalid IFSC code");
        if (Store.table("banks").first(b -> id(m).equals(J.s(b, "memberUniqueId")) && acc.equals(J.s(b, "accNumber"))) != null) {
            return J.fail("This account is already added");
        }
        boolean first = Store.table("banks").where("memberUniqueId", id(m)).isEmpty();
        Store.table("banks").add(J.o("memberBankUniqueId", Store.newId("BK"), "memberUniqueId", id(m), "bankName", bank,
                "accHolderName", holder, "accNumber", acc, "ifscCode", ifsc.toUpperCase(), "panNumber", q.opt("panNumber"),
                "branchAddress", q.opt("branchAddress"), "pincode", q.opt("pincode", "postalCode"), "type", q.opt("accType"),
                "defaultStatus", first ? 1 : 0));
        return J.success("Bank details added successfully", J.o());
    }

    private static JsonObject bank(Req q, JsonObject m) {
        String bid = q.opt("memberBankUniqueId");
        return Store.table("banks").first(b -> id(m).equals(J.s(b, "memberUniqueId")) && bid != null && bid.equals(J.s(b, "memberBankUniqueId")));
    }

    private static Object defaultBank(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        JsonObject b = bank(q, m);
        if (b == null) return J.fail("Bank account not found");
        Store.table("banks").where("memberUniqueId", id(m)).forEach(x -> x.addProperty("defaultStatus", x == b ? 1 : 0));
        return J.success("Default bank account changed", J.o());
    }

    private static Object removeBank(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        JsonObject b = bank(q, m);
        if (b == null) return J.fail("Bank account not found");
        if (J.i(b, "defaultStatus", 0) == 1 && Store.table("banks").where("memberUniqueId", id(m)).size() > 1) {
            return J.fail("Make another account the default before deleting this one");
        }
        Store.table("banks").remove(x -> x == b);
        return J.success("Bank account deleted", J.o());
    }

    private static Object addCard(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String number = q.opt("cardNumber"), name = q.opt("nameOnCard"), valid = q.opt("validThru");
        if (number == null || name == null || valid == null) return J.fail("Fill in every card detail");
        String digits = number.replaceAll("[ -]", "");
        if (!digits.matches("\\d{12,19}")) return J.fail("Invalid card number");
        if (!valid.matches("(0[1-9]|1[0-2])/\\d{2,4}")) return J.fail("Invalid expiry date");
        if (Store.table("cards").first(c -> id(m).equals(J.s(c, "memberUniqueId")) && digits.equals(J.s(c, "cardNumber"))) != null) {
            return J.fail("This card is already saved");
        }
        Store.table("cards").add(J.o("memberCardUniqueId", Store.newId("CD"), "memberUniqueId", id(m), "bankName", q.opt("bankName"),
                "nameOnCard", name, "cardNumber", digits, "validThru", valid, "cardType", q.opt("cardType")));
        return J.success("Card saved successfully", J.o());
    }

    private static Object removeCard(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        String cid = q.opt("memberCardDetailID", "memberCardUniqueId");
        boolean gone = Store.table("cards").remove(c -> id(m).equals(J.s(c, "memberUniqueId")) && cid != null && cid.equals(J.s(c, "memberCardUniqueId")));
        return gone ? J.success("Card removed", J.o()) : J.fail("Card not found");
    }

    private static Object cards(Req q) {
        JsonObject m = member(q);
        if (m == null) return J.fail("Member not found");
        return J.success("Saved cards", J.arr(Store.table("cards").where("memberUniqueId", id(m)).stream().map(c -> {
            JsonObject o = J.pick(c, "cardType");
            o.addProperty("memberCardUniqueId", Crypto.seal(J.s(c, "memberCardUniqueId"))); // the card screens decrypt it
            o.addProperty("memberId", id(m));
            o.addProperty("cardTypeName", "2".equals(J.s(c, "cardType")) ? "Credit" : "1".equals(J.s(c, "cardType")) ? "Debit" : J.s(c, "cardType"));
            for (String f : new String[] {"bankName", "nameOnCard", "cardNumber", "validThru"}) o.addProperty(f, Crypto.seal(J.s(c, f)));
            return o;
        }).toList()));
    }
}
