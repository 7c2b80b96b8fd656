package com.welnonor.grocery;

import static com.welnonor.grocery.GroceryFlow.MEMBER;
import static com.welnonor.grocery.GroceryFlow.cartHas;
import static com.welnonor.account.AppFlow.click;
import static com.welnonor.account.AppFlow.next;
import static com.welnonor.account.AppFlow.type;
import static com.welnonor.grocery.GroceryFlow.dialogRoot;
import static com.welnonor.grocery.GroceryFlow.groceryFromStart;
import static com.welnonor.grocery.GroceryFlow.inCart;
import static com.welnonor.grocery.GroceryFlow.nextIntent;
import static com.welnonor.grocery.GroceryFlow.pref;
import static com.welnonor.grocery.GroceryFlow.root;
import static com.welnonor.grocery.GroceryFlow.rows;
import static com.welnonor.grocery.GroceryFlow.rowShowing;
import static com.welnonor.account.AppFlow.shows;
import static com.welnonor.grocery.GroceryFlow.tap;
import static com.welnonor.grocery.GroceryFlow.text;
import static com.welnonor.grocery.GroceryFlow.toast;
import static com.welnonor.grocery.GroceryFlow.until;
import static com.welnonor.grocery.GroceryFlow.untilShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnonor.R;
import com.welnonor.activity.MapActivity;
import com.welnonor.activity.PaymentActivity;
import com.welnonor.activity.ContainerActivityForFragment.ContainerFragmentActivity;
import com.welnonor.activity.grocery.AddAddressGrocery;
import com.welnonor.activity.grocery.CategorySubListingDetailsListing;
import com.welnonor.activity.grocery.DeliveryOption;
import com.welnonor.activity.grocery.GroceryCustomerServiceActivity;
import com.welnonor.activity.grocery.GroceryFAQActivity;
import com.welnonor.activity.grocery.ItemDetails;
import com.welnonor.activity.grocery.MainActivityGrocery;
import com.welnonor.activity.grocery.OfferActivity;
import com.welnonor.activity.grocery.OrderDetailsGrocery;
import com.welnonor.activity.grocery.SaveForLaterActivity;
import com.welnonor.activity.grocery.SearchAddress;
import com.welnonor.activity.grocery.SearchProductList;
import com.welnonor.activity.grocery.SearchShopProductActivity;
import com.welnonor.activity.grocery.ShopByBrand;
import com.welnonor.activity.grocery.ShoppingList;
import com.welnonor.activity.grocery.TrackingActivity;
import com.welnonor.activity.grocery.YourOrderGrocery;
import com.welnonor.fragment.groceryFragment.ShopFragmentGrocery;
import com.welnonor.support.BackgroundFilter;
import com.welnonor.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.backend.J;
import stubs.backend.Store;

/**
 * The grocery jobs: each starts with Anita signing in and tapping the dashboard's
 * Grocery tile, then works through the grocery screens against the backend replacement (seed: a Mumbai catalogue,
 * three shops, one delivered and one out-for-delivery order of Anita's, one saved address).
 */
@RunWith(RobolectricTestRunner.class)
public class GroceryJobsTest {

    private static MainActivityGrocery grocery() {
        MainActivityGrocery a = groceryFromStart();
        rowShowing(root(a), "Best sellers");
        return a;
    }

