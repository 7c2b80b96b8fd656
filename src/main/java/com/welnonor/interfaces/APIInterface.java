/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service contract. Retrofit turns each
 * abstract method into a request whose relative path is resolved against the base URL of the
 * Retrofit instance that creates the implementation. Nearly every method is a POST that takes an
 * already-built String body and declares a JSON Content-Type; a few are GETs with no arguments,
 * and one adds two headers per call. Each method returns a Call whose response is decoded into the
 * declared model type by the converter registered on that Retrofit instance. Several paths are
 * declared more than once with different model types, so the chosen method decides how the same
 * server reply is read.
 */
package com.welnonor.interfaces;

import com.welnonor.grpcab.pojo.BookingStatusPojo;
import com.welnonor.grpcab.pojo.CabHistoryPojo;
import com.welnonor.grpcab.pojo.CabNotificationPojo;
import com.welnonor.grpcab.pojo.CabRegistrationPojo;
import com.welnonor.grpcab.pojo.CancelResonPojo;
import com.welnonor.grpcab.pojo.ChooseIssuePojo;
import com.welnonor.grpcab.pojo.CouponListPojo;
import com.welnonor.grpcab.pojo.FarePojo;
import com.welnonor.grpcab.pojo.HelpAndSupportPojo;
import com.welnonor.grpcab.pojo.ReportIssuePojo;
import com.welnonor.grpcab.pojo.TollPojo;
import com.welnonor.grpcab.pojo.TravellerPojo;
import com.welnonor.grpcab.pojo.TripDetailsPojo;
import com.welnonor.grpcab.pojo.TripHistory;
import com.welnonor.grpsocial.socialpojo.BlockedListPojo;
import com.welnonor.grpsocial.socialpojo.GifPojo;
import com.welnonor.grpsocial.socialpojo.LikeSuccessPojo;
import com.welnonor.grpsocial.socialpojo.PhoneSyncDataPojo;
import com.welnonor.grpsocial.socialpojo.PhoneSyncPojo;
import com.welnonor.grpsocial.socialpojo.PrivacySettingPojo;
import com.welnonor.grpsocial.socialpojo.ProfileImageUploadPojo;
import com.welnonor.grpsocial.socialpojo.ReportContentPojo;
import com.welnonor.grpsocial.socialpojo.SocialActivateDeactivateAccountPojo;
import com.welnonor.grpsocial.socialpojo.SocialFriendListPojo;
import com.welnonor.grpsocial.socialpojo.SocialPostListPojo;
import com.welnonor.grpsocial.socialpojo.Social_Post_Pojo;
import com.welnonor.grpsocial.socialpojo.UpdateProfilePojo;
import com.welnonor.model.AddressProfilePojo;
import com.welnonor.model.AdvertisimentModel;
import com.welnonor.model.BankDetailsModel;
import com.welnonor.model.BankListPOJO;
import com.welnonor.model.BankPojo;
import com.welnonor.model.BasicProfilePojo;
import com.welnonor.model.BusinessCategoryPOJO;
import com.welnonor.model.CharityInActivatePojo;
import com.welnonor.model.CharityPojo;
import com.welnonor.model.CharityProjectPOJO;
import com.welnonor.model.ChatNotificationRead;
import com.welnonor.model.CityPojo;
import com.welnonor.model.CountryModelMain;
import com.welnonor.model.DocModel;
import com.welnonor.model.DonationPojo;
import com.welnonor.model.ImageUploadPojo;
import com.welnonor.model.LoginDeviceModel;
import com.welnonor.model.LogoutPojo;
import com.welnonor.model.MerchantShareDetailsPojo;
import com.welnonor.model.MpinPojo;
import com.welnonor.model.NetBankingGetBankPojo;
import com.welnonor.model.OrderPOJO;
import com.welnonor.model.OrderPojoNew;
import com.welnonor.model.ProfileGalleryPojo;
import com.welnonor.model.ProfileSettingPojo;
import com.welnonor.model.RestaurantTransactionModel;
import com.welnonor.model.SaltKeyForEncryptionModel;
import com.welnonor.model.SendOtpPojo;
import com.welnonor.model.SupporListPOJO;
import com.welnonor.model.UploadDocPojo;
import com.welnonor.model.ZonePojo;
import com.welnonor.model.dashboardmodel.NewsDataModel;
import com.welnonor.model.dashboardmodel.chatmodel.AllChatResponse;
import com.welnonor.model.dashboardmodel.chatmodel.OnetoOneChatResponse;
import com.welnonor.model.dashboardmodel.statementmodel.StatmentListResponse;
import com.welnonor.model.dashboardmodel.walletmodel.PayNameByNumberResponse;
import com.welnonor.model.dashboardmodel.walletmodel.PayTransactionResponse;
import com.welnonor.model.dashboardmodel.walletmodel.QRCodeResponse;
import com.welnonor.model.dashboardmodel.walletmodel.RequestResponse;
import com.welnonor.model.dashboardmodel.walletmodel.WalletBalanceResponse;
import com.welnonor.model.dashboardmodel.walletmodel.cardmodel.GetCardLisrResponse;
import com.welnonor.model.dealsmodel.DealsPOJO;
import com.welnonor.model.deliverypojo.AcceptPojo;
import com.welnonor.model.deliverypojo.BankDepositListPojo;
import com.welnonor.model.deliverypojo.BankListPojo;
import com.welnonor.model.deliverypojo.DLPojo;
import com.welnonor.model.deliverypojo.DeliveryDocUploadpojo;
import com.welnonor.model.deliverypojo.DeliveryDutyPojo;
import com.welnonor.model.deliverypojo.DeliveryLocationPojo;
import com.welnonor.model.deliverypojo.DeliveryLocationUpdatePojo;
import com.welnonor.model.deliverypojo.DeliveryPersonDetailsPojo;
import com.welnonor.model.deliverypojo.DeliveryServicesNewPojo;
import com.welnonor.model.deliverypojo.DeliveryServicesPojo;
import com.welnonor.model.deliverypojo.DeliverySignupPojo;
import com.welnonor.model.deliverypojo.OrderDeliveredPojo;
import com.welnonor.model.deliverypojo.OrderListDelivery;
import com.welnonor.model.deliverypojo.PickUpOrderPojo;
import com.welnonor.model.deliverypojo.RatingPojo;
import com.welnonor.model.deliverypojo.TransferToBankPojo;
import com.welnonor.model.deliverypojo.UpdateDetailsPojo;
import com.welnonor.model.deliverypojo.VehiclePojo;
import com.welnonor.model.globalmallmodel.CategoryProductSubListingClickListGlobalModel;
import com.welnonor.model.globalmallmodel.ProductCategoryGlobalAllModel;
import com.welnonor.model.globalmallmodel.SearchEngineeGlobalModel;
import com.welnonor.model.globalmallpojo.HomePageGlobalPojo;
import com.welnonor.model.globalmallpojo.ProductDetailsGlobalMallPojo;
import com.welnonor.model.grocerymodel.CategoryProductSubListingClickListModel;
import com.welnonor.model.grocerymodel.GrocerySearchResultPojo;
import com.welnonor.model.grocerymodel.GroceryShopNearResponse;
import com.welnonor.model.grocerymodel.GroceryShopProductResponse;
import com.welnonor.model.grocerymodel.GrocerySubListByIdFilterModel;
import com.welnonor.model.grocerymodel.OffersProductModel;
import com.welnonor.model.grocerymodel.ProductCategoryAllModel;
import com.welnonor.model.grocerymodel.SearchEngineeModel;
import com.welnonor.model.grocerymodel.ShopSearchResponsePojo;
import com.welnonor.model.grocerypojo.AddAddressGroceryPojo;
import com.welnonor.model.grocerypojo.AddCartPojo;
import com.welnonor.model.grocerypojo.ApplyCouponPojo;
import com.welnonor.model.grocerypojo.BrandListPojo;
import com.welnonor.model.grocerypojo.CartListPojo;
import com.welnonor.model.grocerypojo.DeliveryBoyDetailsPojo;
import com.welnonor.model.grocerypojo.DeliveryChargesPojo;
import com.welnonor.model.grocerypojo.DeliveryTimeSlotPojo;
import com.welnonor.model.grocerypojo.FilterPojo;
import com.welnonor.model.grocerypojo.GetAddressPojoGrocery;
import com.welnonor.model.grocerypojo.GroceryCartEmptyPojo;
import com.welnonor.model.grocerypojo.HomePagePojo;
import com.welnonor.model.grocerypojo.ItemDetailsPojo;
import com.welnonor.model.grocerypojo.OfferActivityPojo;
import com.welnonor.model.grocerypojo.OrderCreateGroceryPojo;
import com.welnonor.model.grocerypojo.OrderDetailsGroceryPojo;
import com.welnonor.model.grocerypojo.SaveForLaterDelete;
import com.welnonor.model.grocerypojo.SaveForLaterListPojo;
import com.welnonor.model.grocerypojo.ShoppingListPojo;
import com.welnonor.model.grocerypojo.YourOrderPojo;
import com.welnonor.model.login_model.OTPStatus.ChangeMobileOTPStatus;
import com.welnonor.model.login_model.OTPStatus.OTPStatus;
import com.welnonor.model.login_model.Otpstatus;
import com.welnonor.model.login_model.Status;
import com.welnonor.model.login_model.TeamStatus.CharitySearchResponse;
import com.welnonor.model.login_model.TeamStatus.MerchantSearchResponse;
import com.welnonor.model.login_model.TeamStatus.MerchantTeamStatus;
import com.welnonor.model.login_model.TeamStatus.TeamStatus;
import com.welnonor.model.login_model.profile.ChangePasswordPOJO;
import com.welnonor.model.login_model.profile.EmailChangeSuccessResponse;
import com.welnonor.model.login_model.profile.ForgotPasswordPOJO;
import com.welnonor.model.merchant.MerchantPOJO;
import com.welnonor.model.notificationmodel.NotificationListPOJO;
import com.welnonor.model.pojo.AddAddressPojoRestuarant;
import com.welnonor.model.pojo.AddFundSuccessPOJO;
import com.welnonor.model.pojo.AddToCartPojoRestuarant;
import com.welnonor.model.pojo.ApplicationTypePojo;
import com.welnonor.model.pojo.CartListPojoRestuarant;
import com.welnonor.model.pojo.CustomNotificationDetailsPojo;
import com.welnonor.model.pojo.CustomNotificationPojo;
import com.welnonor.model.pojo.DeleteSavedAddressPojoRestuarant;
import com.welnonor.model.pojo.FoodOrderFinalPojo;
import com.welnonor.model.pojo.FoodOrderSuccessPojo;
import com.welnonor.model.pojo.FoodSearchPojoRestuarant;
import com.welnonor.model.pojo.GetAddressPojoRestuarant;
import com.welnonor.model.pojo.HomePagePojoRestuarant;
import com.welnonor.model.pojo.MagicSearch;
import com.welnonor.model.pojo.MerchantPojoResponseNew;
import com.welnonor.model.pojo.MerchantSearchByCategoryPojo;
import com.welnonor.model.pojo.NotificationCountPojo;
import com.welnonor.model.pojo.OrderDetailsPojo;
import com.welnonor.model.pojo.OrderRepeatPojo;
import com.welnonor.model.pojo.ProjectDetailsPojo;
import com.welnonor.model.pojo.RestuarantDetailsMenuListPojoRestuarant;
import com.welnonor.model.pojo.RestuarantDetailsPojoRestuarant;
import com.welnonor.model.pojo.RestuarantSearchPojoRestuarant;
import com.welnonor.model.pojo.SearchRestuarantOrDishRestuarant;
import com.welnonor.model.pojo.SendNormalNotificationPojo;
import com.welnonor.model.pojo.SortAndFilterPojoRestuarant;
import com.welnonor.model.pojo.SupportConversationPojo;
import com.welnonor.model.pojo.SupportReplyPojo;
import com.welnonor.model.pojo.UserTypeViewPojo;
import com.welnonor.model.pojo.YourOrderListPojo;
import com.welnonor.model.shop.GetAllMerchantPojo;
import com.welnonor.model.socialpojo.CommentsDetailsPojo;
import com.welnonor.model.socialpojo.FriendListPojo;
import com.welnonor.model.socialpojo.FriendSuggestionPojo;
import com.welnonor.model.socialpojo.FriendSuggestionRemovePojo;
import com.welnonor.model.socialpojo.PostDetailsPojo;
import com.welnonor.model.socialpojo.SearchPojo;
import com.welnonor.model.socialpojo.SharePojo;
import com.welnonor.model.socialpojo.SocialProfilePojo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime, and each method call yields a fresh Call that
 * sends nothing until execute or enqueue is invoked. A Call may run only once, so a retry needs
 * clone. Every path lacks a leading slash, so it is appended to the base URL's path, and Retrofit
 * requires that base URL to end in a slash. The only state is the string constant below.
 */
