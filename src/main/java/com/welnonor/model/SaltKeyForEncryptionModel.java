/*
 * Binds a reply holding key and salt strings: code, message and status, plus a nested Data with an
 * app module id, a dynamic key and salt, and a primary secret key and salt. All five values are
 * plain strings returned as received.
 */
package com.welnonor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welnonor.model.login_model.Data;

public class SaltKeyForEncryptionModel {

    @SerializedName("code")
    @Expose
    private String code;

    /**
     * The qualified name picks the nested Data class below rather than the imported login_model
     * Data type.
     */
    @SerializedName("data")
    @Expose
    private SaltKeyForEncryptionModel.Data data;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private String status;

    public String getCode() {
        return code;
    }

    public SaltKeyForEncryptionModel.Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Static so Gson can build it on its own; keys and salts come in pairs, dynamic and primary,
     * each read through its own getter.
     */
    public static class Data {

        @SerializedName("appModuleId")
        @Expose
        private String appModuleId;

        @SerializedName("dynamicKey")
        @Expose
        private String dynamicKey;

        @SerializedName("dynamicSalt")
        @Expose
        private String dynamicSalt;

        @SerializedName("primarySecretKey")
        @Expose
        private String primarySecretKey;

        @SerializedName("primarySecretSalt")
        @Expose
        private String primarySecretSalt;

        public String getAppModuleId() {
            return appModuleId;
        }

        public String getDynamicKey() {
            return dynamicKey;
        }

        public String getDynamicSalt() {
            return dynamicSalt;
        }

        public String getPrimarySecretKey() {
            return primarySecretKey;
        }

        public String getPrimarySecretSalt() {
            return primarySecretSalt;
        }
    }
}
