package com.welnonor.model.grocerymodel;

/**
 * One status entry of a food order's tracking list (DeliveryBoyDetailsModel.orderFoodStatus). No caller reads its fields yet.
 */
public class OrderFoodstatus {

}
