/*
 * Plain holder for a shop listing: ten package-private String fields with getters and setters and
 * no JSON annotations, so values arrive only through the setters or same-package access.
 */
package com.welnonor.model.grocerymodel;

public class GroceryShopModel {
  /**
   * All values are Strings, including rating, distance and postal code, so any numeric sorting or
   * comparison needs parsing first; each field is null until set.
   */
  String shopName,img_name,shopAdd1,shopAdd2,shopAddlndmark,shopRating,shopdistance,businessId,shoppincode,merchantId;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * The shoppincode getter and setter are separated by the merchantId pair, so look for both
     * when changing this field.
     */
    public String getShoppincode() {
        return shoppincode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setShoppincode(String shoppincode) {
        this.shoppincode = shoppincode;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAdd1() {
        return shopAdd1;
    }

    public void setShopAdd1(String shopAdd1) {
        this.shopAdd1 = shopAdd1;
    }

    public String getShopAdd2() {
        return shopAdd2;
    }

    public void setShopAdd2(String shopAdd2) {
        this.shopAdd2 = shopAdd2;
    }

    public String getShopAddlndmark() {
        return shopAddlndmark;
    }

    public void setShopAddlndmark(String shopAddlndmark) {
        this.shopAddlndmark = shopAddlndmark;
    }

    public String getShopRating() {
        return shopRating;
    }

    public void setShopRating(String shopRating) {
        this.shopRating = shopRating;
    }

    public String getShopdistance() {
        return shopdistance;
    }

    public void setShopdistance(String shopdistance) {
        this.shopdistance = shopdistance;
    }
}
