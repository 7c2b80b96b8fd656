/*
 * Models a card-list reply for Gson: a status and a list of Datum cards. Each card has a bank
 * name, card number, a numeric card type with a separate cardTypeName string, a unique id, a
 * member id, the name on the card and valid-through text.
 */
package com.welnonor.model.dashboardmodel.walletmodel.cardmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetCardLisrResponse {

    /**
     * The getter returns this list object itself; it is null when the key is missing.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("status")
    @Expose
    private String status;

    public List<Datum> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class Datum {

        @SerializedName("bankName")
        @Expose
        private String bankName;

        @SerializedName("cardNumber")
        @Expose
        private String cardNumber;

        /**
         * Parsed as an int: Gson accepts a JSON number or a numeric string, fails with
         * JsonSyntaxException on other text, and leaves 0 when the key is missing.
         */
        @SerializedName("cardType")
        @Expose
        private int cardType;

        @SerializedName("cardTypeName")
        @Expose
        private String cardTypeName;

        @SerializedName("memberCardUniqueId")
        @Expose
        private String memberCardUniqueId;

        @SerializedName("memberId")
        @Expose
        private String memberId;

        @SerializedName("nameOnCard")
        @Expose
        private String nameOnCard;

        /**
         * Kept as text; no date parsing happens here.
         */
        @SerializedName("validThru")
        @Expose
        private String validThru;

        public String getBankName() {
            return bankName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public int getCardType() {
            return cardType;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public String getMemberCardUniqueId() {
            return memberCardUniqueId;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getNameOnCard() {
            return nameOnCard;
        }

        public String getValidThru() {
            return validThru;
        }
    }
}