public interface APIInterface {

    // Path of the charity project statement endpoint
    String GetCharityStatements = "transaction/bankStatementCharityProject";

    /*-------------------------------LOGIN MODULE STARTS-------------------------------------*/

    @POST("REGT")
    @Headers("Content-Type:application/json")
    Call<SaltKeyForEncryptionModel> getDynamicSaltKey(@Body String body);

    /**
     * Same body and response shape as getDynamicSaltKey. Only the path differs, so the server
     * decides from the path alone which SaltKeyForEncryptionModel it returns.
     */
    @POST("ADVT")
    @Headers("Content-Type:application/json")
    Call<SaltKeyForEncryptionModel> getDynamicAdvtSaltKey(@Body String body);

    /**
     * A third variant of the same salt-key request. Its signature is identical to the two above,
     * so calling the wrong method still compiles and still parses; only the path tells them apart.
     */
    @POST("DLVRY")
    @Headers("Content-Type:application/json")
    Call<SaltKeyForEncryptionModel> getDynamicDeliverySaltKey(@Body String body);

    /**
     * The caller must build the body as a finished String, because it goes to the converter as a
     * String and is not built from an object here. memberSignUp and member_signup post to this
     * same path and both return Status, so they are interchangeable.
     */
    @POST("member/member_signup")
    @Headers("Content-Type:application/json")
    Call<Status> memberSignUp(@Body String body);

    /**
     * A GET with no parameters, so no payload is sent even though a JSON Content-Type is declared.
     * The business category list comes back as BusinessCategoryPOJO.
     */
    @GET("merchant/get_business_categories")
    @Headers("Content-Type:application/json")
    Call<BusinessCategoryPOJO> getAllBusinessCategoryList();

    /**
     * Merchant sign-up returns the same Status model as member sign-up, so callers can read the
     * outcome with the same field handling.
     */
    @POST("merchant/merchant_signup")
    @Headers("Content-Type:application/json")
    Call<Status> merchantSignUp(@Body String body);

    /**
     * The same utility/get_all_country path is also declared as getCountryCode, which returns
     * CountryModelMain. One server reply is decoded into whichever of the two models the chosen
     * method names.
     */
    @GET("utility/get_all_country")
    @Headers("Content-Type:application/json")
    Call<BankDetailsModel> getBankDetails();

    /**
     * verifyUsingMemberCode and memberVerification have identical paths, bodies and return types.
     * Either sends exactly the same request.
     */
    @POST("member/verify")
    @Headers("Content-Type:application/json")
    Call<Status> verifyUsingMemberCode(@Body String body);

    /**
     * Posts to verify-mobile and returns Status. The body decides which mobile number is checked.
     */
    @POST("member/verify-mobile")
    @Headers("Content-Type:application/json")
    Call<Status> verifyUsingMemberMobile(@Body String body);

    /**
     * A duplicate of verifyUsingMemberCode. Changing the path on one leaves the other still
     * pointing at member/verify.
     */
    @POST("member/verify")
    @Headers("Content-Type:application/json")
    Call<Status> memberVerification(@Body String body);

    /**
     * The login outcome is read from Status, the same model used for sign-up and verification, so
     * callers share one result shape.
     */
    @POST("login/member_login")
    @Headers("Content-Type:application/json")
    Call<Status> logintoMemberApp(@Body String body);

    /**
     * A second declaration of the member sign-up path, identical in signature to memberSignUp.
     */
    @POST("member/member_signup")
    @Headers("Content-Type:application/json")
    Call<Status> member_signup(@Body String body);

    /**
     * Posts under the merchant prefix, while charityVerifyByMember below posts the same
     * verified-by-member action under the member prefix. Both decode to OTPStatus.
     */
    @POST("merchant/verified-by-member")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> merchantVerifyByMember(@Body String body);

    /**
     * The charity variant reuses the member/ path prefix, not a charity/ one. The response model
     * is the same as for the merchant variant above.
     */
    @POST("member/verified-by-member")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> charityVerifyByMember(@Body String body);

    /**
     * forgotPassword, setNewPassword and setNewPasswordIntl all return ForgotPasswordPOJO, so one
     * parsing routine can serve each step.
     */
    @POST("login/mem_forget_password")
    @Headers("Content-Type:application/json")
    Call<ForgotPasswordPOJO> forgotPassword(@Body String body);

    /**
     * Sets a new password through the non-international path. The _intl sibling below differs only
     * in its path suffix.
     */
    @POST("login/mem_new_password")
    @Headers("Content-Type:application/json")
    Call<ForgotPasswordPOJO> setNewPassword(@Body String body);

    /**
     * The _intl path is the only difference from setNewPassword. The caller chooses which one to
     * invoke.
     */
    @POST("login/mem_new_password_intl")
    @Headers("Content-Type:application/json")
    Call<ForgotPasswordPOJO> setNewPasswordIntl(@Body String body);

    /**
     * checkDeviceChangeOtp and checkDeviceChangeOtpInlt differ only by the _intl path suffix. Both
     * return OTPStatus, the same model as sendDeviceChangeOtp.
     */
    @POST("member/verify_dev_change_otp")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> checkDeviceChangeOtp(@Body String body);

    /**
     * International counterpart of checkDeviceChangeOtp, with the same body type and result model.
     */
    @POST("member/verify_dev_change_otp_intl")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> checkDeviceChangeOtpInlt(@Body String body);

    /**
     * Sends the device-change OTP request. Its OTPStatus reply has the same shape as the verify
     * calls above.
     */
    @POST("member/send_dev_change_otp")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> sendDeviceChangeOtp(@Body String body);

    /**
     * saveMpin, updateMpin and verifyMpinForLogin all decode to MpinPojo, so the three steps can
     * share result handling.
     */
    @POST("login/save-member-mpin")
    @Headers("Content-Type:application/json")
    Call<MpinPojo> saveMpin(@Body String body);

    /**
     * Posts to update-member-mpin. Its response model matches the one from saveMpin.
     */
    @POST("login/update-member-mpin")
    @Headers("Content-Type:application/json")
    Call<MpinPojo> updateMpin(@Body String body);

    /**
     * Verifies an MPIN through login/verify-member-mpin and returns MpinPojo.
     */
    @POST("login/verify-member-mpin")
    @Headers("Content-Type:application/json")
    Call<MpinPojo> verifyMpinForLogin(@Body String body);

    /**
     * The method is named forget, but it posts to send-forgot-member-mpin and returns OTPStatus,
     * not MpinPojo.
     */
    @POST("login/send-forgot-member-mpin")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> forget(@Body String body);

    /**
     * Completes the forgotten-MPIN flow at verify-forgot-member-mpin. The result is parsed as
     * EmailChangeSuccessResponse, the model also used by updateEmail and updateMobile.
     */
    @POST("login/verify-forgot-member-mpin")
    @Headers("Content-Type:application/json")
    Call<EmailChangeSuccessResponse> mPinChange(@Body String body);

    /**
     * member/send_email_otp is also declared as sendOtptoEmail, which returns OTPStatus; here the
     * same reply is read as SendOtpPojo.
     */
    @POST("member/send_email_otp")
    @Headers("Content-Type:application/json")
    Call<SendOtpPojo> sendOtpToEmail(@Body String body);

    /**
     * member/verify_email_otp is also declared as verifyEmailOtpp, which returns Otpstatus; this
     * variant reads the reply as Status.
     */
    @POST("member/verify_email_otp")
    @Headers("Content-Type:application/json")
    Call<Status> verifyEmailOtp(@Body String body);

