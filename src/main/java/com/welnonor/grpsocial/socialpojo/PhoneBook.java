package com.welnonor.grpsocial.socialpojo;

/**
 * One synced phone-book entry of PhoneSyncDataModel.phoneBook. No caller reads its fields.
 */
public class PhoneBook {

}
