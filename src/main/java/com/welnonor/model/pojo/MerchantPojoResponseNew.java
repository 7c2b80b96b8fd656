/*
 * Models a merchant profile payload that Gson fills from JSON: a status string and a Data block.
 * The block holds contact, business, timing, billing and image fields, plus three nested lists for
 * addresses, business categories and documents. Each document holds a type name and a list of
 * files, so reaching a file's name means calling getData(), then getDocument(), then getList().
 * Any object or list on that path is null when its key is absent, so each step needs a null check.
 * There are no setters, so values are set only by Gson during parsing.
 */
package com.welnonor.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.login_model.Data;
import java.util.List;

public class MerchantPojoResponseNew {

    /**
     * This is null when the JSON omits data, so check it before calling any Data getter.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("status")
    @Expose
    private String status;

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The class is static nested so that Gson can build it without an outer instance. The JSON
     * object under data maps onto its fields by the key in each SerializedName.
     */
    public static class Data {

        /**
         * The element type is the fully qualified nested class, so each array item is parsed into
         * the AddressList class below.
         */
        @SerializedName("addressList")
        @Expose
        private List<MerchantPojoResponseNew.Data.AddressList> addressList;

        /**
         * This is kept as text, so callers that need a number must parse it, which fails on empty
         * or non-numeric values.
         */
        @SerializedName("agreedPercentage")
        @Expose
        private String agreedPercentage;

        @SerializedName("bannerImage")
        @Expose
        private String bannerImage;

        @SerializedName("billingSw")
        @Expose
        private String billingSw;

        /**
         * The SerializedName value must equal the payload's key letter for letter. If it is
         * changed, this list stays null after parsing.
         */
        @SerializedName("bussinessCategory")
        @Expose
        private List<MerchantPojoResponseNew.Data.BussinessCategory> bussinessCategory;

        /**
         * The opening and closing times are raw strings. Nothing here parses them, so any
         * comparison with the current time needs a parse step first.
         */
        @SerializedName("closingTime")
        @Expose
        private String closingTime;

        @SerializedName("countryCode")
        @Expose
        private String countryCode;

        @SerializedName("countryFlag")
        @Expose
        private String countryFlag;

        @SerializedName("document")
        @Expose
        private List<Document> document;

        @SerializedName("email")
        @Expose
        private String email;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("grpCash")
        @Expose
        private String grpCash;

        @SerializedName("homeDelivery")
        @Expose
        private String homeDelivery;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("mobile")
        @Expose
        private String mobile;

        @SerializedName("openingTime")
        @Expose
        private String openingTime;

        @SerializedName("organisation")
        @Expose
        private String organisation;

        @SerializedName("profileImage")
        @Expose
        private String profileImage;

        /**
         * A plain list of image strings taken straight from the payload. It is null if the key is
         * absent, and the getter returns this same instance.
         */
        @SerializedName("propertyImageList")
        @Expose
        private List<String> propertyImageList;

        /**
         * This is a primitive int, so JSON without this key reads as 0, the same as an explicit 0.
         */
        @SerializedName("verifiedByMemberStatus")
        @Expose
        private int verifiedByMemberStatus;

        /**
         * Returns the list Gson built, not a copy, so a caller that edits it changes this object.
         */
        public List<MerchantPojoResponseNew.Data.AddressList> getAddressList() {
            return addressList;
        }

        public String getAgreedPercentage() {
            return agreedPercentage;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public String getBillingSw() {
            return billingSw;
        }

        public List<MerchantPojoResponseNew.Data.BussinessCategory> getBussinessCategory() {
            return bussinessCategory;
        }

        public String getClosingTime() {
            return closingTime;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryFlag() {
            return countryFlag;
        }

        public List<Document> getDocument() {
            return document;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getGrpCash() {
            return grpCash;
        }

        public String getHomeDelivery() {
            return homeDelivery;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public String getOrganisation() {
            return organisation;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public List<String> getPropertyImageList() {
            return propertyImageList;
        }

        public int getVerifiedByMemberStatus() {
            return verifiedByMemberStatus;
        }

        /**
         * One address of the merchant. Latitude and longitude arrive as strings, so map or
         * distance code must parse them into numbers and handle null or empty values.
         */
        public static class AddressList {

            @SerializedName("addressLine1")
            @Expose
            private String addressLine1;

            @SerializedName("addressLine2")
            @Expose
            private String addressLine2;

            @SerializedName("city")
            @Expose
            private String city;

            @SerializedName("countryFlag")
            @Expose
            private String countryFlag;

            @SerializedName("countryName")
            @Expose
            private String countryName;

            @SerializedName("landmark")
            @Expose
            private String landmark;

            @SerializedName("latitude")
            @Expose
            private String latitude;

            @SerializedName("longitude")
            @Expose
            private String longitude;

            @SerializedName("pincode")
            @Expose
            private String pincode;

            @SerializedName("zone")
            @Expose
            private String zone;

            public String getAddressLine1() {
                return addressLine1;
            }

            public String getAddressLine2() {
                return addressLine2;
            }

            public String getCity() {
                return city;
            }

            public String getCountryFlag() {
                return countryFlag;
            }

            public String getCountryName() {
                return countryName;
            }

            public String getLandmark() {
                return landmark;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPincode() {
                return pincode;
            }

            public String getZone() {
                return zone;
            }
        }

        /**
         * Each list element wraps a single category string, so getting the names means mapping
         * each element through getBusinessCategory().
         */
        public static class BussinessCategory {

            @SerializedName("businessCategory")
            @Expose
            private String businessCategory;

            public String getBusinessCategory() {
                return businessCategory;
            }
        }

        /**
         * Groups files under one document type name. getList() returns null when the entry has no
         * list key.
         */
        public static class Document {

            @SerializedName("documentTypeName")
            @Expose
            private String documentTypeName;

            @SerializedName("list")
            @Expose
            private List<TypeList> list;

            public String getDocumentTypeName() {
                return documentTypeName;
            }

            public List<TypeList> getList() {
                return list;
            }

            /**
             * One file entry with its name and content type as sent. Nothing here checks the
             * content type against the name.
             */
            public static class TypeList {

                @SerializedName("contentType")
                @Expose
                private String contentType;

                @SerializedName("docName")
                @Expose
                private String docName;

                public String getContentType() {
                    return contentType;
                }

                public String getDocName() {
                    return docName;
                }
            }
        }
    }
}