    /**
     * Same path as sendOtptoMobile. This method decodes the reply into SendOtpPojo, the other into
     * OTPStatus.
     */
    @POST("member/send_mobile_otp")
    @Headers("Content-Type:application/json")
    Call<SendOtpPojo> sendOtpToMobile(@Body String body);

    /**
     * Shares member/verify_mobile_otp with verifyMobileOtpp. The two differ only in the model used
     * to read the reply.
     */
    @POST("member/verify_mobile_otp")
    @Headers("Content-Type:application/json")
    Call<Status> verifyMobileOtp(@Body String body);

    /**
     * Charity sign-up returns Status, matching member and merchant sign-up.
     */
    @POST("member/charity_signup")
    @Headers("Content-Type:application/json")
    Call<Status> charitySignUp(@Body String body);

    /**
     * member/address/save is also declared as addAddressGrocery with AddAddressGroceryPojo. This
     * variant reads the same reply as AddAddressPojoRestuarant.
     */
    @POST("member/address/save")
    @Headers("Content-Type:application/json")
    Call<AddAddressPojoRestuarant> addAddress(@Body String body);

    /**
     * The document travels inside the String body, since no multipart parts are declared. The
     * result uses UploadDocPojo, the same model as uploadDocument.
     */
    @POST("member/charity-doc")
    @Headers("Content-Type:application/json")
    Call<UploadDocPojo> UploadCharityDocument(@Body String body);

    /*-------------------------------LOGIN MODULE ENDS-------------------------------------*/

    /*-------------------------------DASHBOARD MODULE STARTS-------------------------------------*/

    @POST("member/get_all_profile")
    @Headers("Content-Type:application/json")
    Call<ProfileSettingPojo> getAllProfileList(@Body String body);

    /**
     * Fetches the profile gallery from member/profile-image/all and decodes it into
     * ProfileGalleryPojo.
     */
    @POST("member/profile-image/all")
    @Headers("Content-Type:application/json")
    Call<ProfileGalleryPojo> getProfileGalleryImage(@Body String body);

    /**
     * Updates basic profile data and returns BasicProfilePojo. The address and password updates
     * below each have their own model.
     */
    @POST("member/update_profile")
    @Headers("Content-Type:application/json")
    Call<BasicProfilePojo> updateBasicProfile(@Body String body);

    /**
     * Posts to member/update_address and returns AddressProfilePojo.
     */
    @POST("member/update_address")
    @Headers("Content-Type:application/json")
    Call<AddressProfilePojo> updateAddress(@Body String body);

    /**
     * Password change replies with ChangePasswordPOJO, which is separate from ForgotPasswordPOJO
     * used by the forgot-password calls.
     */
    @POST("member/update_password")
    @Headers("Content-Type:application/json")
    Call<ChangePasswordPOJO> changePassword(@Body String body);

    /**
     * The email update reply uses EmailChangeSuccessResponse, the same model returned by
     * mPinChange and the mobile updates.
     */
    @POST("member/update_email")
    @Headers("Content-Type:application/json")
    Call<EmailChangeSuccessResponse> updateEmail(@Body String body);

    /**
     * The path is validate_email, not a send path, yet the reply is read as OTPStatus.
     */
    @POST("member/validate_email")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> sendOtpToEmailforUpdate(@Body String body);

    /**
     * Same path as verifyEmailOtp, but decodes into Otpstatus. Note the lower-case "s": this is a
     * different model from OTPStatus.
     */
    @POST("member/verify_email_otp")
    @Headers("Content-Type:application/json")
    Call<Otpstatus> verifyEmailOtpp(@Body String body);

    /**
     * Mobile validation returns ChangeMobileOTPStatus, the only method here that uses that model.
     */
    @POST("member/validate_mobile_number")
    @Headers("Content-Type:application/json")
    Call<ChangeMobileOTPStatus> sendOtpToMobileforUpdate(@Body String body);

    /**
     * Shares member/verify_mobile_otp with verifyMobileOtp and reads the reply as Otpstatus.
     */
    @POST("member/verify_mobile_otp")
    @Headers("Content-Type:application/json")
    Call<Otpstatus> verifyMobileOtpp(@Body String body);

    /**
     * The _intl path is the only difference from verifyMobileOtpp; the result model is the same.
     */
    @POST("member/verify_mobile_otp_intl")
    @Headers("Content-Type:application/json")
    Call<Otpstatus> verifyMobileOtppIntl(@Body String body);

    /**
     * updateMobile and updateMobileIntl differ only in the _intl suffix and share
     * EmailChangeSuccessResponse.
     */
    @POST("member/update_mobile_number")
    @Headers("Content-Type:application/json")
    Call<EmailChangeSuccessResponse> updateMobile(@Body String body);

    /**
     * International variant of updateMobile.
     */
    @POST("member/update_mobile_number_intl")
    @Headers("Content-Type:application/json")
    Call<EmailChangeSuccessResponse> updateMobileIntl(@Body String body);

    /**
     * Same path as sendOtpToMobile; this declaration decodes the reply into OTPStatus, not
     * SendOtpPojo.
     */
    @POST("member/send_mobile_otp")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> sendOtptoMobile(@Body String body);

    /**
     * Same path as sendOtpToEmail, read here as OTPStatus.
     */
    @POST("member/send_email_otp")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> sendOtptoEmail(@Body String body);

    /**
     * A POST to member/get_bank_detail that returns BankListPOJO. It is separate from getBankList
     * and BankList, which use other paths and models.
     */
    @POST("member/get_bank_detail")
    @Headers("Content-Type:application/json")
    Call<BankListPOJO> getAllBankList(@Body String body);

    /**
     * Lists charity projects into CharityProjectPOJO. The activate, inactivate and remove calls
     * below act on projects, with the target given in the body.
     */
    @POST("member/get_project_list")
    @Headers("Content-Type:application/json")
    Call<CharityProjectPOJO> getCharityProject(@Body String body);

    /**
     * charityProjectactivate, charityProjectInactivate and charityProjectRemove share
     * CharityInActivatePojo and differ only in their last path segment.
     */
    @POST("charity/project/active")
    @Headers("Content-Type:application/json")
    Call<CharityInActivatePojo> charityProjectactivate(@Body String body);

    /**
     * Posts to charity/project/inactive with the same result model as the activate call.
     */
    @POST("charity/project/inactive")
    @Headers("Content-Type:application/json")
    Call<CharityInActivatePojo> charityProjectInactivate(@Body String body);

    /**
     * Removal uses the same request and response shape as activate and inactivate, so a wrong
     * method name changes only the action taken on the server.
     */
    @POST("charity/project/remove")
    @Headers("Content-Type:application/json")
    Call<CharityInActivatePojo> charityProjectRemove(@Body String body);

    /**
     * Adding a project returns OTPStatus, not the CharityInActivatePojo used by the other project
     * actions.
     */
    @POST("charity/project/add")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> addNewCharityProject(@Body String body);

    /**
     * Project details come from the member/ prefix, not charity/, and decode into
     * ProjectDetailsPojo.
     */
    @POST("member/get_project_detail")
    @Headers("Content-Type:application/json")
    Call<ProjectDetailsPojo> getProjectDetails(@Body String body);

    /**
     * Posts to member/get_charity_list and returns CharityPojo.
     */
    @POST("member/get_charity_list")
    @Headers("Content-Type:application/json")
    Call<CharityPojo> getCharityList(@Body String body);

    /**
     * Saving a support entry returns the generic OTPStatus model. The list call below has its own
     * model.
     */
    @POST("support/save_support")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> saveSupport(@Body String body);

    /**
     * All support entries are decoded into SupporListPOJO, with the model name as spelled.
     */
    @POST("support/all_support_list")
    @Headers("Content-Type:application/json")
    Call<SupporListPOJO> getAllSupportList(@Body String body);

    /**
     * The chat overview comes back as AllChatResponse, while one conversation uses
     * OnetoOneChatResponse below.
     */
    @POST("chat/all_chat")
    @Headers("Content-Type:application/json")
    Call<AllChatResponse> getAllChatList(@Body String body);

    /**
     * Fetches a single chat list; which conversation is chosen by the body.
     */
    @POST("chat/get_single_chat_list")
    @Headers("Content-Type:application/json")
    Call<OnetoOneChatResponse> getOnetoOnechatList(@Body String body);

    /**
     * Same GET path as getBankDetails, but the country list is read here as CountryModelMain.
     */
    @GET("utility/get_all_country")
    @Headers("Content-Type:application/json")
    Call<CountryModelMain> getCountryCode();

    /**
     * Cities are requested with a body, which can narrow the list, and returned as CityPojo.
     */
    @POST("utility/get_all_city")
    @Headers("Content-Type:application/json")
    Call<CityPojo> getAllCity(@Body String body);

    /**
     * getZone and getState post to the same utility/get_all_zone path with the same ZonePojo
     * result. The method names differ, not the request.
     */
    @POST("utility/get_all_zone")
    @Headers("Content-Type:application/json")
    Call<ZonePojo> getZone(@Body String body);

    /**
     * Sending a chat message returns the generic OTPStatus.
     */
    @POST("chat/save_chat")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> sendChatMessage(@Body String body);

    /**
     * Marks chat as read and returns ChatNotificationRead. The general notification read call,
     * readNotification, uses another path and model.
     */
    @POST("chat/update_to_read")
    @Headers("Content-Type:application/json")
    Call<ChatNotificationRead> readChatNotification(@Body String body);

    /**
     * An exact duplicate of getZone under another name, so both send the same request.
     */
    @POST("utility/get_all_zone")
    @Headers("Content-Type:application/json")
    Call<ZonePojo> getState(@Body String body);

    /*-------------------------------DASHBOARD MODULE ENDS-------------------------------------*/

    /*-------------------------------NOTIFICATION MODULE STARTS--------------------------------*/

    @POST("member/get_new_notifications")
    @Headers("Content-Type:application/json")
    Call<NotificationCountPojo> getDashboardCount(@Body String body);

    /**
     * Notification list from utility/get_mem_notification, decoded into NotificationListPOJO.
     */
    @POST("utility/get_mem_notification")
    @Headers("Content-Type:application/json")
    Call<NotificationListPOJO> displayNotification(@Body String body);

