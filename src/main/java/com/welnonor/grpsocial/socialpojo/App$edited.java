/*
 * Gson holder for a JSON object with "xmlns$app" and "$t" keys. The fields can repeat those key
 * names because $ is legal in Java identifiers.
 */
package com.welnonor.grpsocial.socialpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class App$edited {

    @SerializedName("xmlns$app")
    @Expose
    private String xmlns$app;
    @SerializedName("$t")
    @Expose
    private String $t;

    public String getXmlns$app() {
        return xmlns$app;
    }

    public void setXmlns$app(String xmlns$app) {
        this.xmlns$app = xmlns$app;
    }

    public String get$t() {
        return $t;
    }

    public void set$t(String $t) {
        this.$t = $t;
    }

}
