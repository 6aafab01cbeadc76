/*
 * Holds the user-facing text catalogue that Gson fills from one JSON object, with one private
 * String per key named in a @SerializedName annotation. Data enters only through deserialization:
 * Gson builds the object with the implicit no-argument constructor and writes the private fields
 * by reflection, because the class has no setters and no constructor logic. Callers then read each
 * text through a plain getter. A group of alias methods at the end forwards to other getters, so
 * several call names can lead to one stored value. Any key missing from the JSON leaves its field
 * null, and its getter then returns null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson matches JSON entries by key name, not by position, so the order of the fields is free. Gson
 * skips JSON keys that no annotation names. If two fields carried the same annotation value, Gson
 * would reject the class when building its adapter, so every key added here must be new.
 */
public class StringResources {
    /**
     * Only Gson writes this field. It stays null when the JSON lacks this exact key or gives JSON
     * null for it, and getPhoneIsNotInserted then hands that null straight to its caller.
     */
    @SerializedName("phone_is_not_inserted")
    private String phoneIsNotInserted;
    /**
     * This key is separate from send_new_comment further down. The two entries are read
     * independently, so one can be filled while the other is null.
     */
    @SerializedName("send_new_comment_in_reply")
    private String sendNewCommentInReply;
    @SerializedName("you_has_already_purchased_this_item")
    private String youHasAlreadyPurchasedThisItem;
    /**
     * not_paid and paid further down are distinct keys with their own fields. Neither value is
     * derived from the other.
     */
    @SerializedName("not_paid")
    private String notPaid;
    /**
     * One of several bubble_text_ keys, each bound to its own field. A missing entry affects only
     * that one field.
     */
    @SerializedName("bubble_text_active_subscribe")
    private String bubbleTextActiveSubscribe;
    @SerializedName("no_purchase_has_found")
    private String noPurchaseHasFound;
    /**
     * If the JSON gives a number or a boolean under a key like this one, Gson's string handling
     * stores its text form. An object or array under the key makes the whole parse fail, not just
     * this field.
     */
    @SerializedName("quiz_explain")
    private String quizExplain;
    @SerializedName("label_intent_opener")
    private String labelIntentOpener;
    /**
     * Kept apart from the plain yes key, so the JSON may supply different text for each.
     * getYesCancelIt reads only this entry.
     */
    @SerializedName("yes_cancel_it")
    private String yesCancelIt;
    @SerializedName("submit_return_request")
    private String submitReturnRequest;
    /**
     * The key speaks of a session rule, but this class enforces none. It only stores whatever text
     * the JSON holds.
     */
    @SerializedName("please_remove_at_least_one_login_session")
    private String pleaseRemoveAtLeastOneLoginSession;
    @SerializedName("with_button_below_you_will_redirect_to_gateway")
    private String withButtonBelowYouWillRedirectToGateway;
    @SerializedName("your_favorites_list_is_empty")
    private String yourFavoritesListIsEmpty;
    @SerializedName("this_order_will_deliver_to")
    private String thisOrderWillDeliverTo;
    @SerializedName("please_login_to_take_the_exam")
    private String pleaseLoginToTakeTheExam;
    /**
     * Pairs with app_exit_dialog_desc. Each comes from its own key, so a JSON that carries only
     * one of them leaves the other null.
     */
    @SerializedName("app_exit_dialog_title")
    private String appExitDialogTitle;
    @SerializedName("postal_address")
    private String postalAddress;
    @SerializedName("remove_from_favorite")
    private String removeFromFavorite;
    @SerializedName("label_product_service")
    private String labelProductService;
    @SerializedName("thank_you_for_your_shopping")
    private String thankYouForYourShopping;
    /**
     * expired and expire are different keys. Gson compares whole names, so the two fields never
     * share a value.
     */
    @SerializedName("expired")
    private String expired;
    @SerializedName("super_simple_dialog_confirm_text")
    private String superSimpleDialogConfirmText;
    /**
     * Keys are matched character for character, including the lone u here. Rewording the
     * annotation unbinds the field, and it then reads as null.
     */
    @SerializedName("are_you_sure_u_want_to_pay_this_bill_by_wallet")
    private String areYouSureUWantToPayThisBillByWallet;
    @SerializedName("admin_note")
    private String adminNote;
    @SerializedName("out_of_stock")
    private String outOfStock;
    /**
     * A sibling of otp_cant_be_less_than_4_letter. The two keys carry separate texts, and this
     * class decides neither which one is shown nor when.
     */
    @SerializedName("otp_cant_be_empty")
    private String otpCantBeEmpty;
    @SerializedName("discount")
    private String discount;
    /**
     * The first of the font_ keys. Each font_ key is a separate String field, so the set is fixed
     * by these declarations; adding one means a new field, annotation and getter.
     */
    @SerializedName("font_shabnam")
    private String fontShabnam;
    /**
     * The x and y belong to the key name only. This class substitutes no values, so callers
     * receive the text exactly as the JSON holds it.
     */
    @SerializedName("item_quantity_is_decreased_from_x_to_y")
    private String itemQuantityIsDecreasedFromXToY;
    @SerializedName("receiver_phone")
    private String receiverPhone;
    @SerializedName("goto_permissions_settings")
    private String gotoPermissionsSettings;
    /**
     * The field name keeps the btn abbreviation from the key. getBuyBtnText returns the stored
     * value unchanged.
     */
    @SerializedName("buy_btn_text")
    private String buyBtnText;
    @SerializedName("phone_changed_successfully")
    private String phoneChangedSuccessfully;
    /**
     * The key phone_is_verified further down is its counterpart. Both are plain texts, and no
     * verification state is kept in this class.
     */
    @SerializedName("phone_is_not_verified")
    private String phoneIsNotVerified;
    @SerializedName("connecting_to_market_gateway")
    private String connectingToMarketGateway;
    /**
     * jump_to_next_next and jump_to_next_prev further down are separate keys. Each fills its own
     * field and has its own getter.
     */
    @SerializedName("jump_to_next_next")
    private String jumpToNextNext;
    @SerializedName("order_user_note")
    private String orderUserNote;
    @SerializedName("order_refunded_desc")
    private String orderRefundedDesc;
    @SerializedName("order_canceled_desc")
    private String orderCanceledDesc;
    @SerializedName("gateway_is_offline_and_you_cant_purchase")
    private String gatewayIsOfflineAndYouCantPurchase;
    /**
     * Read through getSettings. The name describes only the text; this class holds no settings
     * values of its own.
     */
    @SerializedName("settings")
    private String settings;
    @SerializedName("need_to_login_to_buy_product")
    private String needToLoginToBuyProduct;
    @SerializedName("checking")
    private String checking;
    @SerializedName("no_subscribe_has_found")
    private String noSubscribeHasFound;
    @SerializedName("your_active_sessions")
    private String yourActiveSessions;
    @SerializedName("this_post_is_password_protected_enter_pass")
    private String thisPostIsPasswordProtectedEnterPass;
    @SerializedName("permission_denied_please_do_active_from_settings")
    private String permissionDeniedPleaseDoActiveFromSettings;
    /**
     * This holds a label, not an amount. No number is parsed or stored for shipping in this class.
     */
    @SerializedName("shipping_cost")
    private String shippingCost;
    @SerializedName("cart_is_empty_button_text")
    private String cartIsEmptyButtonText;
    @SerializedName("font_sahel")
    private String fontSahel;
    /**
     * years and months are separate keys with no shared state. A JSON may fill one and not the
     * other.
     */
    @SerializedName("years")
    private String years;
    @SerializedName("your_subscribe_has_expired")
    private String yourSubscribeHasExpired;
    /**
     * The JSON key new is a Java keyword and cannot be a field name. The field is therefore named
     * newLabel, and its getter is getNewLabel; the annotation alone ties it to the key.
     */
    @SerializedName("new")
    private String newLabel;
    @SerializedName("credit_card_number")
    private String creditCardNumber;
    @SerializedName("resume_download")
    private String resumeDownload;
    @SerializedName("bubble_text_open_ticket")
    private String bubbleTextOpenTicket;
    @SerializedName("finish_quiz")
    private String finishQuiz;
    @SerializedName("order_waiting_desc")
    private String orderWaitingDesc;
    /**
     * Only the error_unknown entry feeds this field and getErrorUnknown. Keys with similar wording
     * elsewhere in the list bind to other fields.
     */
    @SerializedName("error_unknown")
    private String errorUnknown;
    @SerializedName("error_no_internet")
    private String errorNoInternet;
    /**
     * The 3 is part of the key text. No length check happens here; the class only carries the
     * message.
     */
    @SerializedName("enter_at_least_3_chars")
    private String enterAtLeast3Chars;
    @SerializedName("are_you_sure_you_want_to_start_the_quiz")
    private String areYouSureYouWantToStartTheQuiz;
    /**
     * Read through getAddToCart. As with every field, a JSON null or an absent key leaves it null
     * rather than empty.
     */
    @SerializedName("add_to_cart")
    private String addToCart;
    @SerializedName("bubble_text_working_order")
    private String bubbleTextWorkingOrder;
    @SerializedName("logging_out_please_wait")
    private String loggingOutPleaseWait;
    @SerializedName("please_install_myket_app")
    private String pleaseInstallMyketApp;
    @SerializedName("submit_new_address")
    private String submitNewAddress;
    /**
     * The key writes byuser as one word, and the field name mirrors it. The annotation must still
     * match the JSON exactly for the value to arrive.
     */
    @SerializedName("order_return_req_byuser_desc")
    private String orderReturnReqByuserDesc;
    @SerializedName("open_folder")
    private String openFolder;
    @SerializedName("track_in_post_website")
    private String trackInPostWebsite;
    @SerializedName("product_is_under_construction")
    private String productIsUnderConstruction;
    @SerializedName("pay_and_charge")
    private String payAndCharge;
    @SerializedName("no_message_found")
    private String noMessageFound;
    @SerializedName("you_are_in_preview")
    private String youAreInPreview;
    @SerializedName("caching_error")
    private String cachingError;
    @SerializedName("save_to_gallery")
    private String saveToGallery;
    /**
     * The text is stored as given. This class keeps no page or form data, and nothing here is
     * saved or discarded.
     */
    @SerializedName("data_wont_save_if_leave_this_page")
    private String dataWontSaveIfLeaveThisPage;
    @SerializedName("descriptive_answers")
    private String descriptiveAnswers;
    @SerializedName("there_is_no_more_items_in_stock")
    private String thereIsNoMoreItemsInStock;
    @SerializedName("exit_quiz")
    private String exitQuiz;
    /**
     * Its getter returns the raw stored reference. No check is made on whether results exist.
     */
    @SerializedName("quiz_results_are_not_available_yet")
    private String quizResultsAreNotAvailableYet;
    @SerializedName("resend_otp")
    private String resendOtp;
    @SerializedName("depended_quiz")
    private String dependedQuiz;
    @SerializedName("navigation_drawer_header_text")
    private String navigationDrawerHeaderText;
    @SerializedName("unknown_error")
    private String unknownError;
    @SerializedName("submit_and_enter")
    private String submitAndEnter;
    /**
     * The key number holds a label string, not a numeric value. Gson would still store a JSON
     * number here as its text form.
     */
    @SerializedName("number")
    private String number;
    @SerializedName("form_is_not_active_desc")
    private String formIsNotActiveDesc;
    @SerializedName("months")
    private String months;
    /**
     * confirm_order, confirm_order_and_submit_billing and confirm_order_changes are three
     * independent keys. Each must be present in the JSON for its own getter to return text.
     */
    @SerializedName("confirm_order")
    private String confirmOrder;
    @SerializedName("comments_says")
    private String commentsSays;
    @SerializedName("no_item_found")
    private String noItemFound;
    @SerializedName("vote")
    private String vote;
    @SerializedName("phone")
    private String phone;
    @SerializedName("confirm_and_return")
    private String confirmAndReturn;
    /**
     * A plain message field. Despite the key's wording, this class does no response parsing and
     * raises no error of its own.
     */
    @SerializedName("error_wrong_response_body")
    private String errorWrongResponseBody;
    @SerializedName("submitting_request")
    private String submittingRequest;
    @SerializedName("submit_return_request_desc")
    private String submitReturnRequestDesc;
    @SerializedName("order_has_changed_desc")
    private String orderHasChangedDesc;
    @SerializedName("label_page")
    private String labelPage;
    @SerializedName("cancel_download_warning_for_android11plus")
    private String cancelDownloadWarningForAndroid11plus;
    /**
     * Like the other fields, it stays null until Gson deserializes an object containing
     * guest_user_welcome.
     */
    @SerializedName("guest_user_welcome")
    private String guestUserWelcome;
    @SerializedName("you_logged_in_successfully")
    private String youLoggedInSuccessfully;
    @SerializedName("you_got_a_great_results")
    private String youGotAGreatResults;
    @SerializedName("amount_with_discount")
    private String amountWithDiscount;
    @SerializedName("bubble_text_cart_items")
    private String bubbleTextCartItems;
    /**
     * quiz_passed and quiz_failed are separate keys. Nothing here chooses between them; the class
     * only exposes both texts.
     */
    @SerializedName("quiz_passed")
    private String quizPassed;
    @SerializedName("user_answered")
    private String userAnswered;
    @SerializedName("search")
    private String search;
    /**
     * The x in the key marks no substitution performed here. getFreeShippingForMoreXCarts returns
     * the JSON text unchanged.
     */
    @SerializedName("free_shipping_for_more_x_carts")
    private String freeShippingForMoreXCarts;
    @SerializedName("security_answer")
    private String securityAnswer;
    /**
     * Read as it stands through getPpThirdGuaranteeTxt. pp_second_guarantee_txt is a sibling key
     * with its own field and getter.
     */
    @SerializedName("pp_third_guarantee_txt")
    private String ppThirdGuaranteeTxt;
    @SerializedName("font_yekan")
    private String fontYekan;
    @SerializedName("download_paused_to_resume_click_on_resume")
    private String downloadPausedToResumeClickOnResume;
    /**
     * Bound to error_io_error only. The separate io_error key further down fills another field,
     * read by getIoError.
     */
    @SerializedName("error_io_error")
    private String errorIoError;
    @SerializedName("pp_second_guarantee_txt")
    private String ppSecondGuaranteeTxt;
    @SerializedName("order_refunded")
    private String orderRefunded;
    /**
     * Long keys are matched in full, so every word of this annotation must equal the JSON key for
     * the field to be filled.
     */
    @SerializedName("show_post_is_possible_after_watch_rewarded_ad_or_buy_a_subscribe")
    private String showPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe;
    @SerializedName("payment_method")
    private String paymentMethod;
    @SerializedName("read_details_and_buy_subscribe")
    private String readDetailsAndBuySubscribe;
    @SerializedName("download_error_please_try_again")
    private String downloadErrorPleaseTryAgain;
    @SerializedName("success")
    private String success;
    @SerializedName("please_select_province_first")
    private String pleaseSelectProvinceFirst;
    /**
     * Pairs with order_finished_desc. The two are filled independently, and this class sets no
     * order state.
     */
    @SerializedName("order_finished")
    private String orderFinished;
    @SerializedName("force_login_note")
    private String forceLoginNote;
    @SerializedName("you_need_login_to_access_this")
    private String youNeedLoginToAccessThis;
    @SerializedName("search_list_header_things_founded_in_posts")
    private String searchListHeaderThingsFoundedInPosts;
    @SerializedName("email_changed_successfully")
    private String emailChangedSuccessfully;
    @SerializedName("answered")
    private String answered;
    @SerializedName("please_wait")
    private String pleaseWait;
    /**
     * The n in the key is not replaced here. getYouAlreadyTakenThisQuizNTimes returns the raw
     * text, and no count is stored alongside it.
     */
    @SerializedName("you_already_taken_this_quiz_n_times")
    private String youAlreadyTakenThisQuizNTimes;
    @SerializedName("order_return_req_byuser")
    private String orderReturnReqByuser;
    @SerializedName("enter_text_to_search")
    private String enterTextToSearch;
    @SerializedName("question_duration")
    private String questionDuration;
    @SerializedName("shipping_method")
    private String shippingMethod;
    @SerializedName("share")
    private String share;
    @SerializedName("poll_has_ended")
    private String pollHasEnded;
    /**
     * A text-only field. No score is computed or kept in this class.
     */
    @SerializedName("your_best_result")
    private String yourBestResult;
    @SerializedName("dont_have_account")
    private String dontHaveAccount;
    @SerializedName("email_added_successfully")
    private String emailAddedSuccessfully;
    /**
     * Plain yes. The longer yes_cancel_it key near the top fills a different field.
     */
    @SerializedName("yes")
    private String yes;
    @SerializedName("copy_link")
    private String copyLink;
    @SerializedName("email_is_verified")
    private String emailIsVerified;
    @SerializedName("request_cancel_the_order_desc")
    private String requestCancelTheOrderDesc;
    @SerializedName("send_new_reply_to_reopen_ticket")
    private String sendNewReplyToReopenTicket;
    @SerializedName("please_retry")
    private String pleaseRetry;
    @SerializedName("goto_next")
    private String gotoNext;
    @SerializedName("please_enter_explain_field")
    private String pleaseEnterExplainField;
    @SerializedName("label_product_digital")
    private String labelProductDigital;
    @SerializedName("total_cart_amount")
    private String totalCartAmount;
    /**
     * app_exist differs by one letter from the app_exit_ keys. Gson matches exact names, so these
     * similar spellings never share a value.
     */
    @SerializedName("app_exist")
    private String appExist;
    @SerializedName("payment_successfully_done")
    private String paymentSuccessfullyDone;
    @SerializedName("next_post")
    private String nextPost;
    /**
     * Read through getErrorFileIsMalformed. This class opens no file and runs no format check.
     */
    @SerializedName("error_file_is_malformed")
    private String errorFileIsMalformed;
    @SerializedName("pause_download")
    private String pauseDownload;
    @SerializedName("app_is_under_construction")
    private String appIsUnderConstruction;
    @SerializedName("comments_see_all")
    private String commentsSeeAll;
    @SerializedName("please_enter_address")
    private String pleaseEnterAddress;
    @SerializedName("you_need_login_to_vote")
    private String youNeedLoginToVote;
    @SerializedName("cancel_payment_will_remove_coupon_note")
    private String cancelPaymentWillRemoveCouponNote;
    @SerializedName("this_post_is_available_for_active_subscribers")
    private String thisPostIsAvailableForActiveSubscribers;
    @SerializedName("dark_theme")
    private String darkTheme;
    /**
     * Holds the currency label as a string. No currency conversion or amount formatting happens in
     * this class.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("checking_payment_failed")
    private String checkingPaymentFailed;
    @SerializedName("please_enter_captcha")
    private String pleaseEnterCaptcha;
    /**
     * The Java name does not follow the key. The annotation alone decides the binding, so
     * getThankYouLeavingForSupport returns whatever the JSON holds under
     * thank_you_for_your_support.
     */
    @SerializedName("thank_you_for_your_support")
    private String thankYouLeavingForSupport;
    @SerializedName("dont_close_this_page_until_get_response")
    private String dontCloseThisPageUntilGetResponse;
    @SerializedName("order_canceled_byuser")
    private String orderCanceledByuser;
    @SerializedName("preview_of_post")
    private String previewOfPost;
    @SerializedName("see_results")
    private String seeResults;
    @SerializedName("product_favorites")
    private String productFavorites;
    @SerializedName("subscribe_purchase_or_extension")
    private String subscribePurchaseOrExtension;
    @SerializedName("font_line_spacing")
    private String fontLineSpacing;
    /**
     * amount_with_coupon, amount_with_discount and amount_with_discount_and_coupon are three
     * independent labels. None is built from the others.
     */
    @SerializedName("amount_with_coupon")
    private String amountWithCoupon;
    @SerializedName("audio")
    private String audio;
    @SerializedName("address_and_receiver")
    private String addressAndReceiver;
    @SerializedName("purchase")
    private String purchase;
    @SerializedName("order_submit_date")
    private String orderSubmitDate;
    @SerializedName("minutes")
    private String minutes;
    @SerializedName("update_description_normal_text")
    private String updateDescriptionNormalText;
    @SerializedName("finishing_quiz_failed")
    private String finishingQuizFailed;
    /**
     * A long key bound by exact match. A JSON that shortens or rewords it leaves this field null.
     */
    @SerializedName("dark_theme_is_controlling_by_os_you_cant_change_it")
    private String darkThemeIsControllingByOsYouCantChangeIt;
    @SerializedName("password_cant_be_empty")
    private String passwordCantBeEmpty;
    @SerializedName("after_finish_you_cant_edit_answers_are_you_sure_to_finish_quiz")
    private String afterFinishYouCantEditAnswersAreYouSureToFinishQuiz;
    @SerializedName("there_is_no_shipping_method_for_this_address")
    private String thereIsNoShippingMethodForThisAddress;
    /**
     * One of the _cant_be_empty messages. Each has its own key, and none is used as a fallback for
     * another.
     */
    @SerializedName("email_cant_be_empty")
    private String emailCantBeEmpty;
    @SerializedName("tertiary_cat_title")
    private String tertiaryCatTitle;
    @SerializedName("donate")
    private String donate;
    /**
     * Read through getStart. Like every getter here, it returns the field with no default text.
     */
    @SerializedName("start")
    private String start;
    @SerializedName("post_tracking_code")
    private String postTrackingCode;
    @SerializedName("update_description_force_text")
    private String updateDescriptionForceText;
    /**
     * Holds a label, not a wallet amount. Balance figures are not part of this class.
     */
    @SerializedName("amount_of_wallet_balance")
    private String amountOfWalletBalance;
    @SerializedName("phone_added_successfully")
    private String phoneAddedSuccessfully;
    @SerializedName("finishing_quiz_with_submit_data")
    private String finishingQuizWithSubmitData;
    /**
     * The short are_you_sure key. The many longer are_you_sure_... keys each fill their own
     * fields.
     */
    @SerializedName("are_you_sure")
    private String areYouSure;
    @SerializedName("select_font")
    private String selectFont;
    @SerializedName("last_update_at")
    private String lastUpdateAt;
    /**
     * cart_is_empty, cart_is_empty_button_text and cart_is_empty_notes are separate entries. All
     * three must be supplied for the matching getters to return text.
     */
    @SerializedName("cart_is_empty")
    private String cartIsEmpty;
    @SerializedName("free")
    private String free;
    @SerializedName("your_purchase_history")
    private String yourPurchaseHistory;
    @SerializedName("factor_id")
    private String factorId;
    @SerializedName("all_posts_attached_to")
    private String allPostsAttachedTo;
    @SerializedName("create_ticket")
    private String createTicket;
    @SerializedName("category")
    private String category;
    /**
     * A string label only. No numeric limit is represented in this class.
     */
    @SerializedName("unlimited")
    private String unlimited;
    @SerializedName("there_is_no_activity_to_handle_intent")
    private String thereIsNoActivityToHandleIntent;
    /**
     * order and orders are distinct keys. getOrder reads only the singular one, and getOrders
     * reads the plural one.
     */
    @SerializedName("order")
    private String order;
    /**
     * The 404 is part of the key. This class keeps no status code and does no lookup by one.
     */
    @SerializedName("post_not_found_404_error")
    private String postNotFound404Error;
    @SerializedName("if_you_already_purchased_this_single_post_please_login")
    private String ifYouAlreadyPurchasedThisSinglePostPleaseLogin;
    @SerializedName("item_price_is_reduced_by_x")
    private String itemPriceIsReducedByX;
    /**
     * A sibling of duplicate_phone. Both are message strings, and no duplicate detection happens
     * here.
     */
    @SerializedName("duplicate_email")
    private String duplicateEmail;
    @SerializedName("total_cart_discount")
    private String totalCartDiscount;
    @SerializedName("add_address_and_receiver")
    private String addAddressAndReceiver;
    @SerializedName("are_you_leaving_quiz")
    private String areYouLeavingQuiz;
    @SerializedName("unsupported_field")
    private String unsupportedField;
    @SerializedName("user")
    private String user;
    /**
     * This class holds only the message for this key. It performs no device check of any kind.
     */
    @SerializedName("app_cant_be_run_on_rooted_devices")
    private String appCantBeRunOnRootedDevices;
    @SerializedName("billing_amount")
    private String billingAmount;
    @SerializedName("app_exit_dialog_desc")
    private String appExitDialogDesc;
    @SerializedName("amazing_discount")
    private String amazingDiscount;
    /**
     * A different key from error_server_response_unsuccessful. The trailing 500 is only part of
     * the name, and the two fields are filled separately.
     */
    @SerializedName("error_server_response_unsuccessful_500")
    private String errorServerResponseUnsuccessful500;
    @SerializedName("password")
    private String password;
    @SerializedName("go_to_bottom")
    private String goToBottom;
    @SerializedName("phone_is_wrong")
    private String phoneIsWrong;
    @SerializedName("login_or_signup")
    private String loginOrSignup;
    @SerializedName("order_canceled_byuser_desc")
    private String orderCanceledByuserDesc;
    @SerializedName("pay_now")
    private String payNow;
    /**
     * Read through getAccount. Only the label text is stored; there is no account data.
     */
    @SerializedName("account")
    private String account;
    @SerializedName("you_have_purchased_this_product")
    private String youHavePurchasedThisProduct;
    @SerializedName("waiting")
    private String waiting;
    /**
     * Keys that share a prefix, as with all_amazing_discounts_with_time_limit and its
     * no-time-limit sibling, remain fully separate. The longest match is not used, only the exact
     * name.
     */
    @SerializedName("all_amazing_discounts_with_time_limit")
    private String allAmazingDiscountsWithTimeLimit;
    @SerializedName("no_comments_submitted")
    private String noCommentsSubmitted;
    @SerializedName("starting_quiz")
    private String startingQuiz;
    @SerializedName("payment_finished_with_user_canceled")
    private String paymentFinishedWithUserCanceled;
    /**
     * Stores the email label text, not an address. getEmail returns it unchanged.
     */
    @SerializedName("email")
    private String email;
    @SerializedName("order_items")
    private String orderItems;
    @SerializedName("you_can_access_this_post_by_having_above_subscribe")
    private String youCanAccessThisPostByHavingAboveSubscribe;
    @SerializedName("update_new")
    private String updateNew;
    @SerializedName("send_otp")
    private String sendOtp;
    @SerializedName("change_email")
    private String changeEmail;
    @SerializedName("cart_total")
    private String cartTotal;
    /**
     * Text only. Quiz dependencies are not modelled in this class.
     */
    @SerializedName("pass_depended_quiz_first_before_start_this_post")
    private String passDependedQuizFirstBeforeStartThisPost;
    @SerializedName("please_watch_full_ad_to_open_post")
    private String pleaseWatchFullAdToOpenPost;
    @SerializedName("remember_password_for_this_post")
    private String rememberPasswordForThisPost;
    @SerializedName("gateway_settings_is_not_correct")
    private String gatewaySettingsIsNotCorrect;
    @SerializedName("no_gateway_is_selected")
    private String noGatewayIsSelected;
    /**
     * The message for this key is held as given. This class does no email validation.
     */
    @SerializedName("email_address_is_not_valid")
    private String emailAddressIsNotValid;
    @SerializedName("your_score")
    private String yourScore;
    @SerializedName("send_new_comment")
    private String sendNewComment;
    @SerializedName("order_cancel_request_submitted")
    private String orderCancelRequestSubmitted;
    /**
     * The u in the key is part of its exact spelling. getAreUSureToRemoveThisFromCart returns this
     * field.
     */
    @SerializedName("are_u_sure_to_remove_this_from_cart")
    private String areUSureToRemoveThisFromCart;
    @SerializedName("loading_poll")
    private String loadingPoll;
    @SerializedName("are_you_sure_to_delete_this_session")
    private String areYouSureToDeleteThisSession;
    @SerializedName("key_compared_with_your_last_answer")
    private String keyComparedWithYourLastAnswer;
    @SerializedName("sending_otp")
    private String sendingOtp;
    @SerializedName("you_already_taken_this_quiz")
    private String youAlreadyTakenThisQuiz;
    /**
     * Pairs with order_finished, though either may be missing on its own.
     */
    @SerializedName("order_finished_desc")
    private String orderFinishedDesc;
    @SerializedName("change_phone")
    private String changePhone;
    @SerializedName("are_you_sure_to_finish_quiz")
    private String areYouSureToFinishQuiz;
    @SerializedName("contact_us")
    private String contactUs;
    /**
     * One of several _cant_be_empty texts. Each comes from its own key.
     */
    @SerializedName("phone_cant_be_empty")
    private String phoneCantBeEmpty;
    @SerializedName("unanswered_question")
    private String unansweredQuestion;
    @SerializedName("error_format_is_not_supported")
    private String errorFormatIsNotSupported;
    /**
     * in is a Java keyword, so the field is named inText and is read through getInText. The
     * annotation keeps the JSON key as plain in.
     */
    @SerializedName("in")
    private String inText;
    @SerializedName("copy_to_clipboard_successful")
    private String copyToClipboardSuccessful;
    /**
     * The x is not filled in here. getItemPriceIsIncreasedByX returns the stored text with nothing
     * substituted.
     */
    @SerializedName("item_price_is_increased_by_x")
    private String itemPriceIsIncreasedByX;
    @SerializedName("province")
    private String province;
    @SerializedName("try_again")
    private String tryAgain;
    @SerializedName("you_are_not_logged_in_yet")
    private String youAreNotLoggedInYet;
    @SerializedName("new_password")
    private String newPassword;
    /**
     * Paired in meaning with remove_from_favorites_done, but the two are filled independently.
     */
    @SerializedName("add_to_favorites_done")
    private String addToFavoritesDone;
    @SerializedName("rules_and_condition")
    private String rulesAndCondition;
    @SerializedName("email_is_not_inserted")
    private String emailIsNotInserted;
    @SerializedName("enter_order_notes_here")
    private String enterOrderNotesHere;
    @SerializedName("open_in_chrome")
    private String openInChrome;
    @SerializedName("jump_to_previous_question")
    private String jumpToPreviousQuestion;
    @SerializedName("verify_phone")
    private String verifyPhone;
    @SerializedName("return_request_explain")
    private String returnRequestExplain;
    /**
     * A label string. No payment total is calculated here.
     */
    @SerializedName("final_payment_amount")
    private String finalPaymentAmount;
    @SerializedName("label_post")
    private String labelPost;
    @SerializedName("paid")
    private String paid;
    @SerializedName("order_note")
    private String orderNote;
    @SerializedName("show_quiz_answer_key")
    private String showQuizAnswerKey;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("your_quiz_status")
    private String yourQuizStatus;
    /**
     * Holds only the label text. No session limit is stored in this class.
     */
    @SerializedName("session_no_limit")
    private String sessionNoLimit;
    @SerializedName("are_you_going_to_next_question")
    private String areYouGoingToNextQuestion;
    /**
     * The key delete is not a Java keyword, so the field keeps the same name. getDelete returns
     * it.
     */
    @SerializedName("delete")
    private String delete;
    @SerializedName("search_in_titles")
    private String searchInTitles;
    /**
     * low, middle and high are three separate keys. This class keeps no ordering or ranking among
     * them.
     */
    @SerializedName("middle")
    private String middle;
    @SerializedName("malformed_error")
    private String malformedError;
    @SerializedName("nothing_found_for_your_search")
    private String nothingFoundForYourSearch;
    @SerializedName("please_check_if_bazaar_in_not_installed")
    private String pleaseCheckIfBazaarInNotInstalled;
    @SerializedName("post_is_under_construction")
    private String postIsUnderConstruction;
    @SerializedName("new_phone_desc")
    private String newPhoneDesc;
    /**
     * Filled only if the JSON carries this key. Otherwise getYouRegisteredSuccessfully returns
     * null.
     */
    @SerializedName("you_registered_successfully")
    private String youRegisteredSuccessfully;
    @SerializedName("address_has_no_changes")
    private String addressHasNoChanges;
    @SerializedName("comments_of")
    private String commentsOf;
    @SerializedName("add_email")
    private String addEmail;
    @SerializedName("product_id")
    private String productId;
    /**
     * One of the font_ texts. The value is whatever string the JSON sends for font_vazir.
     */
    @SerializedName("font_vazir")
    private String fontVazir;
    @SerializedName("message_is_too_short")
    private String messageIsTooShort;
    /**
     * Long keys must match the JSON character for character. The field and its getter copy the
     * key's spelling, but only the annotation matters to Gson.
     */
    @SerializedName("you_denid_storage_permission_with_dont_ask_again_please_grant_permission_from_settings")
    private String youDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings;
    @SerializedName("new_email_desc")
    private String newEmailDesc;
    /**
     * Another long exact-match key. It is distinct from
     * return_is_not_possible_are_you_going_to_next_question, and each fills its own field.
     */
    @SerializedName("return_is_not_possible_and_you_not_answered_yet_are_you_going_to_next_question")
    private String returnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion;
    /**
     * Read through getCancel. This field is separate from the cancel_download key and the other
     * cancel_ keys.
     */
    @SerializedName("cancel")
    private String cancel;
    @SerializedName("download_product")
    private String downloadProduct;
    @SerializedName("font_dana")
    private String fontDana;
    @SerializedName("form_need_login_desc")
    private String formNeedLoginDesc;
    @SerializedName("no_name_gallery")
    private String noNameGallery;
    @SerializedName("wallet_balance_not_received")
    private String walletBalanceNotReceived;
    @SerializedName("current_name")
    private String currentName;
    @SerializedName("poll_is_active")
    private String pollIsActive;
    /**
     * A text label. No clipboard action happens in this class.
     */
    @SerializedName("text_copied_to_clipboard")
    private String textCopiedToClipboard;
    @SerializedName("comment")
    private String comment;
    @SerializedName("low")
    private String low;
    @SerializedName("quiz_key_compare_table")
    private String quizKeyCompareTable;
    @SerializedName("pay_donate")
    private String payDonate;
    /**
     * The field is read through getForgetPassword. The key wording is kept as is.
     */
    @SerializedName("forget_password")
    private String forgetPassword;
    @SerializedName("post_is_not_in_correct_format_to_render")
    private String postIsNotInCorrectFormatToRender;
    @SerializedName("cant_play_error")
    private String cantPlayError;
    /**
     * Only the message is held here. No emulator detection happens in this class.
     */
    @SerializedName("app_cant_be_run_on_emulator_devices")
    private String appCantBeRunOnEmulatorDevices;
    @SerializedName("show_post_is_possible_after_watch_rewarded_ad")
    private String showPostIsPossibleAfterWatchRewardedAd;
    @SerializedName("error_wrong_json_type")
    private String errorWrongJsonType;
    /**
     * descriptive_answer and descriptive_answers are distinct keys. Their getters differ only by
     * the trailing s.
     */
    @SerializedName("descriptive_answer")
    private String descriptiveAnswer;
    @SerializedName("confirm_order_and_submit_billing")
    private String confirmOrderAndSubmitBilling;
    @SerializedName("pass_depended_quiz_first_before_start_this_quiz")
    private String passDependedQuizFirstBeforeStartThisQuiz;
    /**
     * The key mentions a number, but no number is inserted here. The text is returned exactly as
     * received.
     */
    @SerializedName("payment_order_with_number")
    private String paymentOrderWithNumber;
    @SerializedName("correct_password")
    private String correctPassword;
    @SerializedName("cart_is_empty_notes")
    private String cartIsEmptyNotes;
    @SerializedName("order_has_submitted")
    private String orderHasSubmitted;
    @SerializedName("no_address_submitted")
    private String noAddressSubmitted;
    @SerializedName("loading")
    private String loading;
    /**
     * A sibling of the time-limit variant of this key. Both are independent of the plain
     * all_amazing_discounts key.
     */
    @SerializedName("all_amazing_discounts_with_no_time_limit")
    private String allAmazingDiscountsWithNoTimeLimit;
    @SerializedName("today")
    private String today;
    @SerializedName("transferring_to_gateway")
    private String transferringToGateway;
    @SerializedName("please_select_shipping_method")
    private String pleaseSelectShippingMethod;
    /**
     * Text only. No one-time code or password is held in this class.
     */
    @SerializedName("enter_otp_and_your_new_password")
    private String enterOtpAndYourNewPassword;
    @SerializedName("dark_theme_by_os")
    private String darkThemeByOs;
    /**
     * Gson binds by the annotation string. The field and getCangrulations can be renamed freely as
     * long as the key text stays identical to the JSON.
     */
    @SerializedName("cangrulations")
    private String cangrulations;
    @SerializedName("you_already_purchased_this_item_and_you_cant_buy_again")
    private String youAlreadyPurchasedThisItemAndYouCantBuyAgain;
    @SerializedName("send_first_comment")
    private String sendFirstComment;
    @SerializedName("form_is_empty")
    private String formIsEmpty;
    @SerializedName("category_root_header_text")
    private String categoryRootHeaderText;
    @SerializedName("are_you_sure_to_submit_return_req_with_below_explain")
    private String areYouSureToSubmitReturnReqWithBelowExplain;
    @SerializedName("you_can_access_this_post_by_having_one_of_above_subscribes")
    private String youCanAccessThisPostByHavingOneOfAboveSubscribes;
    /**
     * Filled independently of phone_is_verified, which is a separate status text.
     */
    @SerializedName("phone_verified_successfully")
    private String phoneVerifiedSuccessfully;
    @SerializedName("all_categories")
    private String allCategories;
    @SerializedName("creating_payment_bill")
    private String creatingPaymentBill;
    /**
     * Paired with saving_payment_data and payment_data_saving_failed. All three are plain strings
     * with no state linking them.
     */
    @SerializedName("payment_data_saved")
    private String paymentDataSaved;
    @SerializedName("request_cancel_the_order")
    private String requestCancelTheOrder;
    @SerializedName("categories")
    private String categories;
    @SerializedName("error_in_receive_wallet_balance")
    private String errorInReceiveWalletBalance;
    @SerializedName("saving_payment_data")
    private String savingPaymentData;
    @SerializedName("secondary_cat_title")
    private String secondaryCatTitle;
    /**
     * A message field only. No password comparison happens here.
     */
    @SerializedName("wrong_password")
    private String wrongPassword;
    @SerializedName("starting_quiz_failed")
    private String startingQuizFailed;
    /**
     * Holds the label for this key. Postal codes themselves are not stored or checked.
     */
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("edit_explain")
    private String editExplain;
    /**
     * Counterpart of phone_is_not_verified. Each is returned by its own getter.
     */
    @SerializedName("phone_is_verified")
    private String phoneIsVerified;
    @SerializedName("order_working_desc")
    private String orderWorkingDesc;
    @SerializedName("buy_subscribe")
    private String buySubscribe;
    @SerializedName("email_is_not_verified")
    private String emailIsNotVerified;
    /**
     * The key spells goto as one word. getGotoDependedQuiz follows that spelling.
     */
    @SerializedName("goto_depended_quiz")
    private String gotoDependedQuiz;
    @SerializedName("quiz_is_not_active")
    private String quizIsNotActive;
    @SerializedName("show_name")
    private String showName;
    @SerializedName("pay_at_des")
    private String payAtDes;
    @SerializedName("error_cant_load_image")
    private String errorCantLoadImage;
    /**
     * One of the _cant_be_empty messages. The class itself never checks a coupon.
     */
    @SerializedName("coupon_cant_be_empty")
    private String couponCantBeEmpty;
    @SerializedName("order_checking")
    private String orderChecking;
    @SerializedName("working")
    private String working;
    @SerializedName("bubble_text_new_message")
    private String bubbleTextNewMessage;
    /**
     * The btn abbreviation comes from the key. getQuizStartBtn returns the field unchanged.
     */
    @SerializedName("quiz_start_btn")
    private String quizStartBtn;
    @SerializedName("new_phone")
    private String newPhone;
    /**
     * The n marks no substitution here. The minimum length is not known to this class.
     */
    @SerializedName("password_must_be_at_least_n_chars")
    private String passwordMustBeAtLeastNChars;
    @SerializedName("logedin_devices_sessions")
    private String logedinDevicesSessions;
    @SerializedName("new_amount_to_pay")
    private String newAmountToPay;
    /**
     * Paired with incorrect_answer. Neither is chosen by this class.
     */
    @SerializedName("correct_answer")
    private String correctAnswer;
    @SerializedName("system_note")
    private String systemNote;
    @SerializedName("jump_to_next_question")
    private String jumpToNextQuestion;
    @SerializedName("exit")
    private String exit;
    /**
     * return is a Java keyword, so the field is named returnLabel and its getter is
     * getReturnLabel. The annotation keeps the JSON key as plain return.
     */
    @SerializedName("return")
    private String returnLabel;
    @SerializedName("all_order_items_are_removed_due_to_unavailability")
    private String allOrderItemsAreRemovedDueToUnavailability;
    @SerializedName("please_install_cafebazaar_app")
    private String pleaseInstallCafebazaarApp;
    @SerializedName("refresh")
    private String refresh;
    @SerializedName("font_sans")
    private String fontSans;
    /**
     * Another _cant_be_empty message, bound only to name_cant_be_empty.
     */
    @SerializedName("name_cant_be_empty")
    private String nameCantBeEmpty;
    @SerializedName("buy_singlepost")
    private String buySinglepost;
    /**
     * label_product, label_product_digital, label_product_virtual and label_product_service are
     * four independent keys. Each has its own getter.
     */
    @SerializedName("label_product")
    private String labelProduct;
    @SerializedName("remove_from_favorites_done")
    private String removeFromFavoritesDone;
    @SerializedName("register")
    private String register;
    /**
     * retry, try_again and please_retry are three keys with three fields. Callers choose which one
     * to read.
     */
    @SerializedName("retry")
    private String retry;
    @SerializedName("message_text")
    private String messageText;
    @SerializedName("increase_wallet_balance")
    private String increaseWalletBalance;
    /**
     * Read through getOk. As with every field, a missing key yields null rather than an empty
     * string.
     */
    @SerializedName("ok")
    private String ok;
    @SerializedName("no_ticket_has_founded")
    private String noTicketHasFounded;
    @SerializedName("bubble_text_cart_item")
    private String bubbleTextCartItem;
    @SerializedName("failure")
    private String failure;
    /**
     * Text only. No chart data is kept in this class.
     */
    @SerializedName("your_scores_chart")
    private String yourScoresChart;
    @SerializedName("request_return_the_order")
    private String requestReturnTheOrder;
    @SerializedName("nothing_found")
    private String nothingFound;
    @SerializedName("show_quiz_descriptive_answers")
    private String showQuizDescriptiveAnswers;
    @SerializedName("delete_coupon")
    private String deleteCoupon;
    /**
     * The x in the key marks no substitution here. getAmountXIsDecreasedFromYourBilling returns
     * the raw text.
     */
    @SerializedName("amount_x_is_decreased_from_your_billing")
    private String amountXIsDecreasedFromYourBilling;
    @SerializedName("no_payment_method")
    private String noPaymentMethod;
    @SerializedName("finish_the_exam")
    private String finishTheExam;
    /**
     * A sibling of no_gateway_selected_for_this_payment_method and no_gateway_is_selected. These
     * are three distinct messages.
     */
    @SerializedName("no_gateway_found_for_this_payment_method")
    private String noGatewayFoundForThisPaymentMethod;
    @SerializedName("with_plus_button_create_first_ticket")
    private String withPlusButtonCreateFirstTicket;
    @SerializedName("main_menu_header_logo_text")
    private String mainMenuHeaderLogoText;
    @SerializedName("email_verified_successfully")
    private String emailVerifiedSuccessfully;
    @SerializedName("ticket_text")
    private String ticketText;
    @SerializedName("coupon")
    private String coupon;
    /**
     * Only the text is held. No address data lives in this class.
     */
    @SerializedName("address_submitted_successfully")
    private String addressSubmittedSuccessfully;
    @SerializedName("order_status")
    private String orderStatus;
    @SerializedName("change_coupon")
    private String changeCoupon;
    @SerializedName("no_descriptive_answer_defined_for_this_question")
    private String noDescriptiveAnswerDefinedForThisQuestion;
    @SerializedName("you_already_purchased_this_product")
    private String youAlreadyPurchasedThisProduct;
    @SerializedName("watch_ad_and_show_post")
    private String watchAdAndShowPost;
    /**
     * Read through getPostIsEmpty. This class does not inspect any post.
     */
    @SerializedName("post_is_empty")
    private String postIsEmpty;
    @SerializedName("download_complete")
    private String downloadComplete;
    @SerializedName("phone_start_with_zero")
    private String phoneStartWithZero;
    /**
     * Holds the label for this key, not a person's name. getName returns it.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("cart")
    private String cart;
    @SerializedName("no_gateway_selected_for_this_payment_method")
    private String noGatewaySelectedForThisPaymentMethod;
    /**
     * The field iAgreedTo keeps the key's leading i, so its getter reads getIAgreedTo.
     */
    @SerializedName("i_agreed_to")
    private String iAgreedTo;
    @SerializedName("add_phone")
    private String addPhone;
    /**
     * x appears twice in the key. This class substitutes neither, so getMultiplyXInXIs returns the
     * JSON text as is.
     */
    @SerializedName("multiply_x_in_x_is")
    private String multiplyXInXIs;
    @SerializedName("update_header_text")
    private String updateHeaderText;
    @SerializedName("your_comment_text")
    private String yourCommentText;
    @SerializedName("subject")
    private String subject;
    @SerializedName("edit_profile")
    private String editProfile;
    @SerializedName("receiver")
    private String receiver;
    /**
     * Paired with dont_have_account. Each is filled from its own key.
     */
    @SerializedName("already_have_account")
    private String alreadyHaveAccount;
    @SerializedName("search_in_contents")
    private String searchInContents;
    @SerializedName("billing")
    private String billing;
    @SerializedName("you_already_purchased_this_subscribe_and_its_not_expired")
    private String youAlreadyPurchasedThisSubscribeAndItsNotExpired;
    @SerializedName("coupon_can_submit_in_next_step")
    private String couponCanSubmitInNextStep;
    @SerializedName("you_need_buy_subscribe_to_access_this_post")
    private String youNeedBuySubscribeToAccessThisPost;
    @SerializedName("move_to_caching")
    private String moveToCaching;
    /**
     * ticket and tickets are distinct keys. getTicket reads only the singular one.
     */
    @SerializedName("ticket")
    private String ticket;
    @SerializedName("messages")
    private String messages;
    @SerializedName("update_button")
    private String updateButton;
    /**
     * Used as it stands. getMelliCode returns the stored text unchanged.
     */
    @SerializedName("melli_code")
    private String melliCode;
    @SerializedName("remove_session")
    private String removeSession;
    /**
     * The field xOfYQuestionsAnswered starts with a lowercase x, so its getter is
     * getXOfYQuestionsAnswered. No counts are inserted into the text.
     */
    @SerializedName("x_of_y_questions_answered")
    private String xOfYQuestionsAnswered;
    @SerializedName("order_total")
    private String orderTotal;
    @SerializedName("logout")
    private String logout;
    @SerializedName("confirm_and_continue")
    private String confirmAndContinue;
    @SerializedName("favorites")
    private String favorites;
    @SerializedName("if_you_already_purchased_any_subscribe_please_login")
    private String ifYouAlreadyPurchasedAnySubscribePleaseLogin;
    @SerializedName("search_list_header_things_founded_in_cats")
    private String searchListHeaderThingsFoundedInCats;
    /**
     * A message only. This class tracks no devices or limits.
     */
    @SerializedName("device_limit_exceed")
    private String deviceLimitExceed;
    @SerializedName("orders")
    private String orders;
    @SerializedName("create_new_ticket")
    private String createNewTicket;
    @SerializedName("find_in_page")
    private String findInPage;
    @SerializedName("all_single_products_purchased")
    private String allSingleProductsPurchased;
    @SerializedName("are_you_sure_you_want_to_delete_coupon")
    private String areYouSureYouWantToDeleteCoupon;
    @SerializedName("your_devices_logedin")
    private String yourDevicesLogedin;
    @SerializedName("review")
    private String review;
    /**
     * A label string. The class stores no device count.
     */
    @SerializedName("max_device_to_login")
    private String maxDeviceToLogin;
    @SerializedName("tickets")
    private String tickets;
    @SerializedName("gallery_is_empty")
    private String galleryIsEmpty;
    /**
     * The x is not replaced here. The cart limit itself is not held by this class.
     */
    @SerializedName("every_user_can_add_max_x_items_to_cart")
    private String everyUserCanAddMaxXItemsToCart;
    @SerializedName("specification")
    private String specification;
    @SerializedName("email_or_phone")
    private String emailOrPhone;
    @SerializedName("in_reply")
    private String inReply;
    /**
     * comments and comment are separate keys. getComments reads only the plural one.
     */
    @SerializedName("comments")
    private String comments;
    @SerializedName("resend_form")
    private String resendForm;
    @SerializedName("open_file")
    private String openFile;
    @SerializedName("io_error")
    private String ioError;
    @SerializedName("error_while_connecting_to_market_gateway")
    private String errorWhileConnectingToMarketGateway;
    @SerializedName("force_logout_happened")
    private String forceLogoutHappened;
    @SerializedName("fields_cant_be_empty")
    private String fieldsCantBeEmpty;
    /**
     * A long exact-match key. The x in it marks no substitution, and
     * getYouDidNotAnsweredXQuestionsAreYouSureFinishingExam returns the raw text.
     */
    @SerializedName("you_did_not_answered_x_questions_are_you_sure_finishing_exam")
    private String youDidNotAnsweredXQuestionsAreYouSureFinishingExam;
    @SerializedName("splash_loading_text")
    private String splashLoadingText;
    @SerializedName("your_subscribes")
    private String yourSubscribes;
    /**
     * The x is part of the key. No character count is checked here.
     */
    @SerializedName("must_be_at_least_x_characters")
    private String mustBeAtLeastXCharacters;
    @SerializedName("quiz_failed")
    private String quizFailed;
    @SerializedName("password_successfully_changed")
    private String passwordSuccessfullyChanged;
    @SerializedName("wrong_captcha")
    private String wrongCaptcha;
    /**
     * The pp_mini_info keys run from 1 to 6 but appear here in descending order. Order has no
     * effect on Gson, and each key has its own getter.
     */
    @SerializedName("pp_mini_info6")
    private String ppMiniInfo6;
    @SerializedName("submit_otp")
    private String submitOtp;
    @SerializedName("payment")
    private String payment;
    @SerializedName("order_working")
    private String orderWorking;
    /**
     * order_notes, order_note and order_user_note are three separate keys. Each has its own
     * getter.
     */
    @SerializedName("order_notes")
    private String orderNotes;
    @SerializedName("new_email")
    private String newEmail;
    @SerializedName("saved_at")
    private String savedAt;
    @SerializedName("no_order_yet_submitted")
    private String noOrderYetSubmitted;
    /**
     * A label string only. Despite the name, no status value is kept in this class.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("in_stock")
    private String inStock;
    @SerializedName("wallet_balance")
    private String walletBalance;
    @SerializedName("you_cant_retake_the_exam")
    private String youCantRetakeTheExam;
    /**
     * Also read through getStatusClosed, which forwards to getClosed. Changing this key changes
     * both.
     */
    @SerializedName("closed")
    private String closed;
    @SerializedName("only_admins_can_open_app")
    private String onlyAdminsCanOpenApp;
    @SerializedName("enter")
    private String enter;
    /**
     * Filled from dear_welcome only. It is separate from guest_user_welcome.
     */
    @SerializedName("dear_welcome")
    private String dearWelcome;
    @SerializedName("send_new_ticket_reply")
    private String sendNewTicketReply;
    @SerializedName("add_to_favorite")
    private String addToFavorite;
    @SerializedName("item_specs_is_updated")
    private String itemSpecsIsUpdated;
    @SerializedName("previous_post")
    private String previousPost;
    @SerializedName("order_summary")
    private String orderSummary;
    @SerializedName("order_canceled")
    private String orderCanceled;
    @SerializedName("order_checking_desc")
    private String orderCheckingDesc;
    @SerializedName("send_comment")
    private String sendComment;
    @SerializedName("pp_mini_info5")
    private String ppMiniInfo5;
    @SerializedName("close_ticket")
    private String closeTicket;
    @SerializedName("show_quiz_results")
    private String showQuizResults;
    @SerializedName("all_amazing_discounts")
    private String allAmazingDiscounts;
    /**
     * Read through getError and also through getErrorLoadingData, getErrorTitle and errorTitle,
     * which all forward to getError. Changing this key changes what all four return.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("jump_to_next_prev")
    private String jumpToNextPrev;
    @SerializedName("warning")
    private String warning;
    @SerializedName("form")
    private String form;
    @SerializedName("are_you_sure_to_logout_of_account")
    private String areYouSureToLogoutOfAccount;
    @SerializedName("no_donate_has_found")
    private String noDonateHasFound;
    @SerializedName("tracking_code")
    private String trackingCode;
    @SerializedName("send_reply")
    private String sendReply;
    @SerializedName("pp_mini_info4")
    private String ppMiniInfo4;
    /**
     * The key next fills this field. Keys beginning with next_ fill others.
     */
    @SerializedName("next")
    private String next;
    @SerializedName("verify_email")
    private String verifyEmail;
    @SerializedName("permission_denied_please_grant_permission")
    private String permissionDeniedPleaseGrantPermission;
    /**
     * The counterpart of correct_answer. Both are texts that callers pick between.
     */
    @SerializedName("incorrect_answer")
    private String incorrectAnswer;
    @SerializedName("active")
    private String active;
    @SerializedName("change_address_and_receiver")
    private String changeAddressAndReceiver;
    @SerializedName("duplicate_phone")
    private String duplicatePhone;
    @SerializedName("this_post_is_only_for_subscribed_users")
    private String thisPostIsOnlyForSubscribedUsers;
    @SerializedName("order_waiting")
    private String orderWaiting;
    @SerializedName("watch_ad")
    private String watchAd;
    /**
     * One of the bubble_text_ entries, bound to bubble_text_active_session.
     */
    @SerializedName("bubble_text_active_session")
    private String bubbleTextActiveSession;
    @SerializedName("pp_mini_info3")
    private String ppMiniInfo3;
    @SerializedName("confirm_order_changes")
    private String confirmOrderChanges;
    @SerializedName("post_tracking_code_copied")
    private String postTrackingCodeCopied;
    /**
     * The most specific of the amount_with_ labels. Its value is independent of the other two.
     */
    @SerializedName("amount_with_discount_and_coupon")
    private String amountWithDiscountAndCoupon;
    @SerializedName("update_old")
    private String updateOld;
    @SerializedName("form_is_not_active")
    private String formIsNotActive;
    @SerializedName("search_result_by_post_not_found")
    private String searchResultByPostNotFound;
    @SerializedName("timeout_error")
    private String timeoutError;
    @SerializedName("city")
    private String city;
    @SerializedName("high")
    private String high;
    @SerializedName("error_server_response_unsuccessful")
    private String errorServerResponseUnsuccessful;
    /**
     * A sibling of all_single_products_purchased. The two keys are read separately.
     */
    @SerializedName("all_virtual_products_purchased")
    private String allVirtualProductsPurchased;
    @SerializedName("pp_mini_info2")
    private String ppMiniInfo2;
    /**
     * The failure text in the payment-data trio. It is stored as given.
     */
    @SerializedName("payment_data_saving_failed")
    private String paymentDataSavingFailed;
    @SerializedName("go_to_top")
    private String goToTop;
    @SerializedName("security_question")
    private String securityQuestion;
    /**
     * A single shared label string. This class marks no field as required.
     */
    @SerializedName("is_required")
    private String isRequired;
    @SerializedName("question_count")
    private String questionCount;
    /**
     * A label only. The class holds no grade threshold.
     */
    @SerializedName("minimum_grade_to_pass_the_exam")
    private String minimumGradeToPassTheExam;
    @SerializedName("continue_payment")
    private String continuePayment;
    @SerializedName("address_and_shipping")
    private String addressAndShipping;
    @SerializedName("increase_balance")
    private String increaseBalance;
    @SerializedName("cancel_the_payment_desc")
    private String cancelThePaymentDesc;
    @SerializedName("cancel_download")
    private String cancelDownload;
    /**
     * The first of the pp_mini_info keys, declared last in the group. Declaration order does not
     * affect Gson.
     */
    @SerializedName("pp_mini_info1")
    private String ppMiniInfo1;
    @SerializedName("submit")
    private String submit;
    @SerializedName("your_answer_status")
    private String yourAnswerStatus;
    @SerializedName("server_error")
    private String serverError;
    @SerializedName("cancel_the_payment")
    private String cancelThePayment;
    @SerializedName("please_check_if_myket_in_not_installed")
    private String pleaseCheckIfMyketInNotInstalled;
    @SerializedName("send_message")
    private String sendMessage;
    @SerializedName("unsupported_format")
    private String unsupportedFormat;
    /**
     * Read through getSave. A plain label with no action attached.
     */
    @SerializedName("save")
    private String save;
    /**
     * Filled from error_server_or_internet_down and read through getErrorServerOrInternetDown.
     */
    @SerializedName("error_server_or_internet_down")
    private String errorServerOrInternetDown;
    @SerializedName("text_size")
    private String textSize;
    @SerializedName("expire")
    private String expire;
    /**
     * A message only. This class keeps no address state.
     */
    @SerializedName("enter_address_first")
    private String enterAddressFirst;
    @SerializedName("item_is_removed_due_to_unavailability")
    private String itemIsRemovedDueToUnavailability;
    @SerializedName("you_cant_signup_without_agree_with_rules")
    private String youCantSignupWithoutAgreeWithRules;
    /**
     * Text only. No timer exists in this class.
     */
    @SerializedName("quiz_time_up")
    private String quizTimeUp;
    @SerializedName("you_logged_out_successfully")
    private String youLoggedOutSuccessfully;
    @SerializedName("coupon_successfully_submitted")
    private String couponSuccessfullySubmitted;
    @SerializedName("reply")
    private String reply;
    /**
     * The username label, not a user's value. getUsername returns it.
     */
    @SerializedName("username")
    private String username;
    @SerializedName("skip")
    private String skip;
    @SerializedName("selected_gateway_is_not_supported_in_this_version")
    private String selectedGatewayIsNotSupportedInThisVersion;
    @SerializedName("new_selected_name")
    private String newSelectedName;
    @SerializedName("enter_to_app")
    private String enterToApp;
    @SerializedName("search_result_by_cat_not_found")
    private String searchResultByCatNotFound;
    /**
     * Also reached through the getTimeoutError alias, which forwards to getErrorTimeoutError. Both
     * return this field's value.
     */
    @SerializedName("error_timeout_error")
    private String errorTimeoutError;
    @SerializedName("maybe_later")
    private String maybeLater;
    /**
     * Another _cant_be_empty message, bound only to username_cant_be_empty.
     */
    @SerializedName("username_cant_be_empty")
    private String usernameCantBeEmpty;
    @SerializedName("ticket_reply_text")
    private String ticketReplyText;
    @SerializedName("enter_otp_in_box")
    private String enterOtpInBox;
    /**
     * Paired in meaning with payment_finished_with_user_canceled, but each is filled from its own
     * key.
     */
    @SerializedName("payment_finished_with_failure")
    private String paymentFinishedWithFailure;
    @SerializedName("edit_info")
    private String editInfo;
    @SerializedName("login")
    private String login;
    @SerializedName("downloading")
    private String downloading;
    @SerializedName("email_is_wrong")
    private String emailIsWrong;
    @SerializedName("show_result")
    private String showResult;
    /**
     * The 100 is part of the key text. No search length is limited here.
     */
    @SerializedName("max_string_to_search_100_chars")
    private String maxStringToSearch100Chars;
    @SerializedName("quiz_custom_numbering")
    private String quizCustomNumbering;
    /**
     * A message only. Sessions are not tracked by this class.
     */
    @SerializedName("you_cant_delete_your_current_device_session")
    private String youCantDeleteYourCurrentDeviceSession;
    @SerializedName("poll")
    private String poll;
    @SerializedName("return_is_not_possible_are_you_going_to_next_question")
    private String returnIsNotPossibleAreYouGoingToNextQuestion;
    @SerializedName("search_in_items")
    private String searchInItems;
    @SerializedName("select_an_option")
    private String selectAnOption;
    @SerializedName("free_shipping")
    private String freeShipping;
    /**
     * The 4 is part of the key name. OTP length is not checked here.
     */
    @SerializedName("otp_cant_be_less_than_4_letter")
    private String otpCantBeLessThan4Letter;
    /**
     * A label string. The class changes no screen or device state.
     */
    @SerializedName("keep_light_on")
    private String keepLightOn;
    @SerializedName("enter_coupon")
    private String enterCoupon;
    @SerializedName("submit_new_password")
    private String submitNewPassword;
    @SerializedName("contact_us_note")
    private String contactUsNote;
    @SerializedName("error_cant_execute_file")
    private String errorCantExecuteFile;
    /**
     * x and 1 both belong to the key name. No scoring rule is applied in this class.
     */
    @SerializedName("every_x_inccorect_answer_will_remove_1_correct")
    private String everyXInccorectAnswerWillRemove1Correct;
    @SerializedName("category_root_breadcrumb_text")
    private String categoryRootBreadcrumbText;
    @SerializedName("label_product_virtual")
    private String labelProductVirtual;
    @SerializedName("submit_changes")
    private String submitChanges;
    /**
     * Read through getImage. It holds label text, not image data.
     */
    @SerializedName("image")
    private String image;
    @SerializedName("wallet_balance_is_not_enough")
    private String walletBalanceIsNotEnough;
    @SerializedName("you_have_no_active_subscribe")
    private String youHaveNoActiveSubscribe;
    @SerializedName("select_session")
    private String selectSession;
    @SerializedName("are_you_leaving_otp_verify")
    private String areYouLeavingOtpVerify;
    /**
     * Paired with the app_exit_dialog_ keys, but filled independently of them.
     */
    @SerializedName("app_exit_double_tap")
    private String appExitDoubleTap;
    @SerializedName("you_have_access_to_this_as_an_admin")
    private String youHaveAccessToThisAsAnAdmin;
    /**
     * resend_otp_in differs from resend_otp. Each key fills its own field.
     */
    @SerializedName("resend_otp_in")
    private String resendOtpIn;
    @SerializedName("priority")
    private String priority;
    @SerializedName("submit_request")
    private String submitRequest;
    /**
     * The last mapped key. Adding a key means appending a field with its own annotation and a
     * getter, because nothing here reads the JSON generically.
     */
    @SerializedName("file_format")
    private String fileFormat;

