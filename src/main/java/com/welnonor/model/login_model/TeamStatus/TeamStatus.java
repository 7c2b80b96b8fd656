/*
 * Holds a team-status reply: status, message and a Data block with a member list plus two counts,
 * one for members and one for charities. Gson builds the nested MemberList objects from the
 * "memberList" array, and the outer class and Data only expose what was parsed. Callers go from
 * getData to getMemberList and then to each entry's getters, checking for null at each step, since
 * a missing key at any level leaves that reference null.
 */
package com.welnonor.model.login_model.TeamStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TeamStatus {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {

        /**
         * The JSON key is spelled "charitylistCount" with a lower-case l, so only a reply using
         * exactly that spelling fills it; otherwise it stays 0.
         */
        @SerializedName("charitylistCount")
        @Expose
        private int charitylistCount;

        @SerializedName("memberList")
        @Expose
        private List<MemberList> memberList;

        /**
         * Read as sent; a reply with memberListCount 12 and three memberList entries keeps both
         * values, since nothing here compares them.
         */
        @SerializedName("memberListCount")
        @Expose
        private int memberListCount;

        public int getCharitylistCount() {
            return charitylistCount;
        }

        public List<MemberList> getMemberList() {
            return memberList;
        }

        public int getMemberListCount() {
            return memberListCount;
        }

        /**
         * One team member; unlike the search types it uses memberId rather than memberUniqueId,
         * and its three int fields stay 0 when absent.
         */
        public static class MemberList {

            @SerializedName("childMemberCount")
            @Expose
            private int childMemberCount;

            @SerializedName("countryFlag")
            @Expose
            private String countryFlag;

            @SerializedName("countryName")
            @Expose
            private String countryName;

            @SerializedName("email")
            @Expose
            private String email;

            @SerializedName("firstName")
            @Expose
            private String firstName;

            @SerializedName("lastName")
            @Expose
            private String lastName;

            @SerializedName("memberCode")
            @Expose
            private String memberCode;

            @SerializedName("memberId")
            @Expose
            private String memberId;

            @SerializedName("mobile")
            @Expose
            private String mobile;

            @SerializedName("organisation")
            @Expose
            private String organisation;

            /**
             * Key and getter use lower-case "profileimage", and Gson matches keys
             * case-sensitively, so JSON sent as "profileImage" leaves this null.
             */
            @SerializedName("profileimage")
            @Expose
            private String profileimage;

            @SerializedName("setupStatus")
            @Expose
            private int setupStatus;

            /**
             * Int status that reads as 0 when absent; its values are not interpreted anywhere in
             * this class.
             */
            @SerializedName("verifiedByMemberStatus")
            @Expose
            private int verifiedByMemberStatus;

            public int getChildMemberCount() {
                return childMemberCount;
            }

            public String getCountryFlag() {
                return countryFlag;
            }

            public String getCountryName() {
                return countryName;
            }

            public String getEmail() {
                return email;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getMemberCode() {
                return memberCode;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getMobile() {
                return mobile;
            }

            public String getOrganisation() {
                return organisation;
            }

            public String getProfileimage() {
                return profileimage;
            }

            public int getSetupStatus() {
                return setupStatus;
            }

            public int getVerifiedByMemberStatus() {
                return verifiedByMemberStatus;
            }
        }
    }
}