    /**
     * readNotification and notificationDetails both return OTPStatus, so any detail payload must
     * fit that model's fields.
     */
    @POST("notification/read")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> readNotification(@Body String body);

    /**
     * Despite the name, the details reply is parsed with the same OTPStatus model as
     * readNotification.
     */
    @POST("notification/notificationDetails")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> notificationDetails(@Body String body);

    /*-------------------------------NOTIFICATION MODULE ENDS--------------------------------*/

    /*-------------------------------DOCUMENT MODULE STARTS--------------------------------*/

    @POST("member/get_file_menu")
    @Headers("Content-Type:application/json")
    Call<DocModel> getDocumentList(@Body String body);

    /**
     * Member documents go up as a String body with no multipart parts, and the reply is
     * UploadDocPojo.
     */
    @POST("member/member_doc_upload")
    @Headers("Content-Type:application/json")
    Call<UploadDocPojo> uploadDocument(@Body String body);

    /**
     * Profile image upload likewise uses a String body. The social profile upload,
     * member_profile_upload, is a separate path with its own model.
     */
    @POST("member/member_profile_upload")
    @Headers("Content-Type:application/json")
    Call<ImageUploadPojo> imageUpload(@Body String body);

    /*-------------------------------DOCUMENT MODULE ENDS--------------------------------*/

    /*--------------------------------------TEAM STATUS STARTS--------------------------------------*/

    @POST("member/my_team_charity")
    @Headers("Content-Type:application/json")
    Call<TeamStatus> displayCharityTeam(@Body String body);

    /**
     * The merchant team uses MerchantTeamStatus, while the charity and member team calls share
     * TeamStatus.
     */
    @POST("member/my_team_merchant")
    @Headers("Content-Type:application/json")
    Call<MerchantTeamStatus> displayMerchantTeam(@Body String body);

    /**
     * Posts to member/my_team_member and reuses TeamStatus from displayCharityTeam.
     */
    @POST("member/my_team_member")
    @Headers("Content-Type:application/json")
    Call<TeamStatus> displayMemberTeam(@Body String body);

    /**
     * A GET with no body. The same path is also declared as getAllMerchanttoShare, which returns
     * MerchantPOJO.
     */
    @GET("member/get_all_merchant")
    @Headers("Content-Type:application/json")
    Call<GetAllMerchantPojo> getAllMerchantList();

    /**
     * Keyword search returns GetAllMerchantPojo, the same model as the full merchant list, so one
     * adapter can show both.
     */
    @POST("merchant/keyword-search")
    @Headers("Content-Type:application/json")
    Call<GetAllMerchantPojo> getMerchantByKeyword(@Body String body);

    /**
     * merchant/search_merchant is also declared as getSearchedMerchanttoShare with MerchantPOJO;
     * here it decodes to MerchantSearchResponse.
     */
    @POST("merchant/search_merchant")
    @Headers("Content-Type:application/json")
    Call<MerchantSearchResponse> displaysearchedMerchantTeam(@Body String body);

    /**
     * The charity search reply uses CharitySearchResponse, which displaysearchedMemberTeam also
     * uses.
     */
    @POST("member/search_charity")
    @Headers("Content-Type:application/json")
    Call<CharitySearchResponse> displaysearchedCharityTeam(@Body String body);

    /**
     * Member search read as CharitySearchResponse. displaySearchMemberTeam posts to the same path
     * but reads TeamStatus.
     */
    @POST("member/search_member")
    @Headers("Content-Type:application/json")
    Call<CharitySearchResponse> displaysearchedMemberTeam(@Body String body);


    /**
     * Same request as displaysearchedMemberTeam, with the reply decoded as TeamStatus.
     */
    @POST("member/search_member")
    @Headers("Content-Type:application/json")
    Call<TeamStatus> displaySearchMemberTeam(@Body String body);

    /*--------------------------------------TEAM STATUS ENDS--------------------------------------*/

    /*--------------------------------------STATEMENT MODULE STARTS--------------------------------------*/

    @POST("transaction/balanceMember")
    @Headers("Content-Type:application/json")
    Call<WalletBalanceResponse> displayWalletBalance(@Body String body);

    /**
     * The reward balance uses WalletBalanceResponse, the same model as the main wallet balance.
     * Only the path separates them.
     */
    @POST("transaction/rewardBalanceMember")
    @Headers("Content-Type:application/json")
    Call<WalletBalanceResponse> displayRewardBalance(@Body String body);

    /**
     * displayAllStatement, getCharityProjectstatement, displayAllCashStatement and
     * displayAllReward all decode to StatmentListResponse.
     */
    @POST("transaction/bankStatement")
    @Headers("Content-Type:application/json")
    Call<StatmentListResponse> displayAllStatement(@Body String body);

    /**
     * The path literal equals the GetCharityStatements constant declared at the top of this
     * interface.
     */
    @POST("transaction/bankStatementCharityProject")
    @Headers("Content-Type:application/json")
    Call<StatmentListResponse> getCharityProjectstatement(@Body String body);

    /**
     * Cash statement endpoint, with the same list model as the other statements.
     */
    @POST("transaction/bankStatementMemberCash")
    @Headers("Content-Type:application/json")
    Call<StatmentListResponse> displayAllCashStatement(@Body String body);

    /**
     * Reward wallet history, read with the shared statement model.
     */
    @POST("transaction/rewardWallet")
    @Headers("Content-Type:application/json")
    Call<StatmentListResponse> displayAllReward(@Body String body);

    /**
     * transaction/addFundMember is also declared as addfundViaWallet, which returns
     * AddFundSuccessPOJO; here the reply is read as WalletBalanceResponse.
     */
    @POST("transaction/addFundMember")
    @Headers("Content-Type:application/json")
    Call<WalletBalanceResponse> doTransactiontoMemberWallet(@Body String body);

    /**
     * Wallet activation replies with the generic OTPStatus.
     */
    @POST("activate/member")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> getWalletActivated(@Body String body);

    /*--------------------------------------STATEMENT MODULE ENDS--------------------------------------*/

    /*--------------------------------DEALS MODULE STARTS---------------------------*/

    @POST("member/deals-by-merchant")
    @Headers("Content-Type:application/json")
    Call<DealsPOJO> displaySpecialDeals(@Body String body);

    /**
     * getSendCustomNotification and getSendNormalNotification post to different paths but share
     * SendNormalNotificationPojo.
     */
    @POST("bulk/push-custom-notification")
    @Headers("Content-Type:application/json")
    Call<SendNormalNotificationPojo> getSendCustomNotification(@Body String body);

    /**
     * Posts to custom/create with the same result model as the bulk push call.
     */
    @POST("custom/create")
    @Headers("Content-Type:application/json")
    Call<SendNormalNotificationPojo> getSendNormalNotification(@Body String body);

    /**
     * The load-status and click-status reports share AdvertisimentModel and differ only by path.
     */
    @POST("advertisement/update-load-status")
    @Headers("Content-Type:application/json")
    Call<AdvertisimentModel> advertisimentUploadStatus(@Body String body);

    /**
     * Reports an advertisement click; the body names what was clicked.
     */
    @POST("advertisement/update-click-status")
    @Headers("Content-Type:application/json")
    Call<AdvertisimentModel> advertisimentClickStatus(@Body String body);

    /**
     * Creating an order returns OrderPOJO, while the payment success and failure calls below
     * return a different class, OrderPojoNew.
     */
    @POST("razorPay/order")
    @Headers("Content-Type:application/json")
    Call<OrderPOJO> getOrderId(@Body String body);

    /**
     * paymentSuccess and paymentFail share OrderPojoNew, so the outcome is told apart by path, not
     * by result type.
     */
    @POST("razorPay/payment")
    @Headers("Content-Type:application/json")
    Call<OrderPojoNew> paymentSuccess(@Body String body);

    /**
     * Posts to razorPay/failure with the same result model as paymentSuccess.
     */
    @POST("razorPay/failure")
    @Headers("Content-Type:application/json")
    Call<OrderPojoNew> paymentFail(@Body String body);

    /**
     * A GET with no parameters that returns BrandListPojo.
     */
    @GET("brand/list")
    @Headers("Content-Type:application/json")
    Call<BrandListPojo> brandList();

    /**
     * A GET for banks under the razorPay prefix, decoded into NetBankingGetBankPojo.
     */
    @GET("razorPay/bankList")
    @Headers("Content-Type:application/json")
    Call<NetBankingGetBankPojo> getBankList();

    /**
     * Posts a charity donation and returns DonationPojo.
     */
    @POST("transaction/charityDonation")
    @Headers("Content-Type:application/json")
    Call<DonationPojo> charityDonation(@Body String body);

    /**
     * Same path as doTransactiontoMemberWallet, with the reply read as AddFundSuccessPOJO.
     */
    @POST("transaction/addFundMember")
    @Headers("Content-Type:application/json")
    Call<AddFundSuccessPOJO> addfundViaWallet(@Body String body);

    /**
     * Moving funds from the reward wallet also returns AddFundSuccessPOJO.
     */
    @POST("transaction/transferRewardWalletToTransactionWallet")
    @Headers("Content-Type:application/json")
    Call<AddFundSuccessPOJO> sendfundtoBankViaReward(@Body String body);

    /**
     * Delivery charge calculation; the inputs travel in the body and the reply is
     * DeliveryChargesPojo.
     */
    @POST("deliverycharge/deliveryChargeCalculator")
    @Headers("Content-Type:application/json")
    Call<DeliveryChargesPojo> deliveryChargeCalculator(@Body String body);

    /**
     * Nearby grocery shops come from product/groceryShopBylist as GroceryShopNearResponse.
     */
    @POST("product/groceryShopBylist")
    @Headers("Content-Type:application/json")
    Call<GroceryShopNearResponse> displayShopNearGrocery(@Body String body);

    /**
     * masterPage/homePage is also declared as homePage_global_mall with HomePageGlobalPojo; here
     * it decodes into HomePagePojo.
     */
    @POST("masterPage/homePage")
    @Headers("Content-Type:application/json")
    Call<HomePagePojo> homePage_grocery(@Body String body);

