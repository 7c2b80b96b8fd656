/*
 * Plain holder of five package-private String fields for banner and cart-product text and a type;
 * it has no JSON annotations, so values come only through the setters or direct access from the
 * same package.
 */
package com.welnonor.model.grocerymodel;

public class BeautyModel {
    /**
     * Every field starts as null until its setter is called.
     */
    String bannername,bannerproduct;
    String cartproductname,cartproductimage,type;

    public String getBannerproduct() {
        return bannerproduct;
    }

    public void setBannerproduct(String bannerproduct) {
        this.bannerproduct = bannerproduct;
    }

    public String getBannername() {
        return bannername;
    }

    public void setBannername(String bannername) {
        this.bannername = bannername;
    }

    public String getCartproductname() {
        return cartproductname;
    }

    public void setCartproductname(String cartproductname) {
        this.cartproductname = cartproductname;
    }

    public String getCartproductimage() {
        return cartproductimage;
    }

    public void setCartproductimage(String cartproductimage) {
        this.cartproductimage = cartproductimage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