    /**
     * Like every getter in this class, it returns the stored reference as is, with no fallback
     * text. A key absent from the JSON reaches the caller as null.
     */
    public String getAmountWithDiscount() {
        return amountWithDiscount;
    }

    /**
     * Returns the close_ticket text. It does not touch any ticket state.
     */
    public String getCloseTicket() {
        return closeTicket;
    }

    /**
     * Returns the text only. Validation of an address happens outside this method.
     */
    public String getEmailAddressIsNotValid() {
        return emailAddressIsNotValid;
    }

    public String getFontVazir() {
        return fontVazir;
    }

    public String getLabelProductVirtual() {
        return labelProductVirtual;
    }

    /**
     * Returns the label stored under number. If the JSON held a numeric value, this is its string
     * form.
     */
    public String getNumber() {
        return number;
    }

    public String getPaymentDataSavingFailed() {
        return paymentDataSavingFailed;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    /**
     * Returns the text exactly as received, even when the JSON value is an empty string.
     */
    public String getThisPostIsPasswordProtectedEnterPass() {
        return thisPostIsPasswordProtectedEnterPass;
    }

    public String getYouCantSignupWithoutAgreeWithRules() {
        return youCantSignupWithoutAgreeWithRules;
    }

    public String getAmountWithDiscountAndCoupon() {
        return amountWithDiscountAndCoupon;
    }

    public String getClosed() {
        return closed;
    }

    public String getEmailCantBeEmpty() {
        return emailCantBeEmpty;
    }

    public String getFontYekan() {
        return fontYekan;
    }

    public String getLastUpdateAt() {
        return lastUpdateAt;
    }

    /**
     * Returns the ok text, or null if the key was missing from the parsed JSON.
     */
    public String getOk() {
        return ok;
    }

    public String getPaymentFinishedWithFailure() {
        return paymentFinishedWithFailure;
    }

    public String getQuestionDuration() {
        return questionDuration;
    }

    public String getSendNewComment() {
        return sendNewComment;
    }

    /**
     * Returns only the singular ticket key. getTickets reads the plural one.
     */
    public String getTicket() {
        return ticket;
    }

    /**
     * The getter name mirrors the field, which in turn mirrors the key's spelling. Renaming the
     * getter has no effect on Gson.
     */
    public String getYouDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings() {
        return youDenidStoragePermissionWithDontAskAgainPleaseGrantPermissionFromSettings;
    }

    public String getAmountXIsDecreasedFromYourBilling() {
        return amountXIsDecreasedFromYourBilling;
    }

    /**
     * Returns the singular comment key. The comments key has its own getter, getComments.
     */
    public String getComment() {
        return comment;
    }

    public String getEmailChangedSuccessfully() {
        return emailChangedSuccessfully;
    }

    public String getForceLoginNote() {
        return forceLoginNote;
    }

    public String getLoading() {
        return loading;
    }

    public String getOnlyAdminsCanOpenApp() {
        return onlyAdminsCanOpenApp;
    }

    public String getPaymentFinishedWithUserCanceled() {
        return paymentFinishedWithUserCanceled;
    }

    public String getQuizCustomNumbering() {
        return quizCustomNumbering;
    }

    public String getSendNewCommentInReply() {
        return sendNewCommentInReply;
    }

    public String getTicketText() {
        return ticketText;
    }

    /**
     * Returns the raw text. The x in the name is not filled in by this method.
     */
    public String getYouDidNotAnsweredXQuestionsAreYouSureFinishingExam() {
        return youDidNotAnsweredXQuestionsAreYouSureFinishingExam;
    }

    public String getAnswered() {
        return answered;
    }

    public String getComments() {
        return comments;
    }

    public String getEmailIsNotInserted() {
        return emailIsNotInserted;
    }

    public String getForceLogoutHappened() {
        return forceLogoutHappened;
    }

    public String getLoggingOutPleaseWait() {
        return loggingOutPleaseWait;
    }

    public String getOpenFile() {
        return openFile;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getQuizExplain() {
        return quizExplain;
    }

    public String getSendNewReplyToReopenTicket() {
        return sendNewReplyToReopenTicket;
    }

    public String getTickets() {
        return tickets;
    }

    public String getYouGotAGreatResults() {
        return youGotAGreatResults;
    }

    public String getAppCantBeRunOnEmulatorDevices() {
        return appCantBeRunOnEmulatorDevices;
    }

    public String getCommentsSeeAll() {
        return commentsSeeAll;
    }

    public String getEmailIsNotVerified() {
        return emailIsNotVerified;
    }

    public String getForgetPassword() {
        return forgetPassword;
    }

    public String getLogin() {
        return login;
    }

    public String getOpenFolder() {
        return openFolder;
    }

    public String getPaymentOrderWithNumber() {
        return paymentOrderWithNumber;
    }

    public String getQuizFailed() {
        return quizFailed;
    }

    public String getSendNewTicketReply() {
        return sendNewTicketReply;
    }

    public String getToday() {
        return today;
    }

    public String getYouHaveAccessToThisAsAnAdmin() {
        return youHaveAccessToThisAsAnAdmin;
    }

    public String getAppCantBeRunOnRootedDevices() {
        return appCantBeRunOnRootedDevices;
    }

    public String getConfirmAndContinue() {
        return confirmAndContinue;
    }

    public String getEmailIsVerified() {
        return emailIsVerified;
    }

    /**
     * Returns the form label. No form data exists in this class.
     */
    public String getForm() {
        return form;
    }

    public String getLoginOrSignup() {
        return loginOrSignup;
    }

    public String getOpenInChrome() {
        return openInChrome;
    }

    public String getPaymentSuccessfullyDone() {
        return paymentSuccessfullyDone;
    }

    public String getQuizIsNotActive() {
        return quizIsNotActive;
    }

    public String getSendOtp() {
        return sendOtp;
    }

    public String getTotalCartDiscount() {
        return totalCartDiscount;
    }

    public String getYouHaveNoActiveSubscribe() {
        return youHaveNoActiveSubscribe;
    }

    public String getAppExist() {
        return appExist;
    }

    public String getConfirmAndReturn() {
        return confirmAndReturn;
    }

    public String getEmailIsWrong() {
        return emailIsWrong;
    }

    public String getFormIsEmpty() {
        return formIsEmpty;
    }

    public String getLogout() {
        return logout;
    }

    /**
     * Reads only the singular order key. The other getter named getOrder2 is separate from this
     * one.
     */
    public String getOrder() {
        return order;
    }

    public String getPermissionDeniedPleaseGrantPermission() {
        return permissionDeniedPleaseGrantPermission;
    }

    public String getQuizKeyCompareTable() {
        return quizKeyCompareTable;
    }

    public String getSendReply() {
        return sendReply;
    }

    public String getTrackInPostWebsite() {
        return trackInPostWebsite;
    }

    public String getYouLoggedInSuccessfully() {
        return youLoggedInSuccessfully;
    }

    public String getAppExitDialogDesc() {
        return appExitDialogDesc;
    }

    public String getConfirmOrder() {
        return confirmOrder;
    }

    public String getEmailOrPhone() {
        return emailOrPhone;
    }

    public String getFormIsNotActive() {
        return formIsNotActive;
    }

    /**
     * Returns the low text. The related middle and high keys have their own getters.
     */
    public String getLow() {
        return low;
    }

    public String getOrderCancelRequestSubmitted() {
        return orderCancelRequestSubmitted;
    }

    /**
     * Returns the phone label string, not a phone number.
     */
    public String getPhone() {
        return phone;
    }

    public String getQuizPassed() {
        return quizPassed;
    }

    public String getSendingOtp() {
        return sendingOtp;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getYouLoggedOutSuccessfully() {
        return youLoggedOutSuccessfully;
    }

    public String getAppExitDialogTitle() {
        return appExitDialogTitle;
    }

    public String getConfirmOrderAndSubmitBilling() {
        return confirmOrderAndSubmitBilling;
    }

    public String getEmailVerifiedSuccessfully() {
        return emailVerifiedSuccessfully;
    }

    public String getFormIsNotActiveDesc() {
        return formIsNotActiveDesc;
    }

    public String getMainMenuHeaderLogoText() {
        return mainMenuHeaderLogoText;
    }

    public String getOrderCanceled() {
        return orderCanceled;
    }

    public String getPhoneAddedSuccessfully() {
        return phoneAddedSuccessfully;
    }

    public String getQuizResultsAreNotAvailableYet() {
        return quizResultsAreNotAvailableYet;
    }

    /**
     * Returns the label only. No limit value is attached to it.
     */
    public String getSessionNoLimit() {
        return sessionNoLimit;
    }

    public String getTryAgain() {
        return tryAgain;
    }

    public String getYouNeedBuySubscribeToAccessThisPost() {
        return youNeedBuySubscribeToAccessThisPost;
    }

    public String getAppExitDoubleTap() {
        return appExitDoubleTap;
    }

    public String getConfirmOrderChanges() {
        return confirmOrderChanges;
    }

    public String getEnterAddressFirst() {
        return enterAddressFirst;
    }

    public String getFormNeedLoginDesc() {
        return formNeedLoginDesc;
    }

    public String getMaxDeviceToLogin() {
        return maxDeviceToLogin;
    }

    public String getOrderCanceledByuser() {
        return orderCanceledByuser;
    }

    public String getPhoneCantBeEmpty() {
        return phoneCantBeEmpty;
    }

    public String getQuizStartBtn() {
        return quizStartBtn;
    }

    public String getSettings() {
        return settings;
    }

    public String getUnansweredQuestion() {
        return unansweredQuestion;
    }

    public String getYouNeedLoginToAccessThis() {
        return youNeedLoginToAccessThis;
    }

    public String getAppIsUnderConstruction() {
        return appIsUnderConstruction;
    }

    public String getConnectingToMarketGateway() {
        return connectingToMarketGateway;
    }

    public String getEnterAtLeast3Chars() {
        return enterAtLeast3Chars;
    }

    public String getFree() {
        return free;
    }

    /**
     * Returns the message text. The 100 in the name is not enforced here.
     */
    public String getMaxStringToSearch100Chars() {
        return maxStringToSearch100Chars;
    }

    public String getOrderCanceledByuserDesc() {
        return orderCanceledByuserDesc;
    }

    public String getPhoneChangedSuccessfully() {
        return phoneChangedSuccessfully;
    }

    public String getQuizTimeUp() {
        return quizTimeUp;
    }

    public String getShare() {
        return share;
    }

    public String getUnlimited() {
        return unlimited;
    }

    public String getYouNeedLoginToVote() {
        return youNeedLoginToVote;
    }

    /**
     * Returns the value of the app_name key. It is null until Gson has filled the object.
     */
    public String getAppName() {
        return appName;
    }

    public String getContactUs() {
        return contactUs;
    }

    public String getEnterCoupon() {
        return enterCoupon;
    }

    public String getFreeShipping() {
        return freeShipping;
    }

    public String getMaybeLater() {
        return maybeLater;
    }

    public String getOrderCanceledDesc() {
        return orderCanceledDesc;
    }

    public String getPhoneIsNotInserted() {
        return phoneIsNotInserted;
    }

    public String getReadDetailsAndBuySubscribe() {
        return readDetailsAndBuySubscribe;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getUnsupportedField() {
        return unsupportedField;
    }

    public String getYouRegisteredSuccessfully() {
        return youRegisteredSuccessfully;
    }

    public String getAreUSureToRemoveThisFromCart() {
        return areUSureToRemoveThisFromCart;
    }

    public String getContactUsNote() {
        return contactUsNote;
    }

    public String getEnterOrderNotesHere() {
        return enterOrderNotesHere;
    }

    /**
     * Returns the stored text, with no number substituted for the x.
     */
    public String getFreeShippingForMoreXCarts() {
        return freeShippingForMoreXCarts;
    }

    /**
     * Returns the melli_code text unchanged.
     */
    public String getMelliCode() {
        return melliCode;
    }

    public String getOrderChecking() {
        return orderChecking;
    }

    public String getPhoneIsNotVerified() {
        return phoneIsNotVerified;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getUpdateButton() {
        return updateButton;
    }

    public String getYourActiveSessions() {
        return yourActiveSessions;
    }

    public String getAreYouGoingToNextQuestion() {
        return areYouGoingToNextQuestion;
    }

    public String getCopyLink() {
        return copyLink;
    }

    public String getEnterOtpAndYourNewPassword() {
        return enterOtpAndYourNewPassword;
    }

    public String getGalleryIsEmpty() {
        return galleryIsEmpty;
    }

    public String getMessageIsTooShort() {
        return messageIsTooShort;
    }

    public String getOrderCheckingDesc() {
        return orderCheckingDesc;
    }

    public String getPhoneIsVerified() {
        return phoneIsVerified;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getShowName() {
        return showName;
    }

    public String getUpdateDescriptionForceText() {
        return updateDescriptionForceText;
    }

    public String getYourAnswerStatus() {
        return yourAnswerStatus;
    }

    public String getAreYouLeavingOtpVerify() {
        return areYouLeavingOtpVerify;
    }

    public String getCopyToClipboardSuccessful() {
        return copyToClipboardSuccessful;
    }

    public String getEnterOtpInBox() {
        return enterOtpInBox;
    }

    public String getGatewayIsOfflineAndYouCantPurchase() {
        return gatewayIsOfflineAndYouCantPurchase;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getOrderFinished() {
        return orderFinished;
    }

    public String getPhoneIsWrong() {
        return phoneIsWrong;
    }

    public String getRefresh() {
        return refresh;
    }

    public String getShowPostIsPossibleAfterWatchRewardedAd() {
        return showPostIsPossibleAfterWatchRewardedAd;
    }

    public String getUpdateDescriptionNormalText() {
        return updateDescriptionNormalText;
    }

    public String getYourBestResult() {
        return yourBestResult;
    }

    public String getAreYouLeavingQuiz() {
        return areYouLeavingQuiz;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getEnterTextToSearch() {
        return enterTextToSearch;
    }

    public String getGatewaySettingsIsNotCorrect() {
        return gatewaySettingsIsNotCorrect;
    }

    public String getMessages() {
        return messages;
    }

    public String getOrderFinishedDesc() {
        return orderFinishedDesc;
    }

    public String getPhoneVerifiedSuccessfully() {
        return phoneVerifiedSuccessfully;
    }

    public String getRegister() {
        return register;
    }

    public String getShowPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe() {
        return showPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe;
    }

    public String getUpdateHeaderText() {
        return updateHeaderText;
    }

    public String getYourCommentText() {
        return yourCommentText;
    }

    /**
     * Returns the short are_you_sure text. Longer confirmation texts have getters of their own.
     */
    public String getAreYouSure() {
        return areYouSure;
    }

    public String getCorrectPassword() {
        return correctPassword;
    }

    public String getEnterToApp() {
        return enterToApp;
    }

    public String getGoToBottom() {
        return goToBottom;
    }

    public String getMiddle() {
        return middle;
    }

    public String getOrderHasChangedDesc() {
        return orderHasChangedDesc;
    }

    public String getPleaseCheckIfBazaarInNotInstalled() {
        return pleaseCheckIfBazaarInNotInstalled;
    }

    public String getRememberPasswordForThisPost() {
        return rememberPasswordForThisPost;
    }

    public String getShowQuizAnswerKey() {
        return showQuizAnswerKey;
    }

    public String getUpdateNew() {
        return updateNew;
    }

    public String getYourDevicesLogedin() {
        return yourDevicesLogedin;
    }

    public String getAreYouSureToDeleteThisSession() {
        return areYouSureToDeleteThisSession;
    }

    public String getCoupon() {
        return coupon;
    }

    /**
     * The source for getErrorLoadingData, getErrorTitle and errorTitle. All three forward here.
     */
    public String getError() {
        return error;
    }

    public String getGoToTop() {
        return goToTop;
    }

    public String getMinimumGradeToPassTheExam() {
        return minimumGradeToPassTheExam;
    }

    public String getOrderHasSubmitted() {
        return orderHasSubmitted;
    }

    public String getPleaseCheckIfMyketInNotInstalled() {
        return pleaseCheckIfMyketInNotInstalled;
    }

    public String getRemoveFromFavorite() {
        return removeFromFavorite;
    }

    public String getShowQuizDescriptiveAnswers() {
        return showQuizDescriptiveAnswers;
    }

    public String getUpdateOld() {
        return updateOld;
    }

    public String getYourFavoritesListIsEmpty() {
        return yourFavoritesListIsEmpty;
    }

    public String getAreYouSureToFinishQuiz() {
        return areYouSureToFinishQuiz;
    }

    public String getCouponCanSubmitInNextStep() {
        return couponCanSubmitInNextStep;
    }

    public String getErrorCantLoadImage() {
        return errorCantLoadImage;
    }

    /**
     * The getter name keeps the goto spelling from the key.
     */
    public String getGotoDependedQuiz() {
        return gotoDependedQuiz;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getOrderItems() {
        return orderItems;
    }

    public String getPleaseEnterAddress() {
        return pleaseEnterAddress;
    }

    public String getRemoveFromFavoritesDone() {
        return removeFromFavoritesDone;
    }

    public String getShowQuizResults() {
        return showQuizResults;
    }

    public String getUser() {
        return user;
    }

    public String getYourPurchaseHistory() {
        return yourPurchaseHistory;
    }

    public String getAreYouSureToLogoutOfAccount() {
        return areYouSureToLogoutOfAccount;
    }

    public String getCouponCantBeEmpty() {
        return couponCantBeEmpty;
    }

    public String getErrorFileIsMalformed() {
        return errorFileIsMalformed;
    }

    public String getGotoNext() {
        return gotoNext;
    }

    public String getMonths() {
        return months;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getPleaseEnterCaptcha() {
        return pleaseEnterCaptcha;
    }

    public String getRemoveSession() {
        return removeSession;
    }

    public String getShowResult() {
        return showResult;
    }

    public String getUserAnswered() {
        return userAnswered;
    }

    public String getYourQuizStatus() {
        return yourQuizStatus;
    }

    public String getAreYouSureToSubmitReturnReqWithBelowExplain() {
        return areYouSureToSubmitReturnReqWithBelowExplain;
    }

    public String getCouponSuccessfullySubmitted() {
        return couponSuccessfullySubmitted;
    }

    public String getErrorFormatIsNotSupported() {
        return errorFormatIsNotSupported;
    }

    public String getGotoPermissionsSettings() {
        return gotoPermissionsSettings;
    }

    public String getMoveToCaching() {
        return moveToCaching;
    }

    public String getOrderNotes() {
        return orderNotes;
    }

    public String getPleaseEnterExplainField() {
        return pleaseEnterExplainField;
    }

    public String getReply() {
        return reply;
    }

    public String getSkip() {
        return skip;
    }

    public String getUsername() {
        return username;
    }

    public String getYourScore() {
        return yourScore;
    }

    public String getAreYouSureUWantToPayThisBillByWallet() {
        return areYouSureUWantToPayThisBillByWallet;
    }

    public String getCreateNewTicket() {
        return createNewTicket;
    }

    public String getErrorInReceiveWalletBalance() {
        return errorInReceiveWalletBalance;
    }

    public String getGuestUserWelcome() {
        return guestUserWelcome;
    }

    /**
     * Returns the text with both x marks left as received.
     */
    public String getMultiplyXInXIs() {
        return multiplyXInXIs;
    }

    public String getOrderRefunded() {
        return orderRefunded;
    }

    public String getPleaseLoginToTakeTheExam() {
        return pleaseLoginToTakeTheExam;
    }

    public String getRequestCancelTheOrder() {
        return requestCancelTheOrder;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUsernameCantBeEmpty() {
        return usernameCantBeEmpty;
    }

    public String getYourScoresChart() {
        return yourScoresChart;
    }

    public String getAreYouSureYouWantToDeleteCoupon() {
        return areYouSureYouWantToDeleteCoupon;
    }

    public String getCreateTicket() {
        return createTicket;
    }

    public String getErrorNoInternet() {
        return errorNoInternet;
    }

    public String getHigh() {
        return high;
    }

    public String getMustBeAtLeastXCharacters() {
        return mustBeAtLeastXCharacters;
    }

    public String getOrderRefundedDesc() {
        return orderRefundedDesc;
    }

    public String getPleaseRemoveAtLeastOneLoginSession() {
        return pleaseRemoveAtLeastOneLoginSession;
    }

    public String getRequestCancelTheOrderDesc() {
        return requestCancelTheOrderDesc;
    }

    public String getSplashLoadingText() {
        return splashLoadingText;
    }

    public String getVerifyEmail() {
        return verifyEmail;
    }

    public String getYourSubscribeHasExpired() {
        return yourSubscribeHasExpired;
    }

    public String getAreYouSureYouWantToStartTheQuiz() {
        return areYouSureYouWantToStartTheQuiz;
    }

    public String getCreatingPaymentBill() {
        return creatingPaymentBill;
    }

    public String getErrorServerOrInternetDown() {
        return errorServerOrInternetDown;
    }

    /**
     * Named getIAgreedTo because the field starts with a lowercase i.
     */
    public String getIAgreedTo() {
        return iAgreedTo;
    }

    public String getName() {
        return name;
    }

    public String getOrderReturnReqByuser() {
        return orderReturnReqByuser;
    }

    public String getPleaseRetry() {
        return pleaseRetry;
    }

    public String getRequestReturnTheOrder() {
        return requestReturnTheOrder;
    }

    public String getStart() {
        return start;
    }

    public String getVerifyPhone() {
        return verifyPhone;
    }

    public String getYourSubscribes() {
        return yourSubscribes;
    }

    public String getAudio() {
        return audio;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public String getErrorServerResponseUnsuccessful() {
        return errorServerResponseUnsuccessful;
    }

    public String getIfYouAlreadyPurchasedAnySubscribePleaseLogin() {
        return ifYouAlreadyPurchasedAnySubscribePleaseLogin;
    }

    public String getNameCantBeEmpty() {
        return nameCantBeEmpty;
    }

    public String getOrderReturnReqByuserDesc() {
        return orderReturnReqByuserDesc;
    }

    public String getPleaseSelectProvinceFirst() {
        return pleaseSelectProvinceFirst;
    }

    public String getResendForm() {
        return resendForm;
    }

    public String getStartingQuiz() {
        return startingQuiz;
    }

    public String getVote() {
        return vote;
    }

    public String getBilling() {
        return billing;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the 500-suffixed key's text. getErrorServerResponseUnsuccessful reads the unsuffixed
     * key.
     */
    public String getErrorServerResponseUnsuccessful500() {
        return errorServerResponseUnsuccessful500;
    }

    public String getIfYouAlreadyPurchasedThisSinglePostPleaseLogin() {
        return ifYouAlreadyPurchasedThisSinglePostPleaseLogin;
    }

    public String getNavigationDrawerHeaderText() {
        return navigationDrawerHeaderText;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPleaseSelectShippingMethod() {
        return pleaseSelectShippingMethod;
    }

    public String getResendOtp() {
        return resendOtp;
    }

    public String getStartingQuizFailed() {
        return startingQuizFailed;
    }

    public String getWaiting() {
        return waiting;
    }

    public String getAccount() {
        return account;
    }

    public String getBillingAmount() {
        return billingAmount;
    }

    public String getDarkTheme() {
        return darkTheme;
    }

    /**
     * Also reached through getTimeoutError, which forwards to this method.
     */
    public String getErrorTimeoutError() {
        return errorTimeoutError;
    }

    public String getImage() {
        return image;
    }

    public String getNeedToLoginToBuyProduct() {
        return needToLoginToBuyProduct;
    }

    public String getOrderSubmitDate() {
        return orderSubmitDate;
    }

    public String getPleaseWait() {
        return pleaseWait;
    }

    public String getResendOtpIn() {
        return resendOtpIn;
    }

    public String getStatus() {
        return status;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getActive() {
        return active;
    }

    public String getBubbleTextActiveSession() {
        return bubbleTextActiveSession;
    }

    public String getDarkThemeByOs() {
        return darkThemeByOs;
    }

    public String getErrorUnknown() {
        return errorUnknown;
    }

    /**
     * The getter for the key in. The field is named inText because in is a keyword.
     */
    public String getInText() {
        return inText;
    }

    public String getNewAmountToPay() {
        return newAmountToPay;
    }

    public String getOrderSummary() {
        return orderSummary;
    }

    public String getPleaseWatchFullAdToOpenPost() {
        return pleaseWatchFullAdToOpenPost;
    }

    public String getResumeDownload() {
        return resumeDownload;
    }

    public String getSubject() {
        return subject;
    }

    public String getWalletBalanceIsNotEnough() {
        return walletBalanceIsNotEnough;
    }

    public String getAddAddressAndReceiver() {
        return addAddressAndReceiver;
    }

    public String getBubbleTextActiveSubscribe() {
        return bubbleTextActiveSubscribe;
    }

    public String getDarkThemeIsControllingByOsYouCantChangeIt() {
        return darkThemeIsControllingByOsYouCantChangeIt;
    }

    public String getErrorWhileConnectingToMarketGateway() {
        return errorWhileConnectingToMarketGateway;
    }

    public String getInReply() {
        return inReply;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getPoll() {
        return poll;
    }

    public String getRetry() {
        return retry;
    }

    public String getSubmit() {
        return submit;
    }

    public String getWalletBalanceNotReceived() {
        return walletBalanceNotReceived;
    }

    public String getAddEmail() {
        return addEmail;
    }

    public String getBubbleTextCartItems() {
        return bubbleTextCartItems;
    }

    public String getDataWontSaveIfLeaveThisPage() {
        return dataWontSaveIfLeaveThisPage;
    }

    public String getErrorWrongJsonType() {
        return errorWrongJsonType;
    }

    public String getIncorrectAnswer() {
        return incorrectAnswer;
    }

    public String getNewEmailDesc() {
        return newEmailDesc;
    }

    public String getOrderUserNote() {
        return orderUserNote;
    }

    public String getPollHasEnded() {
        return pollHasEnded;
    }

    /**
     * Returns a long exact-match key's text. It is separate from
     * getReturnIsNotPossibleAreYouGoingToNextQuestion.
     */
    public String getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion() {
        return returnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion;
    }

    public String getSubmitAndEnter() {
        return submitAndEnter;
    }

    public String getWarning() {
        return warning;
    }

    public String getAddPhone() {
        return addPhone;
    }

    public String getBubbleTextNewMessage() {
        return bubbleTextNewMessage;
    }

    public String getDearWelcome() {
        return dearWelcome;
    }

    public String getErrorWrongResponseBody() {
        return errorWrongResponseBody;
    }

    public String getIncreaseBalance() {
        return increaseBalance;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOrderWaiting() {
        return orderWaiting;
    }

    public String getPollIsActive() {
        return pollIsActive;
    }

    public String getReturnIsNotPossibleAreYouGoingToNextQuestion() {
        return returnIsNotPossibleAreYouGoingToNextQuestion;
    }

    public String getSubmitChanges() {
        return submitChanges;
    }

    public String getWatchAd() {
        return watchAd;
    }

    public String getAddToCart() {
        return addToCart;
    }

    public String getBubbleTextOpenTicket() {
        return bubbleTextOpenTicket;
    }

    public String getDelete() {
        return delete;
    }

    public String getEveryUserCanAddMaxXItemsToCart() {
        return everyUserCanAddMaxXItemsToCart;
    }

    public String getIncreaseWalletBalance() {
        return increaseWalletBalance;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public String getOrderWaitingDesc() {
        return orderWaitingDesc;
    }

    public String getPostIsEmpty() {
        return postIsEmpty;
    }

    public String getReturnRequestExplain() {
        return returnRequestExplain;
    }

    public String getSubmitNewAddress() {
        return submitNewAddress;
    }

    public String getWatchAdAndShowPost() {
        return watchAdAndShowPost;
    }

    public String getAddToFavorite() {
        return addToFavorite;
    }

    public String getBubbleTextWorkingOrder() {
        return bubbleTextWorkingOrder;
    }

    public String getDeleteCoupon() {
        return deleteCoupon;
    }

    /**
     * The getter name repeats the key's spelling. The x and the 1 are not replaced.
     */
    public String getEveryXInccorectAnswerWillRemove1Correct() {
        return everyXInccorectAnswerWillRemove1Correct;
    }

    public String getIoError() {
        return ioError;
    }

    public String getNewPhoneDesc() {
        return newPhoneDesc;
    }

    public String getOrderWorking() {
        return orderWorking;
    }

    public String getPostIsNotInCorrectFormatToRender() {
        return postIsNotInCorrectFormatToRender;
    }

    public String getReview() {
        return review;
    }

    public String getSubmitNewPassword() {
        return submitNewPassword;
    }

    public String getWithButtonBelowYouWillRedirectToGateway() {
        return withButtonBelowYouWillRedirectToGateway;
    }

    public String getAddToFavoritesDone() {
        return addToFavoritesDone;
    }

    public String getBuyBtnText() {
        return buyBtnText;
    }

    public String getDependedQuiz() {
        return dependedQuiz;
    }

    public String getExit() {
        return exit;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getNext() {
        return next;
    }

    public String getOrderWorkingDesc() {
        return orderWorkingDesc;
    }

    public String getPostIsUnderConstruction() {
        return postIsUnderConstruction;
    }

    public String getRulesAndCondition() {
        return rulesAndCondition;
    }

    public String getSubmitOtp() {
        return submitOtp;
    }

    public String getWithPlusButtonCreateFirstTicket() {
        return withPlusButtonCreateFirstTicket;
    }

    public String getAddressAndReceiver() {
        return addressAndReceiver;
    }

    public String getBuySubscribe() {
        return buySubscribe;
    }

    public String getDescriptiveAnswer() {
        return descriptiveAnswer;
    }

    public String getExitQuiz() {
        return exitQuiz;
    }

    public String getItemIsRemovedDueToUnavailability() {
        return itemIsRemovedDueToUnavailability;
    }

    public String getNoAddressSubmitted() {
        return noAddressSubmitted;
    }

    public String getOrders() {
        return orders;
    }

    /**
     * Returns the message text. No HTTP status is stored with it.
     */
    public String getPostNotFound404Error() {
        return postNotFound404Error;
    }

    public String getSave() {
        return save;
    }

    public String getSubmitRequest() {
        return submitRequest;
    }

    public String getWorking() {
        return working;
    }

    public String getAddressAndShipping() {
        return addressAndShipping;
    }

    public String getCancel() {
        return cancel;
    }

    public String getDescriptiveAnswers() {
        return descriptiveAnswers;
    }

    public String getExpire() {
        return expire;
    }

    public String getItemPriceIsIncreasedByX() {
        return itemPriceIsIncreasedByX;
    }

    public String getNoCommentsSubmitted() {
        return noCommentsSubmitted;
    }

    public String getOtpCantBeEmpty() {
        return otpCantBeEmpty;
    }

    public String getPostTrackingCodeCopied() {
        return postTrackingCodeCopied;
    }

    public String getSaveToGallery() {
        return saveToGallery;
    }

    public String getSubmitReturnRequest() {
        return submitReturnRequest;
    }

    public String getWrongCaptcha() {
        return wrongCaptcha;
    }

    public String getAddressHasNoChanges() {
        return addressHasNoChanges;
    }

    public String getCancelDownload() {
        return cancelDownload;
    }

    public String getDeviceLimitExceed() {
        return deviceLimitExceed;
    }

    public String getExpired() {
        return expired;
    }

    public String getItemPriceIsReducedByX() {
        return itemPriceIsReducedByX;
    }

    public String getNoDescriptiveAnswerDefinedForThisQuestion() {
        return noDescriptiveAnswerDefinedForThisQuestion;
    }

    public String getOtpCantBeLessThan4Letter() {
        return otpCantBeLessThan4Letter;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public String getSavedAt() {
        return savedAt;
    }

    public String getSubmitReturnRequestDesc() {
        return submitReturnRequestDesc;
    }

    public String getWrongPassword() {
        return wrongPassword;
    }

    public String getAddressSubmittedSuccessfully() {
        return addressSubmittedSuccessfully;
    }

    public String getCancelPaymentWillRemoveCouponNote() {
        return cancelPaymentWillRemoveCouponNote;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFactorId() {
        return factorId;
    }

    public String getItemQuantityIsDecreasedFromXToY() {
        return itemQuantityIsDecreasedFromXToY;
    }

    public String getNoDonateHasFound() {
        return noDonateHasFound;
    }

    public String getOutOfStock() {
        return outOfStock;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getSavingPaymentData() {
        return savingPaymentData;
    }

    public String getSubmittingRequest() {
        return submittingRequest;
    }

    /**
     * The lowercase x in the field becomes an uppercase X in the getter name. The text is returned
     * without counts inserted.
     */
    public String getXOfYQuestionsAnswered() {
        return xOfYQuestionsAnswered;
    }

    public String getAdminNote() {
        return adminNote;
    }

    /**
     * Returns the value stored under cangrulations, in whatever form the JSON gave it.
     */
    public String getCangrulations() {
        return cangrulations;
    }

    public String getDonate() {
        return donate;
    }

    public String getFavorites() {
        return favorites;
    }

    /**
     * The getter for the key new. The field is named newLabel because new is a keyword.
     */
    public String getNewLabel() {
        return newLabel;
    }

    public String getNoGatewayFoundForThisPaymentMethod() {
        return noGatewayFoundForThisPaymentMethod;
    }

    public String getPaid() {
        return paid;
    }

    /**
     * The first of six pp_mini_info getters. Each reads its own key.
     */
    public String getPpMiniInfo1() {
        return ppMiniInfo1;
    }

    public String getSearch() {
        return search;
    }

    public String getSubscribePurchaseOrExtension() {
        return subscribePurchaseOrExtension;
    }

    public String getYears() {
        return years;
    }

    public String getAfterFinishYouCantEditAnswersAreYouSureToFinishQuiz() {
        return afterFinishYouCantEditAnswersAreYouSureToFinishQuiz;
    }

    /**
     * Also reached through getCartTitle, which forwards here.
     */
    public String getCart() {
        return cart;
    }

    public String getDontCloseThisPageUntilGetResponse() {
        return dontCloseThisPageUntilGetResponse;
    }

    /**
     * Also reached through emptyFieldsMessage, which forwards here.
     */
    public String getFieldsCantBeEmpty() {
        return fieldsCantBeEmpty;
    }

    /**
     * The getter for the key return. The field is named returnLabel because return is a keyword.
     */
    public String getReturnLabel() {
        return returnLabel;
    }

    public String getNoGatewayIsSelected() {
        return noGatewayIsSelected;
    }

    public String getPassDependedQuizFirstBeforeStartThisPost() {
        return passDependedQuizFirstBeforeStartThisPost;
    }

    public String getPpMiniInfo2() {
        return ppMiniInfo2;
    }

    public String getSearchInContents() {
        return searchInContents;
    }

    public String getSuccess() {
        return success;
    }

    public String getYes() {
        return yes;
    }

    public String getAllAmazingDiscounts() {
        return allAmazingDiscounts;
    }

    public String getCartIsEmpty() {
        return cartIsEmpty;
    }

    public String getDontHaveAccount() {
        return dontHaveAccount;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getJumpToNextNext() {
        return jumpToNextNext;
    }

    public String getNoGatewaySelectedForThisPaymentMethod() {
        return noGatewaySelectedForThisPaymentMethod;
    }

    public String getPassDependedQuizFirstBeforeStartThisQuiz() {
        return passDependedQuizFirstBeforeStartThisQuiz;
    }

    public String getPpMiniInfo3() {
        return ppMiniInfo3;
    }

    public String getSearchInItems() {
        return searchInItems;
    }

    public String getSuperSimpleDialogConfirmText() {
        return superSimpleDialogConfirmText;
    }

    public String getYesCancelIt() {
        return yesCancelIt;
    }

    public String getAllAmazingDiscountsWithNoTimeLimit() {
        return allAmazingDiscountsWithNoTimeLimit;
    }

    public String getCartIsEmptyButtonText() {
        return cartIsEmptyButtonText;
    }

    public String getDownloadComplete() {
        return downloadComplete;
    }

    public String getFinalPaymentAmount() {
        return finalPaymentAmount;
    }

    public String getJumpToNextPrev() {
        return jumpToNextPrev;
    }

    public String getNoItemFound() {
        return noItemFound;
    }

    public String getPassword() {
        return password;
    }

    public String getPpMiniInfo4() {
        return ppMiniInfo4;
    }

    public String getSearchInTitles() {
        return searchInTitles;
    }

    public String getSystemNote() {
        return systemNote;
    }

    public String getYouAlreadyPurchasedThisItemAndYouCantBuyAgain() {
        return youAlreadyPurchasedThisItemAndYouCantBuyAgain;
    }

    public String getAllAmazingDiscountsWithTimeLimit() {
        return allAmazingDiscountsWithTimeLimit;
    }

    public String getCartIsEmptyNotes() {
        return cartIsEmptyNotes;
    }

    public String getDownloadErrorPleaseTryAgain() {
        return downloadErrorPleaseTryAgain;
    }

    public String getFindInPage() {
        return findInPage;
    }

    public String getJumpToNextQuestion() {
        return jumpToNextQuestion;
    }

    public String getNoMessageFound() {
        return noMessageFound;
    }

    public String getPasswordCantBeEmpty() {
        return passwordCantBeEmpty;
    }

    public String getPpMiniInfo5() {
        return ppMiniInfo5;
    }

    public String getSecondaryCatTitle() {
        return secondaryCatTitle;
    }

    public String getTertiaryCatTitle() {
        return tertiaryCatTitle;
    }

    public String getYouAlreadyPurchasedThisProduct() {
        return youAlreadyPurchasedThisProduct;
    }

    public String getAllCategories() {
        return allCategories;
    }

    public String getCartTotal() {
        return cartTotal;
    }

    public String getDownloadPausedToResumeClickOnResume() {
        return downloadPausedToResumeClickOnResume;
    }

    public String getFinishQuiz() {
        return finishQuiz;
    }

    public String getJumpToPreviousQuestion() {
        return jumpToPreviousQuestion;
    }

    public String getNoNameGallery() {
        return noNameGallery;
    }

    public String getPasswordMustBeAtLeastNChars() {
        return passwordMustBeAtLeastNChars;
    }

    /**
     * The last of the pp_mini_info getters. There is no shared list, so each of the six keys must
     * be read separately.
     */
    public String getPpMiniInfo6() {
        return ppMiniInfo6;
    }

    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public String getTextCopiedToClipboard() {
        return textCopiedToClipboard;
    }

    public String getYouAlreadyPurchasedThisSubscribeAndItsNotExpired() {
        return youAlreadyPurchasedThisSubscribeAndItsNotExpired;
    }

    public String getAllOrderItemsAreRemovedDueToUnavailability() {
        return allOrderItemsAreRemovedDueToUnavailability;
    }

    /**
     * Returns the singular category label. getCategories is not declared, though the categories
     * key has a field.
     */
    public String getCategory() {
        return category;
    }

    public String getDownloadProduct() {
        return downloadProduct;
    }

    public String getFinishTheExam() {
        return finishTheExam;
    }

    public String getKeepLightOn() {
        return keepLightOn;
    }

    public String getNoOrderYetSubmitted() {
        return noOrderYetSubmitted;
    }

    public String getPasswordSuccessfullyChanged() {
        return passwordSuccessfullyChanged;
    }

    /**
     * Returns pp_second_guarantee_txt. The third guarantee text has its own getter,
     * getPpThirdGuaranteeTxt.
     */
    public String getPpSecondGuaranteeTxt() {
        return ppSecondGuaranteeTxt;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public String getTextSize() {
        return textSize;
    }

    public String getYouAlreadyTakenThisQuiz() {
        return youAlreadyTakenThisQuiz;
    }

    public String getAllPostsAttachedTo() {
        return allPostsAttachedTo;
    }

    public String getCategoryRootHeaderText() {
        return categoryRootHeaderText;
    }

    public String getDownloading() {
        return downloading;
    }

    public String getFinishingQuizFailed() {
        return finishingQuizFailed;
    }

    public String getKeyComparedWithYourLastAnswer() {
        return keyComparedWithYourLastAnswer;
    }

    public String getNoPaymentMethod() {
        return noPaymentMethod;
    }

    public String getPauseDownload() {
        return pauseDownload;
    }

    public String getPpThirdGuaranteeTxt() {
        return ppThirdGuaranteeTxt;
    }

    public String getSeeResults() {
        return seeResults;
    }

    public String getThankYouForYourShopping() {
        return thankYouForYourShopping;
    }

    /**
     * Returns the raw text. The n in the name is not replaced.
     */
    public String getYouAlreadyTakenThisQuizNTimes() {
        return youAlreadyTakenThisQuizNTimes;
    }

    public String getAllSingleProductsPurchased() {
        return allSingleProductsPurchased;
    }

    public String getChangeAddressAndReceiver() {
        return changeAddressAndReceiver;
    }

    public String getDuplicateEmail() {
        return duplicateEmail;
    }

    public String getFinishingQuizWithSubmitData() {
        return finishingQuizWithSubmitData;
    }

    public String getLabelIntentOpener() {
        return labelIntentOpener;
    }

    public String getNoPurchaseHasFound() {
        return noPurchaseHasFound;
    }

    public String getPayAndCharge() {
        return payAndCharge;
    }

    public String getPreviewOfPost() {
        return previewOfPost;
    }

    public String getSelectAnOption() {
        return selectAnOption;
    }

    /**
     * Returns the value from the thank_you_for_your_support key, despite the different wording of
     * the getter name.
     */
    public String getThankYouLeavingForSupport() {
        return thankYouLeavingForSupport;
    }

    public String getYouAreInPreview() {
        return youAreInPreview;
    }

    public String getAllVirtualProductsPurchased() {
        return allVirtualProductsPurchased;
    }

    public String getChangeCoupon() {
        return changeCoupon;
    }

    public String getDuplicatePhone() {
        return duplicatePhone;
    }

    public String getFontDana() {
        return fontDana;
    }

    public String getLabelPage() {
        return labelPage;
    }

    public String getNoSubscribeHasFound() {
        return noSubscribeHasFound;
    }

    public String getPayAtDes() {
        return payAtDes;
    }

    /**
     * Returns the priority label only. No priority value is stored.
     */
    public String getPriority() {
        return priority;
    }

    public String getSelectFont() {
        return selectFont;
    }

    public String getThereIsNoActivityToHandleIntent() {
        return thereIsNoActivityToHandleIntent;
    }

    public String getYouAreNotLoggedInYet() {
        return youAreNotLoggedInYet;
    }

    public String getAlreadyHaveAccount() {
        return alreadyHaveAccount;
    }

    public String getChangeEmail() {
        return changeEmail;
    }

    public String getEditExplain() {
        return editExplain;
    }

    public String getFontLineSpacing() {
        return fontLineSpacing;
    }

    public String getLabelPost() {
        return labelPost;
    }

    public String getNoTicketHasFounded() {
        return noTicketHasFounded;
    }

    public String getPayDonate() {
        return payDonate;
    }

    public String getProductFavorites() {
        return productFavorites;
    }

    public String getSelectSession() {
        return selectSession;
    }

    public String getThereIsNoMoreItemsInStock() {
        return thereIsNoMoreItemsInStock;
    }

    public String getYouCanAccessThisPostByHavingAboveSubscribe() {
        return youCanAccessThisPostByHavingAboveSubscribe;
    }

    public String getAmazingDiscount() {
        return amazingDiscount;
    }

    public String getChangePhone() {
        return changePhone;
    }

    public String getEditProfile() {
        return editProfile;
    }

    public String getFontSahel() {
        return fontSahel;
    }

    public String getLabelProduct() {
        return labelProduct;
    }

    public String getNotPaid() {
        return notPaid;
    }

    public String getPayNow() {
        return payNow;
    }

    /**
     * Returns the product_id label string, not an identifier of any product.
     */
    public String getProductId() {
        return productId;
    }

    public String getSelectedGatewayIsNotSupportedInThisVersion() {
        return selectedGatewayIsNotSupportedInThisVersion;
    }

    public String getThereIsNoShippingMethodForThisAddress() {
        return thereIsNoShippingMethodForThisAddress;
    }

    public String getYouCanAccessThisPostByHavingOneOfAboveSubscribes() {
        return youCanAccessThisPostByHavingOneOfAboveSubscribes;
    }

    public String getAmountOfWalletBalance() {
        return amountOfWalletBalance;
    }

    public String getChecking() {
        return checking;
    }

    public String getEmail() {
        return email;
    }

    public String getFontSans() {
        return fontSans;
    }

    public String getLabelProductDigital() {
        return labelProductDigital;
    }

    public String getNothingFound() {
        return nothingFound;
    }

    public String getPayment() {
        return payment;
    }

    public String getProductIsUnderConstruction() {
        return productIsUnderConstruction;
    }

    public String getSendComment() {
        return sendComment;
    }

    public String getThisOrderWillDeliverTo() {
        return thisOrderWillDeliverTo;
    }

    public String getYouCantDeleteYourCurrentDeviceSession() {
        return youCantDeleteYourCurrentDeviceSession;
    }

    public String getAmountWithCoupon() {
        return amountWithCoupon;
    }

    public String getCity() {
        return city;
    }

    public String getEmailAddedSuccessfully() {
        return emailAddedSuccessfully;
    }

    /**
     * Returns the font_shabnam text. The other font_ keys each have a getter of their own.
     */
    public String getFontShabnam() {
        return fontShabnam;
    }

    public String getLabelProductService() {
        return labelProductService;
    }

    public String getNothingFoundForYourSearch() {
        return nothingFoundForYourSearch;
    }

    public String getPaymentDataSaved() {
        return paymentDataSaved;
    }

    public String getProvince() {
        return province;
    }

    public String getSendFirstComment() {
        return sendFirstComment;
    }

    public String getThisPostIsOnlyForSubscribedUsers() {
        return thisPostIsOnlyForSubscribedUsers;
    }

    public String getYouCantRetakeTheExam() {
        return youCantRetakeTheExam;
    }

    /**
     * Returns the failure text. The method getOrder2 on the line below also forwards here.
     */
    public String getFailure() {
        return failure;
    }

    public String getLoadingPoll() {
        return loadingPoll;
    }

    public String getTransferringToGateway() {
        return transferringToGateway;
    }

    public String getContinuePayment() {
        return continuePayment;
    }

    public String getErrorIoError() {
        return errorIoError;
    }

    /**
     * The last plain field getter. The methods after it forward to getters above and read no field
     * directly.
     */
    public String getTicketReplyText() {
        return ticketReplyText;
    }

    public String getOrder2() { return getFailure(); }
    public String getPaymentMethod2() { return getYouNeedLoginToAccessThis(); }
    public String getFreeShipping2() { return getEmail(); }
    public String getEmailOrPhone2() { return getFieldsCantBeEmpty(); }
    public String getAppExitDialogDesc2() { return getErrorCantLoadImage(); }
    /**
     * Another name for getCart. Both read the single field bound to the cart key, so they always
     * agree.
     */
    public String getCartTitle() { return getCart(); }
    /**
     * Forwards to getError, so it returns the generic error key's text. No separate field exists
     * for this name.
     */
    public String getErrorLoadingData() { return getError(); }
    /**
     * A third route to the error key. It returns exactly what getError returns, including null
     * when the key was absent.
     */
    public String getErrorTitle() { return getError(); }
    /**
     * Delegates to getErrorTimeoutError, so its value comes from the error_timeout_error key.
     */
    public String getTimeoutError() { return getErrorTimeoutError(); }
    /**
     * Same result as getErrorTitle, offered without the get prefix. Both forward to getError.
     */
    public String errorTitle() { return getError(); }
    /**
     * Forwards to getFieldsCantBeEmpty, so it reads the fields_cant_be_empty key.
     */
    public String emptyFieldsMessage() { return getFieldsCantBeEmpty(); }
    /**
     * A plural-named alias for getSpecification. It reads the singular specification key.
     */
    public String getSpecifications() { return getSpecification(); }
    /**
     * Forwards to getClosed, so it returns the text from the closed key.
     */
    public String getStatusClosed() { return getClosed(); }

    public String getPreviousPost() { return getPleaseRetry(); }
    public String getIn() { return getErrorServerOrInternetDown(); }
}