    /**
     * productCategory/all is shared with getGroceryCategoryProductAllList; this variant reads
     * ProductCategoryGlobalAllModel.
     */
    @POST("productCategory/all")
    @Headers("Content-Type:application/json")
    Call<ProductCategoryGlobalAllModel> getGlobalCategoryProductAllList(@Body String body);

    /**
     * searchEngine/searchenginetypehead is declared three times, with SearchEngineeGlobalModel
     * here and ShopSearchResponsePojo and SearchEngineeModel elsewhere.
     */
    @POST("searchEngine/searchenginetypehead")
    @Headers("Content-Type:application/json")
    Call<SearchEngineeGlobalModel> getGlobalMallSearchEngineeData(@Body String body);

    /**
     * product/listByCategoryId is shared with getGrocerySubCategorySubProductAllList; the global
     * mall variant reads it into its own model.
     */
    @POST("product/listByCategoryId")
    @Headers("Content-Type:application/json")
    Call<CategoryProductSubListingClickListGlobalModel> getGlobalSubCategorySubProductAllList(@Body String body);

    /**
     * A shop's product list for a member, read as GroceryShopProductResponse.
     */
    @POST("product/listformember")
    @Headers("Content-Type:application/json")
    Call<GroceryShopProductResponse> displayShopProductGrocery(@Body String body);

    /**
     * Product search results come from a different search path than the type-ahead and decode into
     * GrocerySearchResultPojo.
     */
    @POST("searchEngine/productSearchresult")
    @Headers("Content-Type:application/json")
    Call<GrocerySearchResultPojo> displayShopProductSearchGrocery(@Body String body);

    /**
     * Type-ahead path again, with the reply read as ShopSearchResponsePojo.
     */
    @POST("searchEngine/searchenginetypehead")
    @Headers("Content-Type:application/json")
    Call<ShopSearchResponsePojo> displayshopSearchResult(@Body String body);

    /**
     * Same home page path as homePage_grocery, read into HomePageGlobalPojo.
     */
    @POST("masterPage/homePage")
    @Headers("Content-Type:application/json")
    Call<HomePageGlobalPojo> homePage_global_mall(@Body String body);

    /**
     * Grocery variant of productCategory/all, decoded into ProductCategoryAllModel.
     */
    @POST("productCategory/all")
    @Headers("Content-Type:application/json")
    Call<ProductCategoryAllModel> getGroceryCategoryProductAllList(@Body String body);

    /**
     * Offers page; the reply is OffersProductModel.
     */
    @POST("masterPage/offerPage")
    @Headers("Content-Type:application/json")
    Call<OffersProductModel> getGroceryOffersProductList(@Body String body);

    /**
     * The third declaration of the type-ahead path, read as SearchEngineeModel.
     */
    @POST("searchEngine/searchenginetypehead")
    @Headers("Content-Type:application/json")
    Call<SearchEngineeModel> getGrocerySearchEngineeData(@Body String body);

    /**
     * Grocery variant of listByCategoryId, read as CategoryProductSubListingClickListModel.
     */
    @POST("product/listByCategoryId")
    @Headers("Content-Type:application/json")
    Call<CategoryProductSubListingClickListModel> getGrocerySubCategorySubProductAllList(@Body String body);

    /**
     * The sub home page reuses HomePagePojo, the same model as homePage_grocery.
     */
    @POST("masterPage/subhomePage")
    @Headers("Content-Type:application/json")
    Call<HomePagePojo> grocerySubHomePage(@Body String body);

    /**
     * sortAndFilter/listAll is also declared as sortAndFilter with SortAndFilterPojoRestuarant;
     * here it decodes into GrocerySubListByIdFilterModel.
     */
    @POST("sortAndFilter/listAll")
    @Headers("Content-Type:application/json")
    Call<GrocerySubListByIdFilterModel> getGrocerySubChildCategoryFilter(@Body String body);

    /**
     * Creates a grocery order and returns OrderCreateGroceryPojo.
     */
    @POST("orderproduct/create")
    @Headers("Content-Type:application/json")
    Call<OrderCreateGroceryPojo> groceryorderproductPage(@Body String body);

    /**
     * The grocery order success reply uses FoodOrderSuccessPojo, the same model as the restaurant
     * FoodOrderSuccess call.
     */
    @POST("orderproduct/orderSuccess")
    @Headers("Content-Type:application/json")
    Call<FoodOrderSuccessPojo> GroceryFoodOrderSuccess(@Body String body);

    /**
     * Grocery order details, read into OrderDetailsGroceryPojo.
     */
    @POST("orderproduct/orderDetails")
    @Headers("Content-Type:application/json")
    Call<OrderDetailsGroceryPojo> groceryOrderDetailsPage(@Body String body);

    /**
     * A user's grocery orders, read into YourOrderPojo.
     */
    @POST("orderproduct/listForUser")
    @Headers("Content-Type:application/json")
    Call<YourOrderPojo> groceryOrderPage(@Body String body);

    /**
     * The blank line before the method does not detach the annotations, which still apply.
     * coupon/listCoupon is also declared as CabCouponPage with CouponListPojo.
     */
    @POST("coupon/listCoupon")
    @Headers("Content-Type:application/json")

    Call<OfferActivityPojo> groceryCouponPage(@Body String body);

    /**
     * The path string is sent exactly as written and is resolved against the base URL like every
     * other path here.
     */
    @POST("dicount/applyCoupon")
    @Headers("Content-Type:application/json")
    Call<ApplyCouponPojo> groceryApplyCouponPage(@Body String body);

    /**
     * groceryAddtoCartPage, productSaveLaterToMoveCart and productSaveLater all return
     * AddCartPojo.
     */
    @POST("productCart/generator")
    @Headers("Content-Type:application/json")
    Call<AddCartPojo> groceryAddtoCartPage(@Body String body);

    /**
     * The grocery cart list is read as CartListPojo.
     */
    @POST("productCart/list")
    @Headers("Content-Type:application/json")
    Call<CartListPojo> groceryCartPage(@Body String body);

    /**
     * Moves a saved-for-later item into the cart; the reply uses the add-to-cart model.
     */
    @POST("productCart/productSaveLaterToMoveCart")
    @Headers("Content-Type:application/json")
    Call<AddCartPojo> productSaveLaterToMoveCart(@Body String body);

    /**
     * Marks an item as saved for later, with the same AddCartPojo reply.
     */
    @POST("productCart/productSaveLater")
    @Headers("Content-Type:application/json")
    Call<AddCartPojo> productSaveLater(@Body String body);

    /**
     * Lists saved-for-later items as SaveForLaterListPojo.
     */
    @POST("productCart/productSaveLaterlist")
    @Headers("Content-Type:application/json")
    Call<SaveForLaterListPojo> productSaveLaterlist(@Body String body);

    /**
     * Removing a saved item returns SaveForLaterDelete.
     */
    @POST("productCart/removeProductSaveLater")
    @Headers("Content-Type:application/json")
    Call<SaveForLaterDelete> removeProductSaveLater(@Body String body);

    /**
     * The space before the parameter list has no effect. Emptying the grocery cart returns
     * GroceryCartEmptyPojo.
     */
    @POST("productCart/emptyCart")
    @Headers("Content-Type:application/json")
    Call<GroceryCartEmptyPojo> emptyCartGrocery (@Body String body);

    /**
     * product/productDetails is also declared as productDetailsGlobal. This variant reads the
     * reply as ItemDetailsPojo.
     */
    @POST("product/productDetails")
    @Headers("Content-Type:application/json")
    Call<ItemDetailsPojo> productDetails(@Body String body);

    /**
     * Same request as productDetails, decoded into ProductDetailsGlobalMallPojo.
     */
    @POST("product/productDetails")
    @Headers("Content-Type:application/json")
    Call<ProductDetailsGlobalMallPojo> productDetailsGlobal(@Body String body);

    /**
     * Posts to orderproduct/myshopingList and returns ShoppingListPojo.
     */
    @POST("orderproduct/myshopingList")
    @Headers("Content-Type:application/json")
    Call<ShoppingListPojo> myshopingList(@Body String body);

    /**
     * Delivery time slots, read as DeliveryTimeSlotPojo.
     */
    @POST("deliverytimeslot/deliverTimeSlotList")
    @Headers("Content-Type:application/json")
    Call<DeliveryTimeSlotPojo> groceryDeliverTimeSlotListPage(@Body String body);

    /**
     * Product order tracking returns DeliveryBoyDetailsPojo, the same model as
     * orderTrackingForRestaurant.
     */
    @POST("tracking/orderProducttrackingForMember")
    @Headers("Content-Type:application/json")
    Call<DeliveryBoyDetailsPojo> orderTracking(@Body String body);

    /**
     * Posts to rating/grp-rating and returns RatingPojo from the delivery model package.
     */
    @POST("rating/grp-rating")
    @Headers("Content-Type:application/json")
    Call<RatingPojo> GroceryRating(@Body String body);

    /**
     * member/address/view is also declared as getAddress with GetAddressPojoRestuarant; here the
     * reply is read as GetAddressPojoGrocery.
     */
    @POST("member/address/view")
    @Headers("Content-Type:application/json")
    Call<GetAddressPojoGrocery> getAddressGrocery(@Body String body);

    /**
     * Same save path as addAddress, with the grocery address model as the result.
     */
    @POST("member/address/save")
    @Headers("Content-Type:application/json")
    Call<AddAddressGroceryPojo> addAddressGrocery(@Body String body);

    /**
     * Address removal returns DeleteSavedAddressPojoRestuarant, whichever module calls it.
     */
    @POST("member/address/remove")
    @Headers("Content-Type:application/json")
    Call<DeleteSavedAddressPojoRestuarant> removeAddress(@Body String body);

    /*--------------------------------DEALS MODULE ENDS---------------------------*/

    /*-----------------------------BANK MODULE STARTS--------------------------------*/

    @POST("member/bank/add")
    @Headers("Content-Type:application/json")
    Call<BankPojo> uploadBankDetails(@Body String body);

    /**
     * saveBankAsDefault and removeBankAsDefault both return OTPStatus; the body names the account.
     */
    @POST("member/bank/primary-acc")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> saveBankAsDefault(@Body String body);

    /**
     * Posts to member/bank/remove despite the method name, with the same OTPStatus result as
     * saveBankAsDefault.
     */
    @POST("member/bank/remove")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> removeBankAsDefault(@Body String body);