    private static void drawer(MainActivityGrocery a, int item) {
        a.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(item));
    }

    /** The home page shows the catalogue's categories, brands and products. */
    @Test
    public void homePageShowsTheCatalogue() {
        MainActivityGrocery a = grocery();
        rowShowing(root(a), "Fruits & Vegetables");
        rowShowing(root(a), "Green Farm");
        rowShowing(root(a), "Basmati Rice");
    }

    /** A place picked on the change-location screen becomes the grocery address and position. */
    @Test
    @Config(shadows = BackgroundFilter.class) // the place search filters on a worker thread, as on a device
    public void changeTheDeliveryLocation() {
        MainActivityGrocery a = grocery();
        click(a, R.id.change_location);
        SearchAddress search = next(SearchAddress.class);
        type(root(search), R.id.home_office_address_search_edit_text, "Shaniwar");
        click(rowShowing(root(search), "Shaniwar Wada"), R.id.predictedRow);
        until("address shown", () -> text(root(a), R.id.city_name).contains("Pune"));
        assertEquals("18.5195", pref("latitude_grocery"));
    }

    /** The category tab lists every category; one opens to its sub-categories, one of them to its products. */
    @Test
    public void categoriesOpenToSubCategoriesAndTheirProducts() {
        MainActivityGrocery a = grocery();
        click(a, R.id.category_linear);
        View cat = rowShowing(root(a), "Fruits & Vegetables");
        rowShowing(root(a), "Staples");
        click(cat, R.id.rlt_main);
        tap(rowShowing(root(a), "Fresh Fruits"));
        CategorySubListingDetailsListing list = next(CategorySubListingDetailsListing.class);
        rowShowing(root(list), "Alphonso Mango");
        rowShowing(root(list), "Banana Robusta");
        assertFalse(shows(root(list), "Tomato"));
    }

    /** A category tile opens its landing page with the sub-categories and products of that category only. */
    @Test
    public void categoryLandingPage() {
        MainActivityGrocery a = grocery();
        click(rowShowing(root(a), "Dairy & Bakery"), R.id.card_id);
        rowShowing(root(a), "Milk");
        rowShowing(root(a), "Brown Bread");
        assertEquals("Dairy & Bakery", text(root(a), R.id.category_name_txt));
        assertFalse(shows(root(a), "Alphonso Mango"));
    }

    /** A sub-category's products, sorted by price (low to high) through the sort/filter sheet. */
    @Test
    public void subCategoryProductsSortedThroughTheFilterSheet() {
        Intent i = new Intent(GroceryFlow.app(), CategorySubListingDetailsListing.class).putExtra("productCatId", "1")
                .putExtra("productSubCatId", "11").putExtra("productSubCatName", "Fresh Fruits").putExtra("Name", "Sub_Category");
        groceryFromStart();
        CategorySubListingDetailsListing list = Robolectric.buildActivity(CategorySubListingDetailsListing.class, i).setup().get();
        rowShowing(root(list), "Alphonso Mango");
        click(list, R.id.lnr_cat_filter);
        click(rowShowing(dialogRoot(), "Price: Low to High"), R.id.adpter_radio);
        click(dialogRoot(), R.id.filter_apply);
        RecyclerView products = list.findViewById(R.id.rcv_sub_grocery_list);
        until("cheapest first", () -> products.getChildCount() > 0 && shows(products.getChildAt(0), "Banana Robusta"));
    }

    /** A sub-category's products, seen again after the cart was emptied on the cart tab, can be added again. */
    @Test
    public void subCategoryProductsAfterTheCartWasEmptied() {
        Intent i = new Intent(GroceryFlow.app(), CategorySubListingDetailsListing.class).putExtra("productCatId", "1")
                .putExtra("productSubCatId", "11").putExtra("productSubCatName", "Fresh Fruits").putExtra("Name", "Sub_Category");
        MainActivityGrocery a = grocery();
        cartHas("GI011", 2);
        ActivityController<CategorySubListingDetailsListing> page = Robolectric.buildActivity(CategorySubListingDetailsListing.class, i).setup();
        CategorySubListingDetailsListing list = page.get();
        until("mango counted", () -> text(rowShowing(root(list), "Alphonso Mango"), R.id.item_number).equals("2"));
        page.pause().stop();
        click(a, R.id.cart_linear);
        rowShowing(root(a), "Alphonso Mango");
        click(a, R.id.empty_cart);
        until("cart emptied", () -> rows("groceryCarts", "memberId", MEMBER).isEmpty());
        page.restart().resume();
        until("mango to add again", () -> rowShowing(root(list), "Alphonso Mango").findViewById(R.id.add_btn).getVisibility() == View.VISIBLE);
    }

    /** Type-ahead search offers matches; a pick lists its products; the keyboard's search lists the keyword's. */
    @Test
    public void typeAheadSearchAndResults() {
        MainActivityGrocery a = grocery();
        click(a, R.id.search_linear);
        type(root(a), R.id.search_edittxt, "Milk");
        tap(rowShowing(root(a), "Toned Milk"));
        SearchProductList results = next(SearchProductList.class);
        rowShowing(root(results), "Toned Milk");
        EditText box = a.findViewById(R.id.search_edittxt);
        box.setText("bread");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchProductList byKeyword = next(SearchProductList.class);
        rowShowing(root(byKeyword), "Brown Bread");
        assertFalse(shows(root(byKeyword), "Toned Milk"));
    }

    /** The keyword search finds shops and products; a shop hit lists that shop's products. */
    @Test
    public void keywordSearchForShopsAndProducts() {
        MainActivityGrocery a = grocery();
        click(a, R.id.img_search_offers);
        SearchShopProductActivity search = next(SearchShopProductActivity.class);
        type(root(search), R.id.search_edt, "Fort");
        click(rowShowing(root(search), "Fort Daily Needs"), R.id.country_name);
        ContainerFragmentActivity shop = next(ContainerFragmentActivity.class);
        rowShowing(root(shop), "Toned Milk");
        rowShowing(root(shop), "Brown Bread");
        assertFalse(shows(root(shop), "Alphonso Mango"));
    }

    /** Nearby shops (nearest first, within the radius); a shop opens its products, page by page. */
    @Test
    public void nearbyShopsAndAShopsProducts() {
        MainActivityGrocery a = grocery();
        click(a, R.id.img_nearby_shop);
        ShopFragmentGrocery shops = next(ShopFragmentGrocery.class);
        View colaba = rowShowing(root(shops), "Colaba Fresh Mart");
        rowShowing(root(shops), "Fort Daily Needs");
        assertFalse(shows(root(shops), "Pune Kirana"));
        tap(colaba);
        ContainerFragmentActivity products = next(ContainerFragmentActivity.class);
        rowShowing(root(products), "Basmati Rice");
        rowShowing(root(products), "Alphonso Mango");
        assertFalse(shows(root(products), "Toned Milk"));
    }

    /** A nearby shop's map button shows that shop on the map. */
    @Test
    public void aShopOnTheMap() {
        MainActivityGrocery a = grocery();
        click(a, R.id.img_nearby_shop);
        ShopFragmentGrocery shops = next(ShopFragmentGrocery.class);
        click(rowShowing(root(shops), "Fort Daily Needs"), R.id.visit_store);
        Intent map = nextIntent();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("18.9380", String.valueOf(map.getExtras().get("SHOP_MERCHANT_LAT")));
        Robolectric.buildActivity(MapActivity.class, map).setup();
    }

    /** Product details with its varieties; the 2 kg variety is picked, shows its price and is added. */
    @Test
    public void productDetailsAndVariety() {
        MainActivityGrocery a = grocery();
        cartHas("GI011", 3); // three 1 kg boxes are in the cart already
        click(rowShowing(root(a), "Alphonso Mango"), R.id.relativeLayout);
        ItemDetails item = next(ItemDetails.class);
        untilShows(root(item), "Ratnagiri mangoes");
        click(rowShowing(root(item), "690"), R.id.product_linear);
        assertEquals("\u20B9 690.0", text(root(item), R.id.discount_price));
        click(item, R.id.linear_add);
        until("2 kg in the cart", () -> inCart("GI012") == 1 && inCart("GI011") == 3 && text(root(item), R.id.cart_badge).equals("2"));
        assertEquals("1", text(root(item), R.id.item_number));
    }

    /** ADD on a home product row puts one in the cart; + makes it two; - back to one. */
    @Test
    public void addToCartAndChangeQuantity() {
        MainActivityGrocery a = grocery();
        View banana = rowShowing(root(a), "Banana Robusta");
        click(banana, R.id.add_btn);
        until("one in the cart", () -> inCart("GI021") == 1);
        until("count shown", () -> text(banana, R.id.item_number).equals("1"));
        click(banana, R.id.item_Increase);
        until("two in the cart", () -> inCart("GI021") == 2 && text(banana, R.id.item_number).equals("2"));
        GroceryFlow.settle();
        click(banana, R.id.item_Decrease);
        until("one again", () -> inCart("GI021") == 1);
    }

    /** Save a product for later from its details; the drawer counts it. */
    @Test
    public void saveForLaterFromDetails() {
        MainActivityGrocery a = grocery();
        click(rowShowing(root(a), "Basmati Rice"), R.id.relativeLayout);
        ItemDetails item = next(ItemDetails.class);
        untilShows(root(item), "Aged basmati rice");
        click(item, R.id.saveforlater);
        until("saved", () -> rows("grocerySaveLater", "memberId", MEMBER).size() == 1);
        assertEquals("GI061", J.s(rows("grocerySaveLater", "memberId", MEMBER).get(0), "productInventoryId"));
    }

    /** The saved list moves an item to the cart and removes another. */
    @Test
    public void manageSaveForLater() {
        MainActivityGrocery a = grocery();
        savedForLater("GI041");
        savedForLater("GI051");
        drawer(a, R.id.nav_saveforlater);
        SaveForLaterActivity saved = next(SaveForLaterActivity.class);
        click(rowShowing(root(saved), "Toned Milk"), R.id.add_btn);
        until("moved to cart", () -> inCart("GI041") == 1);
        click(rowShowing(root(saved), "Brown Bread"), R.id.remove_save_for_later);
        until("both gone from the list", () -> rows("grocerySaveLater", "memberId", MEMBER).isEmpty());
    }

    /** Scrolling the saved list, each discounted item shows its offer price, also on a row reused from an undiscounted one. */
    @Test
    public void savedListShowsEachOfferPrice() {
        MainActivityGrocery a = grocery();
        Store.table("groceryProducts").first(p -> "Tomato".equals(J.s(p, "productName")))
                .getAsJsonArray("varieties").get(0).getAsJsonObject().addProperty("offerPrice", 30); // no discount
        for (String inv : new String[] {"GI031", "GI041", "GI051", "GI061", "GI071", "GI081", "GI021"}) savedForLater(inv);
        drawer(a, R.id.nav_saveforlater);
        SaveForLaterActivity saved = next(SaveForLaterActivity.class);
        rowShowing(root(saved), "Tomato");
        RecyclerView list = saved.findViewById(R.id.saveforlater_recycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            GroceryFlow.settle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (!text(row, R.id.product_name).equals("Tomato"))
                assertEquals(text(row, R.id.product_name), View.VISIBLE, row.findViewById(R.id.discount_price).getVisibility());
        }
    }

    private static void savedForLater(String inventoryId) {
        Store.table("grocerySaveLater").add(J.o("memberId", MEMBER, "productSaveLaterId", "PSL1",
                "productSaveLaterDetailId", "PSLD-" + inventoryId, "productInventoryId", inventoryId, "items", 1));
    }

    /** The offers tab shows the discounted products; one is added to the cart from there. */
    @Test
    public void offers() {
        MainActivityGrocery a = grocery();
        click(a, R.id.offers_linear);
        View bread = rowShowing(root(a), "Brown Bread");
        rowShowing(root(a), "Alphonso Mango");
        click(bread, R.id.add_btn);
        until("in the cart", () -> inCart("GI051") == 1);
    }

    /** On the offers tab, the same variety added twice from the variety popup puts two in the cart. */
    @Test
    public void offersPopupAddsTheSameVarietyTwice() {
        MainActivityGrocery a = grocery();
        click(a, R.id.offers_linear);
        View mango = rowShowing(root(a), "Alphonso Mango");
        click(mango, R.id.multiple_product_linear);
        click(dialogRoot(), R.id.add_btn);
        until("one in the cart", () -> inCart("GI011") == 1 && text(mango, R.id.item_number).equals("1"));
        click(mango, R.id.multiple_product_linear);
        click(dialogRoot(), R.id.add_btn);
        until("two in the cart", () -> inCart("GI011") == 2);
    }

    /** A cart emptied on the cart tab shows as empty on the offers tab and the category page seen before it. */
    @Test
    public void anEmptiedCartShowsOnPagesSeenBefore() {
        MainActivityGrocery a = grocery();
        cartHas("GI011", 2);
        cartHas("GI041", 2);
        click(rowShowing(root(a), "Dairy & Bakery"), R.id.card_id);
        until("milk counted", () -> text(rowShowing(root(a), "Toned Milk"), R.id.item_number).equals("2"));
        click(a, R.id.offers_linear);
        until("mango counted", () -> text(rowShowing(root(a), "Alphonso Mango"), R.id.item_number).equals("2"));
        click(a, R.id.cart_linear);
        rowShowing(root(a), "Toned Milk");
        click(a, R.id.empty_cart);
        until("cart emptied", () -> rows("groceryCarts", "memberId", MEMBER).isEmpty());
        click(a, R.id.offers_linear);
        until("mango to add again", () -> rowShowing(root(a), "Alphonso Mango").findViewById(R.id.add_btn).getVisibility() == View.VISIBLE);
        click(a, R.id.home_linear);
        click(rowShowing(root(a), "Dairy & Bakery"), R.id.card_id);
        until("milk to add again", () -> rowShowing(root(a), "Toned Milk").findViewById(R.id.add_btn).getVisibility() == View.VISIBLE);
    }

    /** The cart tab lists lines by category with the total, finds a line by name, and empties. */
    @Test
    public void cartByCategorySearchAndEmpty() {
        MainActivityGrocery a = grocery();
        cartHas("GI011", 2);
        cartHas("GI041", 1);
        click(a, R.id.cart_linear);
        rowShowing(root(a), "Dairy & Bakery");
        rowShowing(root(a), "Alphonso Mango");
        untilShows(root(a), "727");
        click(a, R.id.cart_search);
        type(root(a), R.id.search_edittxt, "milk");
        rowShowing(root(a), "Toned Milk");
        click(a, R.id.empty_cart);
        until("cart emptied", () -> rows("groceryCarts", "memberId", MEMBER).isEmpty());
    }

    /** A coupon from the offer list takes its percentage off the cart total. */
    @Test
    public void applyACoupon() {
        MainActivityGrocery a = grocery();
        cartHas("GI011", 1);
        click(a, R.id.cart_linear);
        untilShows(root(a), "350");
        click(a, R.id.apply_coupon_card);
        OfferActivity offers = next(OfferActivity.class);
        click(rowShowing(root(offers), "FRESH10"), R.id.apply_coupon);
        untilShows(root(a), "315");
    }

    /** Checkout with the saved address and the first slot; the order is placed and payment asked for. */
    @Test
    public void checkoutAndPay() {
        MainActivityGrocery a = grocery();
        cartHas("GI041", 1);
        click(a, R.id.cart_linear);
        untilShows(root(a), "27");
        click(a, R.id.checkout);
        DeliveryOption checkout = next(DeliveryOption.class);
        until("address chosen", () -> text(root(checkout), R.id.delivery_address).contains("Sea View"));
        until("first slot chosen", () -> text(root(checkout), R.id.delivery_slot).contains("9:00 AM"));
        until("delivery charge shown", () -> text(root(checkout), R.id.delivery_charges_text).contains("30"));
        click(checkout, R.id.proceed_to_pay);
        until("order placed from the cart", () -> rows("groceryOrders", "memberId", MEMBER).size() == 3
                && rows("groceryCarts", "memberId", MEMBER).isEmpty());
        JsonObject order = rows("groceryOrders", "memberId", MEMBER).get(2);
        assertEquals("GI041", J.s(order.getAsJsonArray("items").get(0).getAsJsonObject(), "productInventoryId"));
        assertEquals(57.0, Double.parseDouble(J.s(order, "paybalAmount")), 0.001);
        until("confirmation asked", () -> dialogRoot().findViewById(R.id.yes) != null);
        click(dialogRoot(), R.id.yes);
        Intent pay = nextIntent();
        assertEquals(Constants.GROCERY_PAYMENT, pay.getStringExtra(Constants.trevalfromname));
        assertEquals(57.0, pay.getDoubleExtra(Constants.AMOUNT, 0), 0.001);
        assertEquals(J.s(order, "orderProductId"), pref("GROCERYORDERID"));
        // cash on delivery: the order is taken, unpaid until the delivery partner collects the cash
        android.app.Activity step = Robolectric.buildActivity(ContainerFragmentActivity.class, pay).setup().get();
        until("gateway order made", () -> Store.table("razorpayOrders").all().size() == 1);
        click(step, R.id.radio_cash_on_delivery);
        click(step, R.id.btn_pay_confirm_order);
        next(PaymentActivity.class);
        until("order taken", () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && shows(d.getWindow().getDecorView(), "order Successfully done")));
        assertEquals("cashOnDelivery", J.s(order, "paymentMode"));
        assertEquals("PENDING", J.s(order, "paymentStatus"));
    }

    /** "No" at the confirmation, then proceed again: the order already placed is asked about again, none is added. */
    @Test
    public void proceedingAgainAfterDecliningPlacesNoSecondOrder() {
        MainActivityGrocery a = grocery();
        cartHas("GI041", 1);
        click(a, R.id.cart_linear);
        untilShows(root(a), "27");
        click(a, R.id.checkout);
        DeliveryOption checkout = next(DeliveryOption.class);
        until("address chosen", () -> text(root(checkout), R.id.delivery_address).contains("Sea View"));
        until("first slot chosen", () -> text(root(checkout), R.id.delivery_slot).contains("9:00 AM"));
        click(checkout, R.id.proceed_to_pay);
        until("confirmation asked", () -> dialogRoot().findViewById(R.id.no) != null);
        click(dialogRoot(), R.id.no);
        click(checkout, R.id.proceed_to_pay);
        until("confirmation asked again", () -> dialogRoot().findViewById(R.id.yes) != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        GroceryFlow.settle();
        assertEquals(3, rows("groceryOrders", "memberId", MEMBER).size());
        click(dialogRoot(), R.id.yes);
        nextIntent();
        assertEquals(J.s(rows("groceryOrders", "memberId", MEMBER).get(2), "orderProductId"), pref("GROCERYORDERID"));
    }

    /** At checkout a new address is added (place search, flat, type) and instant delivery chosen. */
    @Test
    @Config(shadows = BackgroundFilter.class)
    public void checkoutToANewAddressWithInstantDelivery() {
        MainActivityGrocery a = grocery();
        cartHas("GI011", 2);
        click(a, R.id.cart_linear);
        untilShows(root(a), "700");
        click(a, R.id.checkout);
        DeliveryOption checkout = next(DeliveryOption.class);
        until("saved address chosen", () -> text(root(checkout), R.id.delivery_address).contains("Sea View"));
        click(checkout, R.id.change_address);
        click(dialogRoot(), R.id.add_address);
        AddAddressGrocery add = next(AddAddressGrocery.class);
        click(add, R.id.address_search);
        type(root(add), R.id.home_office_address_search_edit_text, "Phoenix");
        ((android.widget.Filterable) ((RecyclerView) add.findViewById(R.id.home_office_recycler)).getAdapter()).getFilter().filter("Phoenix");
        click(rowShowing(root(add), "Phoenix Marketcity"), R.id.predictedRow);
        until("place chosen", () -> text(root(add), R.id.location_address).contains("Kurla"));
        type(root(add), R.id.house_no, "Flat 12, Lake View");
        click(add, R.id.save_as);
        click(dialogRoot(), R.id.office_linear);
        click(add, R.id.save_address);
        until("new address in use", () -> text(root(checkout), R.id.delivery_address).contains("Lake View"));
        JsonObject saved = rows("memberAddresses", "memberId", MEMBER).get(1);
        assertEquals("Office", J.s(saved, "addressType"));
        checkout.findViewById(R.id.instant_delivery_yes).performClick(); // a radio button has no click listener of its own
        click(checkout, R.id.proceed_to_pay);
        until("order placed", () -> rows("groceryOrders", "memberId", MEMBER).size() == 3);
        JsonObject order = rows("groceryOrders", "memberId", MEMBER).get(2);
        assertEquals(J.s(saved, "memberFoodAddressId"), J.s(order, "addressId"));
        assertEquals("true", J.s(order, "instaDelivery"));
    }

    /** The app's own check: proceeding without a delivery address says so and places nothing. */
    @Test
    public void checkoutWithoutAnAddressIsRefused() {
        MainActivityGrocery a = grocery();
        Store.table("memberAddresses").remove(r -> MEMBER.equals(J.s(r, "memberId")));
        cartHas("GI041", 1);
        click(a, R.id.cart_linear);
        untilShows(root(a), "27");
        click(a, R.id.checkout);
        DeliveryOption checkout = next(DeliveryOption.class);
        GroceryFlow.settle();
        click(checkout, R.id.proceed_to_pay);
        assertEquals("Please Select delivery address", toast());
        assertEquals(2, rows("groceryOrders", "memberId", MEMBER).size());
    }

    /** The shopping list shows what was bought before, by category; a product goes back into the cart. */
    @Test
    public void shoppingList() {
        MainActivityGrocery a = grocery();
        drawer(a, R.id.nav_shopping_list);
        ShoppingList list = next(ShoppingList.class);
        rowShowing(root(list), "Staples");
        click(rowShowing(root(list), "Toned Milk"), R.id.add_btn);
        until("in the cart", () -> inCart("GI041") == 1);
    }

    /** Shop by brand: a brand's landing page lists that brand's products. */
    @Test
    public void shopByBrand() {
        MainActivityGrocery a = grocery();
        drawer(a, R.id.nav_shop_by_brand);
        ShopByBrand brands = next(ShopByBrand.class);
        tap(rowShowing(root(brands), "Golden Grain"));
        assertTrue(brands.isFinishing());
        restart(a);
        rowShowing(root(a), "Basmati Rice");
        assertFalse(shows(root(a), "Toned Milk"));
    }

    /** Brings the grocery screen back to the front, as when the screen above it finishes (onRestart). */
    private static void restart(MainActivityGrocery a) {
        try {
            java.lang.reflect.Method m = MainActivityGrocery.class.getDeclaredMethod("onRestart");
            m.setAccessible(true);
            m.invoke(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** My orders, newest first, and the search by order number. */
    @Test
    public void myOrdersAndSearch() {
        MainActivityGrocery a = grocery();
        drawer(a, R.id.nav_your_order);
        YourOrderGrocery orders = next(YourOrderGrocery.class);
        rowShowing(root(orders), "GRO01");
        rowShowing(root(orders), "GRO02");
        click(orders, R.id.img_view_search);
        type(root(orders), R.id.search_edt, "GRO02");
        until("only GRO02", () -> !shows(root(orders), "GRO01") && shows(root(orders), "GRO02"));
    }

    /** Paying a pending order asks for its payable amount. */
    @Test
    public void payAPendingOrder() {
        MainActivityGrocery a = grocery();
        drawer(a, R.id.nav_your_order);
        YourOrderGrocery orders = next(YourOrderGrocery.class);
        click(rowShowing(root(orders), "GRO02"), R.id.pay_now);
        Intent pay = nextIntent();
        assertEquals(Constants.GROCERY_PAYMENT, pay.getStringExtra(Constants.trevalfromname));
        assertEquals(140.0, pay.getDoubleExtra(Constants.AMOUNT, 0), 0.001);
        assertEquals("OP02", pref("GROCERYORDERID"));
    }

    private static OrderDetailsGrocery details(String orderNumber) {
        MainActivityGrocery a = grocery();
        drawer(a, R.id.nav_your_order);
        YourOrderGrocery orders = next(YourOrderGrocery.class);
        click(rowShowing(root(orders), orderNumber), R.id.view_details);
        OrderDetailsGrocery d = next(OrderDetailsGrocery.class);
        untilShows(root(d), orderNumber);
        return d;
    }

    /** Order details: the summary (number, address, amounts) and the items tab. */
    @Test
    public void orderDetailsSummaryAndItems() {
        OrderDetailsGrocery d = details("GRO02");
        untilShows(root(d), "Sea View");
        untilShows(root(d), "140");
        click(d, R.id.items_txt);
        rowShowing(root(d), "Basmati Rice");
    }

    /** A delivered order asks for the delivery person's rating; stars and a review are sent. */
    @Test
    public void rateTheDeliveryPerson() {
        details("GRO01");
        View dialog = dialogRoot();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4f);
        type(dialog, R.id.review_text, "Quick and polite");
        click(dialog, R.id.submit_rating);
        until("rated", () -> Store.table("groceryRatings").where("ratingTO", "DELIVERY").size() == 1);
        JsonObject r = Store.table("groceryRatings").all().get(0);
        assertEquals("DP0001", J.s(r, "ratingTOUniqueId"));
        assertEquals(4.0, Double.parseDouble(J.s(r, "rating")), 0.001);
    }

    /** A product of a delivered order is rated from the items tab. */
    @Test
    public void rateAProduct() {
        OrderDetailsGrocery d = details("GRO01");
        click(dialogRoot(), R.id.not_now);
        click(d, R.id.items_txt);
        click(rowShowing(root(d), "Toned Milk"), R.id.rating_image);
        View dialog = dialogRoot();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5f);
        type(dialog, R.id.review_text, "Fresh");
        click(dialog, R.id.submit_rating);
        until("rated", () -> Store.table("groceryRatings").where("ratingTO", "PRODUCT").size() == 1);
    }

    /** An out-for-delivery order is tracked: the delivery person and the latest status. */
    @Test
    public void trackAnOrder() {
        OrderDetailsGrocery d = details("GRO02");
        click(d, R.id.btn_tracking);
        TrackingActivity track = next(TrackingActivity.class);
        until("delivery person shown", () -> text(root(track), R.id.delivery_boy_name).contains("Ravi Kumar"));
        untilShows(root(track), "OUT_FOR_DELIVERY");
    }

    /** The FAQ lists its questions. */
    @Test
    public void faq() {
        MainActivityGrocery a = grocery();
        drawer(a, R.id.nav_faq);
        GroceryFAQActivity faq = next(GroceryFAQActivity.class);
        rowShowing(root(faq), "How do i register?");
    }

    /** The customer-service menu lists its six entries; a tap opens the container with that name. */
    @Test
    public void customerServiceMenu() {
        MainActivityGrocery a = grocery();
        drawer(a, R.id.nav_customer_service);
        GroceryCustomerServiceActivity cs = next(GroceryCustomerServiceActivity.class);
        click(rowShowing(root(cs), "My Orders"), R.id.card_view_click);
        Intent opened = nextIntent();
        assertEquals(ContainerFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("My Orders", opened.getStringExtra("name"));
    }
}