    /*-----------------------------BANK MODULE ENDS--------------------------------*/

    /*-------------------------------Card MODULE STARTS--------------------------------*/

    @POST("member/card/add")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> saveCard(@Body String body);

    /**
     * saveCard and removeCard both reply with OTPStatus; the saved card list has its own model.
     */
    @POST("member/card/remove")
    @Headers("Content-Type:application/json")
    Call<OTPStatus> removeCard(@Body String body);

    /**
     * Saved cards decode into GetCardLisrResponse.
     */
    @POST("member/card/view")
    @Headers("Content-Type:application/json")
    Call<GetCardLisrResponse> displayAllSavedCard(@Body String body);

    /**
     * Same GET path as getAllMerchantList, decoded into MerchantPOJO.
     */
    @GET("member/get_all_merchant")
    @Headers("Content-Type:application/json")
    Call<MerchantPOJO> getAllMerchanttoShare();

    /**
     * Same path as displaysearchedMerchantTeam, with the reply read as MerchantPOJO.
     */
    @POST("merchant/search_merchant")
    @Headers("Content-Type:application/json")
    Call<MerchantPOJO> getSearchedMerchanttoShare(@Body String body);

    /**
     * companyTransactionForRestuarant and doTransactionBymember share PayTransactionResponse and
     * differ only by path.
     */
    @POST("transaction/company-transaction")
    @Headers("Content-Type:application/json")
    Call<PayTransactionResponse> companyTransactionForRestuarant(@Body String body);

    /**
     * Member-initiated transaction through transaction/transaction.
     */
    @POST("transaction/transaction")
    @Headers("Content-Type:application/json")
    Call<PayTransactionResponse> doTransactionBymember(@Body String body);

    /**
     * The blank line does not detach the annotations. A QR lookup returns PayNameByNumberResponse,
     * the same model as getNameByNumber.
     */
    @POST("transaction/getNameByQRCode")
    @Headers("Content-Type:application/json")

    Call<PayNameByNumberResponse> getNameByQR(@Body String body);

    /**
     * The telephone lookup sits under the merchant/ prefix, while the QR lookup sits under
     * transaction/.
     */
    @POST("merchant/getNameByTelephone")
    @Headers("Content-Type:application/json")
    Call<PayNameByNumberResponse> getNameByNumber(@Body String body);

    /**
     * Returns QRCodeResponse for the member whose details are in the body.
     */
    @POST("transaction/getMemberQRContextPath")
    @Headers("Content-Type:application/json")
    Call<QRCodeResponse> getmemberQRName(@Body String body);

    /**
     * Posts to transaction/generatePdf and reads the reply as RequestResponse.
     */
    @POST("transaction/generatePdf")
    @Headers("Content-Type:application/json")
    Call<RequestResponse> SendRequestResponse(@Body String body);

    /**
     * Shared merchant details are read into MerchantShareDetailsPojo.
     */
    @POST("member/share_merchant/listAll")
    @Headers("Content-Type:application/json")
    Call<MerchantShareDetailsPojo> merchantDetails(@Body String body);

    /*-------------------------------Card MODULE ENDS-------------------------------------*/


    /*-----------------------------CAB UBER MODULE STARTS-------------------------------------*/

    @POST("admin/keys/server/CAB")
    @Headers("Content-Type:application/json")
    Call<SaltKeyForEncryptionModel> saltRegkeyCab(@Body String body);

    /**
     * Traveller registration posts to traveler/addTraveler and returns CabRegistrationPojo.
     */
    @POST("traveler/addTraveler")
    @Headers("Content-Type:application/json")
    Call<CabRegistrationPojo> cabSignup(@Body String body);

    /**
     * A cab rating reply is decoded as TripHistory.
     */
    @POST("cab/rating")
    @Headers("Content-Type:application/json")
    Call<TripHistory> rating(@Body String body);

    /**
     * A user's cab booking history is read as CabHistoryPojo.
     */
    @POST("cabbooking/history-for-user")
    @Headers("Content-Type:application/json")
    Call<CabHistoryPojo> historyforuser(@Body String body);

    /**
     * Details of one booking, selected by the body, are read as TripDetailsPojo.
     */
    @POST("cabbooking/detail-for-user")
    @Headers("Content-Type:application/json")
    Call<TripDetailsPojo> historydetails(@Body String body);

    /**
     * Traveller details are read from traveler/travelerdeatils, with the path as spelled.
     */
    @POST("traveler/travelerdeatils")
    @Headers("Content-Type:application/json")
    Call<TravellerPojo> travelerDeatils(@Body String body);

    /**
     * notification/my-list returns CabNotificationPojo. It is a different path from the member
     * notification calls.
     */
    @POST("notification/my-list")
    @Headers("Content-Type:application/json")
    Call<CabNotificationPojo> cabNotification(@Body String body);

    /**
     * ReportIssue and createSupportTicket share ReportIssuePojo but post to different support
     * paths.
     */
    @POST("support/supportQueryList")
    @Headers("Content-Type:application/json")
    Call<ReportIssuePojo> ReportIssue(@Body String body);

    /**
     * Issue categories are read as ChooseIssuePojo.
     */
    @POST("support/categoryList")
    @Headers("Content-Type:application/json")
    Call<ChooseIssuePojo> chooseIssue(@Body String body);

    /**
     * Cancellation reasons come from cabbooking/resoncategoryList as CancelResonPojo.
     */
    @POST("cabbooking/resoncategoryList")
    @Headers("Content-Type:application/json")
    Call<CancelResonPojo> resonList(@Body String body);

    /**
     * Fares by vehicle type are read into FarePojo.
     */
    @POST("fare/vehicleTypefareList")
    @Headers("Content-Type:application/json")
    Call<FarePojo> vehicleTypefareList(@Body String body);

    /**
     * Same path as groceryCouponPage, decoded into CouponListPojo.
     */
    @POST("coupon/listCoupon")
    @Headers("Content-Type:application/json")
    Call<CouponListPojo> CabCouponPage(@Body String body);

    /**
     * Ticket creation reuses the ReportIssuePojo model from ReportIssue.
     */
    @POST("support/createSupportTicket")
    @Headers("Content-Type:application/json")
    Call<ReportIssuePojo> createSupportTicket(@Body String body);

    /**
     * All support tickets are read as HelpAndSupportPojo.
     */
    @POST("support/allsupport-tickets")
    @Headers("Content-Type:application/json")
    Call<HelpAndSupportPojo> allsupporttickets(@Body String body);

    /**
     * Returns FriendSuggestionRemovePojo, the same model as the social friend actions.
     */
    @POST("messanger/banaryMessageSend")
    @Headers("Content-Type:application/json")
    Call<FriendSuggestionRemovePojo> banaryMessageSend(@Body String body);

    /**
     * Booking status is read into BookingStatusPojo.
     */
    @POST("cabbooking/booking-status")
    @Headers("Content-Type:application/json")
    Call<BookingStatusPojo> bookingstatus(@Body String body);

    /**
     * The only method with per-call headers. Accept and x-api-key come from the arguments, and
     * Retrofit leaves out a header whose argument is null. The relative path is resolved against
     * the same base URL as every other method.
     */
    @POST("calc/here")
    @Headers("Content-Type:application/json")
    Call<TollPojo> gettoll(@Body String body,@Header("Accept") String devloper1,@Header("x-api-key") String devloper2);

    /*-----------------------------CAB UBER MODULE ENDS---------------------*/

    /*----------------------------------------DELIVERY BOY MODULE STARTS-----------------------------------*/

    @POST("person/signup")
    @Headers("Content-Type:application/json")
    Call<DeliverySignupPojo> signUpDelivery(@Body String body);

    /**
     * Updates delivery person details and returns UpdateDetailsPojo.
     */
    @POST("person/updateDeliveryPersonDetails")
    @Headers("Content-Type:application/json")
    Call<UpdateDetailsPojo> updateDeliveryPersonDetails(@Body String body);

    /**
     * Delivery person details are read into DeliveryPersonDetailsPojo.
     */
    @POST("person/deliveryPersonDetails")
    @Headers("Content-Type:application/json")
    Call<DeliveryPersonDetailsPojo> deliveryPersonDetails(@Body String body);

    /**
     * deliveryServices and deliveryServicesnew use different paths and different models.
     */
    @POST("services/list-for-member")
    @Headers("Content-Type:application/json")
    Call<DeliveryServicesPojo> deliveryServices(@Body String body);

    /**
     * Vehicle types are listed as VehiclePojo.
     */
    @POST("vehicle/listAll")
    @Headers("Content-Type:application/json")
    Call<VehiclePojo> getVehicleType(@Body String body);

    /**
     * Driving licence types are read as DLPojo.
     */
    @POST("drivinglicense/listAll")
    @Headers("Content-Type:application/json")
    Call<DLPojo> getDLType(@Body String body);

    /**
     * The delivery person's own service list is read into DeliveryServicesNewPojo.
     */
    @POST("person/deliveryPersonServiceList")
    @Headers("Content-Type:application/json")
    Call<DeliveryServicesNewPojo> deliveryServicesnew(@Body String body);

    /**
     * Reads the delivery area list; the update call below sends changes to it.
     */
    @POST("person/deliveryPersonAreaList")
    @Headers("Content-Type:application/json")
    Call<DeliveryLocationPojo> deliveryLocation(@Body String body);

    /**
     * Area update returns DeliveryLocationUpdatePojo.
     */
    @POST("person/updateArea")
    @Headers("Content-Type:application/json")
    Call<DeliveryLocationUpdatePojo> deliveryUpdateLocation(@Body String body);

    /**
     * The delivery document goes up as a String body and the reply is DeliveryDocUploadpojo.
     */
    @POST("person/updateDocument")
    @Headers("Content-Type:application/json")
    Call<DeliveryDocUploadpojo> imageDeliveryUploadDoc(@Body String body);

    /**
     * Posts to dutyManager/dustyStatus, path as spelled, and returns DeliveryDutyPojo.
     */
    @POST("dutyManager/dustyStatus")
    @Headers("Content-Type:application/json")
    Call<DeliveryDutyPojo> deliveryDustyStatus(@Body String body);

    /**
     * Grocery and restaurant new-order lists share OrderListDelivery and differ only by path.
     */
    @POST("orderDelivery/new-grocery-order-list")
    @Headers("Content-Type:application/json")
    Call<OrderListDelivery> deliveryOrderDelivery(@Body String body);

    /**
     * Restaurant order list, with the same model as the grocery list.
     */
    @POST("orderDelivery/new-restaurant-order-list")
    @Headers("Content-Type:application/json")
    Call<OrderListDelivery> deliveryOrderDeliveryRes(@Body String body);

    /**
     * deliveryOrderAccept, deliveryOrderAcceptRestaurant and the two reject calls all return
     * AcceptPojo.
     */
    @POST("orderDelivery/accept-to-deliver")
    @Headers("Content-Type:application/json")
    Call<AcceptPojo> deliveryOrderAccept(@Body String body);

    /**
     * The food variant of accept, chosen by the -food path suffix.
     */
    @POST("orderDelivery/accept-to-deliver-food")
    @Headers("Content-Type:application/json")
    Call<AcceptPojo> deliveryOrderAcceptRestaurant(@Body String body);

    /**
     * Reject returns the same AcceptPojo as accept, so callers tell the outcome apart by which
     * method they called.
     */
    @POST("orderDelivery/reject-to-deliver")
    @Headers("Content-Type:application/json")
    Call<AcceptPojo> deliveryOrderReject(@Body String body);

    /**
     * The food variant of reject.
     */
    @POST("orderDelivery/reject-to-deliver-food")
    @Headers("Content-Type:application/json")
    Call<AcceptPojo> deliveryOrderRejectRestaurant(@Body String body);

    /**
     * Business and restaurant pickups share PickUpOrderPojo.
     */
    @POST("orderDelivery/orderPickupFromBusiness")
    @Headers("Content-Type:application/json")
    Call<PickUpOrderPojo> orderPickupFromBusiness(@Body String body);

    /**
     * Restaurant pickup counterpart of orderPickupFromBusiness.
     */
    @POST("orderDelivery/orderPickupFromRestaurant")
    @Headers("Content-Type:application/json")
    Call<PickUpOrderPojo> orderPickupFromRestaurant(@Body String body);

    /**
     * orderDeliveredRestaurant and orderDelivered share OrderDeliveredPojo.
     */
    @POST("orderDelivery/orderDeliveredRestaurant")
    @Headers("Content-Type:application/json")
    Call<OrderDeliveredPojo> orderDeliveredRestaurant(@Body String body);

    /**
     * Non-restaurant delivery completion.
     */
    @POST("orderDelivery/orderDelivered")
    @Headers("Content-Type:application/json")
    Call<OrderDeliveredPojo> orderDelivered(@Body String body);

    /**
     * Food order tracking, with the same result model as orderTracking.
     */
    @POST("tracking/orderFoodtrackingForMember")
    @Headers("Content-Type:application/json")
    Call<DeliveryBoyDetailsPojo> orderTrackingForRestaurant(@Body String body);

    /**
     * Company bank accounts from admin/company-bank-ac are decoded into the delivery package's
     * BankListPojo, not BankListPOJO.
     */
    @POST("admin/company-bank-ac")
    @Headers("Content-Type:application/json")
    Call<BankListPojo> BankList(@Body String body);

    /**
     * Posts a transfer request and returns TransferToBankPojo.
     */
    @POST("person/amountTrnasferToBank")
    @Headers("Content-Type:application/json")
    Call<TransferToBankPojo> amountTrnasferToBank(@Body String body);

    /**
     * The list of past transfers is read into BankDepositListPojo.
     */
    @POST("person/amountTrnasferToBanklist")
    @Headers("Content-Type:application/json")
    Call<BankDepositListPojo> amountTrnasferToBanklist(@Body String body);

    /*----------------------------------------DELIVERY BOY MODULE ENDS------------------------------------*/

    /*----------------------------------------RESTUARANT MODULE STARTS------------------------------------*/

    @POST("RSNT")
    @Headers("Content-Type:application/json")
    Call<SaltKeyForEncryptionModel> restuarantSaltRegkey(@Body String body);

    /**
     * Restaurant search is read into RestuarantSearchPojoRestuarant.
     */
    @POST("search/restaurant")
    @Headers("Content-Type:application/json")
    Call<RestuarantSearchPojoRestuarant> searchRestuarant(@Body String body);

    /**
     * Dish search is read into FoodSearchPojoRestuarant.
     */
    @POST("search/food")
    @Headers("Content-Type:application/json")
    Call<FoodSearchPojoRestuarant> searchDishes(@Body String body);

    /**
     * The combined restaurant-or-dish search has its own result model.
     */
    @POST("search/restaurantOrDish")
    @Headers("Content-Type:application/json")
    Call<SearchRestuarantOrDishRestuarant> searchRestuarantorDish(@Body String body);

    /**
     * Same path as getGrocerySubChildCategoryFilter, with the reply read as
     * SortAndFilterPojoRestuarant.
     */
    @POST("sortAndFilter/listAll")
    @Headers("Content-Type:application/json")
    Call<SortAndFilterPojoRestuarant> sortAndFilter(@Body String body);

    /**
     * sortAndFilterApply and sortAndFilterApplyserch are identical in path, body and result; only
     * the names differ.
     */
    @POST("sortAndFilter/apply")
    @Headers("Content-Type:application/json")
    Call<FilterPojo> sortAndFilterApply(@Body String body);

    /**
     * A duplicate of sortAndFilterApply.
     */
    @POST("sortAndFilter/apply")
    @Headers("Content-Type:application/json")
    Call<FilterPojo> sortAndFilterApplyserch(@Body String body);


    /**
     * Restaurant details from businessDetails/getById are read into
     * RestuarantDetailsPojoRestuarant.
     */
    @POST("businessDetails/getById")
    @Headers("Content-Type:application/json")
    Call<RestuarantDetailsPojoRestuarant> restuarantDetails(@Body String body);

    /**
     * The full menu is read into RestuarantDetailsMenuListPojoRestuarant.
     */
    @POST("foodMenu/viewCompleteMenu")
    @Headers("Content-Type:application/json")
    Call<RestuarantDetailsMenuListPojoRestuarant> restuarantFoodMenuDetails(@Body String body);

    /**
     * The order of the two annotations does not matter to Retrofit. Adding to cart returns
     * AddToCartPojoRestuarant.
     */
    @Headers("Content-Type:application/json")
    @POST("foodCart/generator")
    Call<AddToCartPojoRestuarant> addToCart(@Body String body);

    /**
     * Cart update shares AddToCartPojoRestuarant with addToCart.
     */
    @Headers("Content-Type:application/json")
    @POST("foodCart/updateFoodCart")
    Call<AddToCartPojoRestuarant> updateFoodCart(@Body String body);

    /**
     * The food cart list is read into CartListPojoRestuarant.
     */
    @Headers("Content-Type:application/json")
    @POST("foodCart/list")
    Call<CartListPojoRestuarant> cartList(@Body String body);

    /**
     * Emptying the food cart returns the cart list model, so the reply can be read like cartList.
     */
    @Headers("Content-Type:application/json")
    @POST("foodCart/emptyCart")
    Call<CartListPojoRestuarant> emptyCart(@Body String body);

    /**
     * Same address view path as getAddressGrocery, read here as GetAddressPojoRestuarant.
     */
    @Headers("Content-Type:application/json")
    @POST("member/address/view")
    Call<GetAddressPojoRestuarant> getAddress(@Body String body);

    /**
     * Creates a food order and returns FoodOrderFinalPojo.
     */
    @Headers("Content-Type:application/json")
    @POST("orderFood/create")
    Call<FoodOrderFinalPojo> FoodOrderFinal(@Body String body);

    /**
     * The order success reply uses FoodOrderSuccessPojo, shared with GroceryFoodOrderSuccess.
     */
    @Headers("Content-Type:application/json")
    @POST("orderFood/orderSuccess")
    Call<FoodOrderSuccessPojo> FoodOrderSuccess(@Body String body);

    /**
     * Posts to transaction/resttransaction and returns RestaurantTransactionModel.
     */
    @Headers("Content-Type:application/json")
    @POST("transaction/resttransaction")
    Call<RestaurantTransactionModel> FoodOrderTransactionSuccess(@Body String body);

    /**
     * The food order list is read into YourOrderListPojo.
     */
    @Headers("Content-Type:application/json")
    @POST("orderFood/orderlist")
    Call<YourOrderListPojo> orderlist(@Body String body);

    /**
     * Details of one food order are read into OrderDetailsPojo.
     */
    @Headers("Content-Type:application/json")
    @POST("orderFood/orderDetails")
    Call<OrderDetailsPojo> orderlistDetails(@Body String body);

    /**
     * Repeats an order through reorderCreater and returns OrderRepeatPojo.
     */
    @Headers("Content-Type:application/json")
    @POST("orderFood/reorderCreater")
    Call<OrderRepeatPojo> repeatOrder(@Body String body);

    /**
     * The restaurant home page comes from endPointMultiplexer/homePage, a different path from
     * masterPage/homePage.
     */
    @POST("endPointMultiplexer/homePage")
    @Headers("Content-Type:application/json")
    Call<HomePagePojoRestuarant> homePage(@Body String body);


    //Merchant Task
     @Headers("Content-Type:application/json")
     @POST("merchant/get_profile")
     Call<MerchantPojoResponseNew> displayMerchantProfile(@Body String body);


    /**
     * Merchants by category are read into MerchantSearchByCategoryPojo.
     */
    @POST("merchant/category")
    @Headers("Content-Type:application/json")
    Call<MerchantSearchByCategoryPojo> getMerchantByCategory(@Body String body);

    /*----------------------------------------RESTUARANT MODULE ENDS------------------------------------*/

    /*----------------------------------------APPLICATION TYPE STARTS------------------------------------*/

    @POST("apps/view")
    @Headers("Content-Type:application/json")
    Call<ApplicationTypePojo> getApplication(@Body String body);
    /*----------------------------------------APPLICATION TYPE ENDS------------------------------------*/

    /*----------------------------------------USER TYPE VIEW STARTS------------------------------------*/

    @POST("user-type/view")
    @Headers("Content-Type:application/json")
    Call<UserTypeViewPojo> getUserViewType(@Body String body);
    /*----------------------------------------USER TYPE ENDS---------------------------------------*/

    /*---------------------------------------SOCIAL STARTS------------------------------------------*/

    @POST("friends/friendsuggestion")
    @Headers("Content-Type:application/json")
    Call<FriendSuggestionPojo> SocialfriendSuggestion(@Body String body);

    /**
     * SocialfriendAdd, SocialfriendSuggestionRemove, SocialfriendAcceptRequest and
     * SocialfriendRemoveRequest all return FriendSuggestionRemovePojo.
     */
    @POST("friends/sendFriendRequest")
    @Headers("Content-Type:application/json")
    Call<FriendSuggestionRemovePojo> SocialfriendAdd(@Body String body);

    /**
     * Removes a friend suggestion, with the same result model as sending a request.
     */
    @POST("friends/removesuggestion")
    @Headers("Content-Type:application/json")
    Call<FriendSuggestionRemovePojo> SocialfriendSuggestionRemove(@Body String body);

    /**
     * Posts to friends/conformedFriendRequest, path as spelled.
     */
    @POST("friends/conformedFriendRequest")
    @Headers("Content-Type:application/json")
    Call<FriendSuggestionRemovePojo> SocialfriendAcceptRequest(@Body String body);

    /**
     * Removing a friend request shares the common friend-action model.
     */
    @POST("friends/removeFriendRequest")
    @Headers("Content-Type:application/json")
    Call<FriendSuggestionRemovePojo> SocialfriendRemoveRequest(@Body String body);

    /**
     * Pending friend requests are read into SocialFriendListPojo.
     */
    @POST("friends/friendRequestList")
    @Headers("Content-Type:application/json")
    Call<SocialFriendListPojo> FriendRequesList(@Body String body);

    /**
     * uploadSocialPost and GRPSocialPostEdit share Social_Post_Pojo; post content travels in the
     * String body.
     */
    @POST("mypost/post")
    @Headers("Content-Type:application/json")
    Call<Social_Post_Pojo> uploadSocialPost(@Body String body);

    /**
     * Edit counterpart of uploadSocialPost.
     */
    @POST("mypost/postEdit")
    @Headers("Content-Type:application/json")
    Call<Social_Post_Pojo> GRPSocialPostEdit(@Body String body);

    /**
     * Friend search is read into FriendListPojo.
     */
    @POST("friends/findFriend")
    @Headers("Content-Type:application/json")
    Call<FriendListPojo> findFriend(@Body String body);

    /**
     * The full post feed is read into SocialPostListPojo, which sendComment also returns.
     */
    @POST("grp/completePostList")
    @Headers("Content-Type:application/json")
    Call<SocialPostListPojo> SocialPostList(@Body String body);

    /**
     * Posts to searching/searchList and reads SearchPojo.
     */
    @POST("searching/searchList")
    @Headers("Content-Type:application/json")
    Call<SearchPojo> SocialfriendSearchList(@Body String body);

    /**
     * commentsNormal also returns PostDetailsPojo, so posting a comment gives back the same shape
     * as this details call.
     */
    @POST("mypost/postdetails")
    @Headers("Content-Type:application/json")
    Call<PostDetailsPojo> postdetails(@Body String body);

    /**
     * commentDetails and commentReplyNormal share CommentsDetailsPojo.
     */
    @POST("mypost/commentDetails")
    @Headers("Content-Type:application/json")
    Call<CommentsDetailsPojo> commentDetails(@Body String body);

    /**
     * Posting a normal comment returns PostDetailsPojo, not a comment model.
     */
    @POST("mypost/commentsNormal")
    @Headers("Content-Type:application/json")
    Call<PostDetailsPojo> commentsNormal(@Body String body);

    /**
     * A comment reply returns CommentsDetailsPojo, matching commentDetails.
     */
    @POST("mypost/commentReplyNormal")
    @Headers("Content-Type:application/json")
    Call<CommentsDetailsPojo> commentReplyNormal(@Body String body);

    /**
     * Likes are posted to grpsocial/like and read as LikeSuccessPojo.
     */
    @POST("grpsocial/like")
    @Headers("Content-Type:application/json")
    Call<LikeSuccessPojo> likePost(@Body String body);

    /**
     * GIF images are read into GifPojo.
     */
    @POST("grpgif/gifImages")
    @Headers("Content-Type:application/json")
    Call<GifPojo> gifImages(@Body String body);

    /**
     * Sending a comment here returns SocialPostListPojo, the feed model.
     */
    @POST("grpsocial/comment")
    @Headers("Content-Type:application/json")
    Call<SocialPostListPojo> sendComment(@Body String body);


    /**
     * Account access changes are read into SocialActivateDeactivateAccountPojo.
     */
    @POST("socialusers/usersaccess")
    @Headers("Content-Type:application/json")
    Call<SocialActivateDeactivateAccountPojo> usersaccess(@Body String body);

    /**
     * Privacy content is read into PrivacySettingPojo. The setting call below returns a different
     * model.
     */
    @POST("predefinedata/privacycontent")
    @Headers("Content-Type:application/json")
    Call<PrivacySettingPojo> privacycontent(@Body String body);

    /**
     * privacysetting, phonebooksynchronization and userblock all decode to PhoneSyncPojo.
     */
    @POST("predefinedata/privacysetting")
    @Headers("Content-Type:application/json")
    Call<PhoneSyncPojo> privacysetting(@Body String body);

    /**
     * Phone book sync shares PhoneSyncPojo with the privacy setting and block calls.
     */
    @POST("userProfile/phonebooksynchronization")
    @Headers("Content-Type:application/json")
    Call<PhoneSyncPojo> phonebooksynchronization(@Body String body);

    /**
     * The synced data itself is read into PhoneSyncDataPojo.
     */
    @POST("userProfile/phonebooksynchronizationData")
    @Headers("Content-Type:application/json")
    Call<PhoneSyncDataPojo> phonebooksynchronizationData(@Body String body);

    /**
     * The blocked user list is read into BlockedListPojo.
     */
    @POST("socialusers/userblockList")
    @Headers("Content-Type:application/json")
    Call<BlockedListPojo> userblockList(@Body String body);

    /**
     * Blocking a user returns PhoneSyncPojo.
     */
    @POST("socialusers/userblock")
    @Headers("Content-Type:application/json")
    Call<PhoneSyncPojo> userblock(@Body String body);

    /**
     * Full profile details are read into SocialProfilePojo, which the education and job saves also
     * return.
     */
    @POST("userProfile/completeProfileDetails")
    @Headers("Content-Type:application/json")
    Call<SocialProfilePojo> completeProfileDetails(@Body String body);

    /**
     * Differs from imageUpload in path prefix and returns ProfileImageUploadPojo.
     */
    @POST("userProfile/member_profile_upload")
    @Headers("Content-Type:application/json")
    Call<ProfileImageUploadPojo> member_profile_upload(@Body String body);

    /**
     * Report content is read into ReportContentPojo.
     */
    @POST("predefinedata/reportcontent")
    @Headers("Content-Type:application/json")
    Call<ReportContentPojo> reportcontent(@Body String body);

    /**
     * Saving profile data returns UpdateProfilePojo.
     */
    @POST("userProfile/saveProfileData")
    @Headers("Content-Type:application/json")
    Call<UpdateProfilePojo> saveProfileData(@Body String body);

    /**
     * saveEducationProfile and saveJobProfile both reply with SocialProfilePojo.
     */
    @POST("userProfile/saveEducationProfile")
    @Headers("Content-Type:application/json")
    Call<SocialProfilePojo> saveEducationProfile(@Body String body);

    /**
     * Job profile counterpart of saveEducationProfile.
     */
    @POST("userProfile/saveJobProfile")
    @Headers("Content-Type:application/json")
    Call<SocialProfilePojo> saveJobProfile(@Body String body);

    /**
     * Sharing a post returns SharePojo.
     */
    @POST("mypost/shareMyPost")
    @Headers("Content-Type:application/json")
    Call<SharePojo> shareMyPost(@Body String body);

    /**
     * One support ticket's conversation is read into SupportConversationPojo.
     */
    @POST("support/single-ticket-list")
    @Headers("Content-Type:application/json")
    Call<SupportConversationPojo> single_ticket(@Body String body);

    /**
     * A customer reply to a ticket returns SupportReplyPojo.
     */
    @POST("support/customer-reply")
    @Headers("Content-Type:application/json")
    Call<SupportReplyPojo> single_ticket_reply(@Body String body);

    /**
     * Despite the name, this posts to news/listFor and reads NewsDataModel.
     */
    @POST("news/listFor")
    @Headers("Content-Type:application/json")
    Call<NewsDataModel> updateNewsInfo(@Body String body);


    /*-------------------------------Custom notification Start-----------------------------------*/
    @POST("custom/list-for-user")
    @Headers("Content-Type:application/json")
    Call<CustomNotificationPojo> getCustomNotification(@Body String body);


    /**
     * Custom notification details are read into CustomNotificationDetailsPojo; the list model
     * differs.
     */
    @POST("custom/notification-detail")
    @Headers("Content-Type:application/json")
    Call<CustomNotificationDetailsPojo> getCustomNotificationDetails(@Body String body);
    /*-------------------------------Custom notification End-----------------------------------*/
    /*---------------------------------------SOCIAL ENDS------------------------------------------*/

    @POST("login/member-logout")
    @Headers("Content-Type:application/json")
    Call<LogoutPojo> logout(@Body String body);

    /**
     * The trailing slash in the path is kept, so the resolved URL also ends in a slash. The reply
     * is read as MagicSearch.
     */
    @POST("member/enquiry/create/")
    @Headers("Content-Type:application/json")
    Call<MagicSearch> MAGIC_SEARCH_CALL(@Body String body);

    /**
     * loginDevicesList and removeLoginDevices share LoginDeviceModel.
     */
    @POST("login/member-device-history")
    @Headers("Content-Type:application/json")
    Call<LoginDeviceModel> loginDevicesList(@Body String body);

    /**
     * Removing a device returns the same model as the device history list.
     */
    @POST("login/remove-member-device")
    @Headers("Content-Type:application/json")
    Call<LoginDeviceModel> removeLoginDevices(@Body String body);




}
