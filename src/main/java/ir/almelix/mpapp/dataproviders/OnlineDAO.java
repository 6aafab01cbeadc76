/*
 * Turns app actions into remote function calls and hands each outcome to a listener supplied by
 * the caller. Each request method fills a HashMap with a fixed packagename plus its own arguments.
 * It wraps that map in a FunctionCall together with appKey, a group name and a function name, and
 * enqueues it through apiService.getAppInfo. When the reply arrives, a 2xx body is decoded into a
 * model and passed to the listener's success method. A lost connection, an unreadable or malformed
 * body, a 5xx code or a server error body each become an ErrorResponse built by errorMessages.
 * Listeners sit in public fields that the request methods write and the callbacks read again
 * later; the constructor also starts a MajorAPIClient, and a native library backs
 * EngineKeyCallable.
 */
package ir.almelix.mpapp.dataproviders;

import app.util.AppUtils;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;

import com.google.gson.Gson;

import ir.almelix.mpapp.api.MajorAPIClient;
import ir.almelix.mpapp.libraries.StringParser;

import app.network.api.ApiService;
import app.network.requests.RequestFactory;
import app.main.base.util.DataProviderHelper;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.CartItem;
import app.model.Comment;
import app.model.Device;
import app.model.ErrorResponse;
import app.model.HomeSection;
import app.model.LocalizedResponse;
import app.model.Order;
import app.model.ProductInfo;
import app.model.QuizInfo;
import app.model.StringResources;
import app.model.Ticket;
import app.model.TicketReply;
import app.model.Transaction;
import app.model.call.FunctionCall;
import app.model.content2.PollWidget;
import app.model.content2.SurveyForm;
import app.theme.ExecutorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

/**
 * The Retrofit Call objects created here are enqueued but never stored, so a request started
 * through this class runs to completion and cannot be cancelled from here.
 */
public class OnlineDAO {

    /**
     * Runs once, when the class is initialised. If JNIEncrypt cannot be found, System.loadLibrary
     * throws UnsatisfiedLinkError and class initialisation fails, so no OnlineDAO can be built and
     * EngineAK is only ever reachable with the library loaded.
     */
    static
    {
        System.loadLibrary("JNIEncrypt");
    }
    /**
     * These public slots are typed by the interfaces declared at the end of the class; being
     * public, any code holding the DAO can assign or replace them.
     */
    public  ReportHolder     reportHolder;
    public  VoteHolder       voteHolder;
    public  CommentHolder    commentHolder;
    public  BookmarkHolder   bookmarkHolder;
    public ExtraListener        extraListener;
    /**
     * Written by getPoll and read inside its callback when the reply arrives, so a second getPoll
     * issued before the first one answers sends both results to the second listener.
     */
    public  PollListener        pollListener;
    public  ProfileListener     profileListener;
    public  ShareHolder         shareHolder;

    /**
     * Listener for sendOtpEmail and sendOtpSms. The DAO reports errors through onError4, which
     * forwards to onError, whose default body is empty, so an implementation that overrides
     * neither method receives no failure at all.
     */
    public interface OtpListener{
        void onSuccess(LocalizedResponse localizedResponse);
        default void onError4(ErrorResponse errorResponse) {
            onError(errorResponse);
        }
        default void onError(ErrorResponse errorResponse) {
        }
    }

    /**
     * Used by checkOtp alone. A 2xx body reaches onRawSuccess as unparsed text, while onSuccess is
     * reached only from a non-2xx reply whose parsed code is 26900. Errors go to onError8, which
     * ends in an empty default onError unless overridden.
     */
    public interface OtpCheckListener{
        void onSuccess(LocalizedResponse localizedResponse);
        default void onError8(ErrorResponse errorResponse) {
            onError(errorResponse);
        }
        default void onError(ErrorResponse errorResponse) {
        }
        void onRawSuccess(String raw);
    }


    /**
     * Receives the result of the MajorAPIClient started in the constructor: onComplete when the
     * client reports success, and onError with the client's message string unchanged.
     */
    public interface CompletionListener {
        void onComplete();
        void onError(String message);
    }

    /**
     * Hands MajorAPIClient this DAO and the constructor's listener, which hears onComplete once
     * the key has been read.
     */
    public abstract class ClientListenerAdapter implements MajorAPIClient.ResultListener {
        /**
         * Qualified this of the enclosing DAO, fixed when the adapter is created, so a client
         * holding the adapter can reach this DAO's public fields.
         */
        public final OnlineDAO onlineDao = OnlineDAO.this;
        public final CompletionListener listener;

        /**
         * The listener is stored here, while the anonymous subclass in the constructor calls its
         * captured completionListener directly; both refer to the same object.
         */
        public ClientListenerAdapter(CompletionListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Read only to obtain the Android ID that createPendingPurchase, checkOtp and getAppConfig
     * send as device_id.
     */
    public Context context;
    /**
     * Supplies the no-internet message that getAppConfig reports when its request gets no HTTP
     * reply at all.
     */
    public StringResources resourceProvider;
    /**
     * Written by getAppConfig and read in its callbacks; each callback checks it for null before
     * use, so a null listener means the reply is dropped.
     */
    public AppConfigListener appConfigListener;
    /**
     * The DAO calls onError9. Its default forwards to onError, which is empty, so error handling
     * needs an override of one of the two.
     */
    public interface AppConfigListener {
        void onSuccess(AppBootstrap appB);
        default void onError9(ErrorResponse errorResponse) {
            onError(errorResponse);
        }
        default void onError(ErrorResponse errorResponse) {
        }
    }


    /**
     * Declared type is SessionHolder, and the next field is typed CartHolder; implement against
     * the declared types, not the field names.
     */
    public SessionHolder cartHolder;
    public CartHolder cartListHolder;
    public FormListener formListener;
    /**
     * Written by checkOtp only, just before its request is enqueued.
     */
    public  OtpCheckListener otpCheckListener;
    /**
     * Shared by sendOtpEmail and sendOtpSms, and whichever ran last owns the slot. A pending email
     * OTP reply is therefore reported to the listener given to a later SMS call, and the other way
     * round.
     */
    public  OtpListener      otpListener;
    /**
     * Shared by addPostToFav, getWalletBalance, removeFromFav and updateUserInfo. Starting any of
     * them replaces the listener that every pending request of all four will report to.
     */
    public  ResultListener   resultListener;
    public  WalletHolder    walletHolder;
    public  ProfileHolder   sessionHolder;
    /**
     * Consulted by getAppConfig's transport-failure path and by both OTP senders. Only when
     * getAppDebugMode() returns exactly "1" do they add diagnostic text, and each of these read
     * sites treats a null settings object as non-debug.
     */
    public    AppSettings      settings;
    public MiscListener      miscListener;
    public  DataProviderHelper requestBuilder;
    /**
     * Written by checkPurchase and read again in its callbacks.
     */
    public  PurchaseCheckListener purchaseCheckListener;
    /**
     * Written by createPendingPurchase and read again in its callbacks.
     */
    public  PendingPurchaseListener pendingPurchaseListener;

    /**
     * Assigned once in the constructor after the client is built; the request methods below send
     * through apiService, not through this client.
     */
    public MajorAPIClient apiClient;
    /**
     * Created by the field initialiser, which runs before the constructor body, so it already
     * exists while the constructor is wiring the API client.
     */
    public ExecutorHelper taskRunner = new ExecutorHelper();
    /**
     * Every request method calls getAppInfo on this, whatever group and function its FunctionCall
     * names. The constructor does not assign it, so it must be set before the first request. A
     * null value makes the request method throw NullPointerException after its listener field is
     * written but before anything is enqueued.
     */
    public ApiService apiService;
    public PostListener postListener;
    /**
     * Shared by getPostsByCategory, getPostsByIds and getPostsByType, so only the listener of the
     * latest of these calls receives any list reply that is still pending.
     */
    public PostListListener postListListener;
    public PostIdsHolder profileHolder;
    public PostCategoryHolder postCategoryHolder;
    /**
     * Builds every ErrorResponse the callbacks deliver except the code-12 one in getPost, which
     * still reads its config for the text. The constructor does not set it, so it must be assigned
     * before any reply reaches a failure branch.
     */
    public RequestFactory errorMessages;
    /**
     * Sent as the first FunctionCall argument of every request. It is read when each request is
     * built, so changing it affects only requests started afterwards.
     */
    public String appKey = "";
    public PollListener2 pollListener2;
    public ConfigHolder configHolder;


    /**
     * Stores the context, string resources and settings, then builds the MajorAPIClient whose
     * outcome is passed on to completionListener.
     */
    public OnlineDAO(StringResources resources, AppSettings settings,Context context,CompletionListener  completionListener) {
        this.requestBuilder = new DataProviderHelper();
        new StringParser();
        this.context = context;
        this.resourceProvider = resources;
        this.settings = settings;
        // Initialize API client with all required dependencies

        this.apiClient=new MajorAPIClient(new ClientListenerAdapter(completionListener){
            // The endpoint string the client reports is not passed on; completionListener only
            // learns that setup succeeded.
            @Override
            public void onSuccess(String endpoint) {
                completionListener.onComplete();
            }

            @Override
            public void onError(String message) {
                // The client's message is forwarded as a plain string, with no ErrorResponse
                // wrapping, unlike the request methods.
                completionListener.onError(message);

            }
        });
    }

    /**
     * Asks the Purchase group to verify a store purchase and reports a LocalizedResponse through
     * onSuccess or an ErrorResponse through onError10. The listener is stored before sending and
     * re-read in the callbacks, so a second call made before the first answers sends both answers
     * to the newer listener.
     */
    public void checkPurchase(String userId,String purchaseId,String market,String token, PurchaseCheckListener listener){
        this.purchaseCheckListener=listener;

        HashMap<String, String> parameters = new HashMap<>();
        // packagename is a literal rather than a value read from the Context, so every request
        // from this class names the same package.
        parameters.put("packagename", "com.example.store");
        parameters.put("user_id",userId );
        parameters.put("purchaseid", purchaseId);
        parameters.put("market", market);
        parameters.put("token", token);

        // Arguments are appKey, the group, the function name and the parameter map; every method
        // here uses this same order.
        FunctionCall call = new FunctionCall(appKey,
                "Purchase",
                "check_purchase_bazaar_myket", parameters);

                // enqueue returns at once and the callback runs later, so this method never
                // reports anything to the listener before it returns.
                apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                        // isSuccessful covers HTTP 200 to 299; only those bodies are treated as a
                        // result.
                        if (response.isSuccessful()) {

                            String rawJson = "";
                            try {
                               // string() reads the whole body into memory. An IOException while
                               // reading is reported as the TypeThree entry, and the return stops
                               // the parse step from running.
                               rawJson = response.body().string();
                            } catch (IOException e) {
                                //error
                                if (purchaseCheckListener != null) purchaseCheckListener.onError10(errorMessages.createTypeThreeEntry());
                                return;
                            }

                            try {

                             // A JsonParseException from fromJson becomes the TypeFour entry.
                             // Because onSuccess runs inside the same try, a JsonParseException
                             // thrown by the listener itself also lands there.
                             LocalizedResponse appB = LocalizedResponse.fromJson(rawJson);
                                if (purchaseCheckListener != null)  purchaseCheckListener.onSuccess(appB);

                            } catch (JsonParseException e) {
                                //error
                                if (purchaseCheckListener != null)  purchaseCheckListener.onError10(errorMessages.createTypeFourEntry());
                            }

                        } else {
                            // Handle the unsuccessful response
                            int errorCode = response.code();

                            // Codes 500 to 598 are reported as TypeSix without reading the error
                            // body. For example, 503 gives TypeSix, while 599 fails the < 599 test
                            // and, like 404, goes on to parse the body.
                            if (errorCode >= 500 && errorCode < 599) {
                                //service unavailable
                                if (purchaseCheckListener != null) purchaseCheckListener.onError10(errorMessages.createTypeSixEntry());
                            } else {

                                String errorRaw = "";

                                try {
                                    // This catch takes any Exception, not only IOException, so
                                    // every failure to read the error body yields a TypeFive entry
                                    // carrying the HTTP code.
                                    errorRaw = response.errorBody().string();
                                } catch (Exception e) {
                                    if (purchaseCheckListener != null)  purchaseCheckListener.onError10(errorMessages.createTypeFiveEntry(errorCode));
                                    return;
                                }

                                try {
                                    LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                                    // The code and fa text from the error body go to createEntry;
                                    // the HTTP status itself is not passed on this path.
                                    if (purchaseCheckListener != null)  purchaseCheckListener.onError10(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                                } catch (JsonParseException e) {
                                    //parsing error
                                    if (purchaseCheckListener != null)  purchaseCheckListener.onError10(errorMessages.createTypeFiveEntry(errorCode));
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // onFailure means there was no HTTP reply at all, such as a timeout or a
                        // lost connection, and it always maps to TypeTwo whatever the Throwable
                        // holds.
                        if (purchaseCheckListener != null)  purchaseCheckListener.onError10(errorMessages.createTypeTwoEntry());//error
                    }
                });
            }


    /**
     * Registers a pending purchase with the Purchase group, sending the user, plan and purchase
     * type plus device name and Android ID. The reply is parsed as a LocalizedResponse for
     * onSuccess, and failures go to onError11.
     */
    public void createPendingPurchase(String userId,String purchaseType,String planId,String bazaarOrderId,PendingPurchaseListener listener){
        this.pendingPurchaseListener=listener;

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("user_id",userId );
        parameters.put("type_id", planId);
        // The fourth argument travels under the market key and planId under type_id; the server
        // reads the keys, not the Java parameter names.
        parameters.put("market", bazaarOrderId);
        parameters.put("purchase_type", purchaseType);
        String deviceName = AppUtils.getDeviceName();
        parameters.put("device_name", deviceName);
        parameters.put("device_id", AppUtils.getAndroidId(context));


        FunctionCall call = new FunctionCall(appKey,
                "Purchase",
                "create_pending_purchase_bazaar_myket", parameters);

        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawJson = "";
                    try {
                        rawJson = response.body().string();
                    } catch (IOException e) {
                        //error
                        if (pendingPurchaseListener != null) pendingPurchaseListener.onError11(errorMessages.createTypeThreeEntry());
                        return;
                    }
                    try {
                        LocalizedResponse appB = LocalizedResponse.fromJson(rawJson);
                        // As in checkPurchase, a JsonParseException thrown by onSuccess itself is
                        // caught and reported as TypeFour after the success call has already
                        // begun.
                        if (pendingPurchaseListener != null) pendingPurchaseListener.onSuccess(appB);
                    } catch (JsonParseException e) {
                        //error
                        if (pendingPurchaseListener != null)  pendingPurchaseListener.onError11(errorMessages.createTypeFourEntry());
                    }

                } else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();
                    // Server-side failures from 500 to 598 are reported without looking at their
                    // body, so any server text in them is not shown.
                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (pendingPurchaseListener != null)  pendingPurchaseListener.onError11(errorMessages.createTypeSixEntry());
                    } else {

                        String errorRaw = "";

                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (pendingPurchaseListener != null)  pendingPurchaseListener.onError11(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            // Only the code and fa text reach createEntry; the en text of the
                            // error body is ignored here.
                            if (pendingPurchaseListener != null)  pendingPurchaseListener.onError11(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (pendingPurchaseListener != null)  pendingPurchaseListener.onError11(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Any transport failure is reported as TypeTwo, with the Throwable discarded.
                if (pendingPurchaseListener != null)  pendingPurchaseListener.onError11(errorMessages.createTypeTwoEntry());//error
            }
        });

    }


    /**
     * Sends an OTP code, an identity and a new password to User.check_otp, plus device name and
     * ID. Success can come from either branch: a 2xx body goes to onRawSuccess as raw text, and a
     * non-2xx body whose code is 26900 goes to onSuccess.
     */
    public void checkOtp(String otpCode,String phoneOrEmail, String newPassword, OtpCheckListener listener){
        this.otpCheckListener=listener;

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("identity", phoneOrEmail);
        parameters.put("otp", otpCode);
        // The new password travels in the same map as the code, so one request both checks the
        // code and carries the replacement password.
        parameters.put("newpass", newPassword);
        String deviceName = AppUtils.getDeviceName();
        parameters.put("device_name", deviceName);
        parameters.put("device_id", AppUtils.getAndroidId(context));

        FunctionCall call = new FunctionCall(appKey,
                "User",
                "check_otp", parameters);
        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    String rawJson = "";

                    try {
                        rawJson = response.body().string();
                    } catch (IOException e) {
                        //error
                        if (otpCheckListener != null)  otpCheckListener.onError8(errorMessages.createTypeThreeEntry());
                        return;
                    }

                    try {
                            // The body is handed over unparsed, so the catch below fires only if
                            // onRawSuccess itself throws JsonParseException.
                            if (otpCheckListener != null)  otpCheckListener.onRawSuccess(rawJson);
                    } catch (JsonParseException e) {
                        //error
                        if (otpCheckListener != null)  otpCheckListener.onError8(errorMessages.createTypeFourEntry());
                    }

                } else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();

                    // The 500–598 test runs before the body is read, so a 5xx reply can never
                    // reach the 26900 success route.
                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (otpCheckListener != null)  otpCheckListener.onError8(errorMessages.createTypeSixEntry());
                    } else {

                        String errorRaw = "";

                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (otpCheckListener != null)  otpCheckListener.onError8(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                                    // Code 26900 in an error body counts as success. A 400 reply
                                    // carrying code 26900 calls onSuccess with the parsed body,
                                    // while a 400 with any other code reaches onError8 through
                                    // createEntry with that code and its fa text.
                                    if (errorResponse.getCode()==26900){
                                        //success
                                        if (otpCheckListener != null)  otpCheckListener.onSuccess(errorResponse);

                                    }else {
                                        //service error
                                        if (otpCheckListener != null)  otpCheckListener.onError8(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                                    }
                        } catch (JsonParseException e) {
                            //parsing error
                            if (otpCheckListener != null)  otpCheckListener.onError8(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A transport failure of the OTP check is reported as TypeTwo through onError8.
                if (otpCheckListener != null)  otpCheckListener.onError8(errorMessages.createTypeTwoEntry());//error
            }
        });

    }


    /**
     * Adds a post to a user's favourites through Post.add_post_to_fav; the parsed
     * LocalizedResponse or the error goes to the shared resultListener.
     */
    public void addPostToFav(String userId,String productType,String productId,ResultListener resultLi){
        this.resultListener = resultLi;

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("user_id", userId);
        // The post type and id are both sent as strings exactly as given; the DAO does not check
        // them.
        parameters.put("post_type", productType);
        parameters.put("post_id", productId);

        FunctionCall call = new FunctionCall(appKey,
                "Post",
                "add_post_to_fav", parameters);

        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawJson = "";

                    try {
                        rawJson = response.body().string();
                    } catch (IOException e) {
                        //error
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeThreeEntry());
                        return;
                    }

                    try {
                        LocalizedResponse appB = LocalizedResponse.fromJson(rawJson);
                        if (resultListener != null)  resultListener.onSuccess(appB);
                    } catch (JsonParseException e) {
                        //error
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFourEntry());
                    }

                } else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();

                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";

                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            // A non-5xx error reply becomes an entry built from the body's own
                            // code and fa text.
                            if (resultListener != null)  resultListener.onError2(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (resultListener != null)  resultListener.onError2(errorMessages.createTypeTwoEntry());//error
            }
        });

    }

    /**
     * Loads a form by id from Form.get and decodes a 2xx body straight into SurveyForm with a new
     * Gson instance. Errors reach onError13, which has no default and must be implemented.
     */
    public void getForm(String formId,FormListener listener){
        this.formListener=listener;

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("id", formId);

        FunctionCall call = new FunctionCall(appKey,
                "Form",
                "get", parameters);

                apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                        if (response.isSuccessful()) {

                            String rawJson = "";

                            try {
                               rawJson = response.body().string();

                            } catch (IOException e) {
                                //error
                                if (formListener != null)  formListener.onError13(errorMessages.createTypeThreeEntry());
                                return;
                            }


                            try {
                                // Gson reports malformed JSON as JsonSyntaxException, a
                                // JsonParseException subclass, so it lands in the TypeFour catch.
                                // A well-formed body with unknown fields still decodes, because
                                // Gson ignores fields the class does not declare.
                                SurveyForm pollWidget = new Gson().fromJson(rawJson, SurveyForm.class);
                                if (formListener != null)  formListener.onSuccess(pollWidget);
                            } catch (JsonParseException e) {
                                //error
                                if (formListener != null)  formListener.onError13(errorMessages.createTypeFourEntry());
                            }
                        }
                        else {
                            // Handle the unsuccessful response
                            int errorCode = response.code();

                            // A 500 to 598 reply to a form request is reported as TypeSix.
                            if (errorCode >= 500 && errorCode < 599) {
                                //service unavailable
                                if (formListener != null)  formListener.onError13(errorMessages.createTypeSixEntry());
                            } else {
                                String errorRaw = "";

                                try {
                                    errorRaw = response.errorBody().string();
                                } catch (Exception e) {
                                    if (formListener != null)  formListener.onError13(errorMessages.createTypeFiveEntry(errorCode));
                                    return;
                                }

                                try {
                                    LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                                    if (formListener != null)  formListener.onError13(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                                } catch (JsonParseException e) {
                                    //parsing error
                                    if (formListener != null)  formListener.onError13(errorMessages.createTypeFiveEntry(errorCode));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        if (formListener != null)  formListener.onError13(errorMessages.createTypeTwoEntry());//error
                    }
                });

    }


    /**
     * Same shape as getForm, for Poll.get. The productId argument goes out as id, a 2xx body is
     * decoded into PollWidget for onSuccess, and errors go through onError5.
     */
    public void getPoll(String productId,PollListener pollLi){

        this.pollListener=pollLi;
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("id", productId);

        FunctionCall call = new FunctionCall(appKey,
                "Poll",
                "get", parameters);

        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                        String rawJson = "";

                    try {
                        rawJson = response.body().string();

                    } catch (IOException e) {
                        //error
                        if (pollListener != null)  pollListener.onError5(errorMessages.createTypeThreeEntry());
                        return;
                    }


                    try {
                        // Decoded with Gson's default settings, since no builder options are
                        // applied.
                        PollWidget pollWidget = new Gson().fromJson(rawJson, PollWidget.class);
                        if (pollListener != null)  pollListener.onSuccess(pollWidget);
                    } catch (JsonParseException e) {
                        //error
                        if (pollListener != null)  pollListener.onError5(errorMessages.createTypeFourEntry());
                    }
                }
                else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();
                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (pollListener != null)  pollListener.onError5(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";
                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (pollListener != null)  pollListener.onError5(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                          LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (pollListener != null)  pollListener.onError5(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (pollListener != null)  pollListener.onError5(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (pollListener != null)  pollListener.onError5(errorMessages.createTypeTwoEntry());//error
            }
        });

    }



    /**
     * Loads one post for a user from Post.get. Two paths differ from the other methods: any
     * Exception while reading the 2xx body, not only IOException, becomes TypeThree. A parse
     * failure is reported as code 12 with the exception's message instead of the TypeFour entry.
     */
    public void getPost(String productId,String userId,PostListener listener){
        this.postListener = listener;

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("user_id", userId);
        parameters.put("id", productId);

        FunctionCall call = new FunctionCall(appKey,
                "Post",
                "get", parameters);

        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawJson = "";
                    try {
                        rawJson = response.body().string();
                    } catch (Exception e) {
                        //error
                        if (postListener != null)  postListener.onError6(errorMessages.createTypeThreeEntry());
                        return;
                    }

                    try {

                        // On JsonParseException, the ErrorResponse text is the wrong-JSON-type
                        // message from errorMessages.config, a newline, then the exception
                        // message, so the parser's detail reaches the listener.
                        ProductInfo productInfo = new Gson().fromJson(rawJson, ProductInfo.class);
                        if (postListener != null)  postListener.onSuccess(productInfo);
                    } catch (JsonParseException e) {
                        //error
                        if (postListener != null)  postListener.onError6(new ErrorResponse(12,errorMessages.config.getErrorWrongJsonType()+"\n"+e.getMessage()));
                    }
                }
                else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();

                    // A 500 to 598 reply for a single post skips its error body.
                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (postListener != null)  postListener.onError6(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";

                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (postListener != null)  postListener.onError6(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (postListener != null)  postListener.onError6(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (postListener != null)  postListener.onError6(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (postListener != null)  postListener.onError6(errorMessages.createTypeTwoEntry());//error
            }
        });

    }


    /**
     * Fetches posts in one category from Post.get_list_by_cat. limit and order_by are strings
     * passed through without checks, and the reply is decoded as a list by ProductInfo.fromJson.
     */
    public void getPostsByCategory(String categoryId,String orderField,String limitCount,PostListListener listener){
            this.postListListener = listener;

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("cat_id", categoryId);
        parameters.put("limit", limitCount);
        parameters.put("order_by", orderField);

        FunctionCall call = new FunctionCall(appKey,
                "Post",
                "get_list_by_cat", parameters);

        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    String rawJson = "";
                    try {
                        rawJson = response.body().string();
                    } catch (Exception e) {
                        //error
                        if (postListListener != null)  postListListener.onError7(errorMessages.createTypeThreeEntry());
                        return;

                    }

                    try {

                        // The whole list is delivered at once through onSuccess. A parse failure
                        // yields only TypeFour, so the listener never receives a partial list.
                        List<ProductInfo> products = ProductInfo.fromJson(rawJson);
                        if (postListListener != null)  postListListener.onSuccess(products);
                    } catch (JsonParseException e) {
                        //error
                        if (postListListener != null)  postListListener.onError7(errorMessages.createTypeFourEntry());
                    }
                }
                else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();

                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (postListListener != null)  postListListener.onError7(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";
                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (postListListener != null)  postListListener.onError7(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (postListListener != null)  postListListener.onError7(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (postListListener != null)  postListListener.onError7(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (postListListener != null)  postListListener.onError7(errorMessages.createTypeTwoEntry());//error
            }
        });

    }
    /**
     * Same as getPostsByCategory but selects by ids. Ids is one string sent under ids, so its
     * format, such as its separators, is whatever the caller built.
     */
    public void getPostsByIds(String Ids,String orderField,String limitCount,PostListListener listener){
        this.postListListener = listener;

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("ids", Ids);
        parameters.put("limit", limitCount);
        parameters.put("order_by", orderField);

        FunctionCall call = new FunctionCall(appKey,
                "Post",
                "get_list_by_ids", parameters);

        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    String rawJson = "";
                    try {
                        rawJson = response.body().string();
                    } catch (Exception e) {
                        //error
                        if (postListListener != null)  postListListener.onError7(errorMessages.createTypeThreeEntry());
                        return;

                    }

                    try {
                        List<ProductInfo> products = ProductInfo.fromJson(rawJson);
                        if (postListListener != null)  postListListener.onSuccess(products);
                    } catch (JsonParseException e) {
                        //error
                        if (postListListener != null)  postListListener.onError7(errorMessages.createTypeFourEntry());
                    }
                }
                else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();

                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (postListListener != null)  postListListener.onError7(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";
                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (postListListener != null)  postListListener.onError7(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (postListListener != null)  postListListener.onError7(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (postListListener != null)  postListListener.onError7(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (postListListener != null)  postListListener.onError7(errorMessages.createTypeTwoEntry());//error
            }
        });

    }

    /**
     * The third list variant, filtering by post type through get_list_by_type. All three list
     * methods share postListListener and the same reply handling.
     */
    public void getPostsByType(String postType,String orderField, String limitCount, PostListListener postLi){
        this.postListListener = postLi;
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("type", postType);
        parameters.put("limit", limitCount);
        parameters.put("order_by", orderField);

        FunctionCall call = new FunctionCall(appKey,
                "Post",
                "get_list_by_type", parameters);


        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawJson = "";
                    try {
                        rawJson = response.body().string();
                    } catch (Exception e) {
                     //error
                        if (postListListener != null)  postListListener.onError7(errorMessages.createTypeThreeEntry());
                        return;

                    }

                    try {
                        List<ProductInfo> products = ProductInfo.fromJson(rawJson);
                        if (postListListener != null)  postListListener.onSuccess(products);
                    } catch (JsonParseException e) {
                        //error
                        if (postListListener != null)  postListListener.onError7(errorMessages.createTypeFourEntry());
                    }
                }
                else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();

                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (postListListener != null)  postListListener.onError7(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";
                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (postListListener != null)  postListListener.onError7(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (postListListener != null)  postListListener.onError7(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (postListListener != null)  postListListener.onError7(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (postListListener != null)  postListListener.onError7(errorMessages.createTypeTwoEntry());//error
            }
        });

    }


    /**
     * Fetches the app bootstrap for a user and this device from AppConfig.get, decoding a 2xx body
     * into AppBootstrap. Its transport-failure path differs from every other method: it builds
     * code 1023 from the no-internet text instead of using the TypeTwo entry.
     */
    public void getAppConfig(String userId,AppConfigListener listener){
        this.appConfigListener = listener;

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("user_id", userId);
        parameters.put("device_name", AppUtils.getDeviceName());
        parameters.put("device_id", AppUtils.getAndroidId(context));

        FunctionCall call = new FunctionCall(appKey,
                "AppConfig",
                "get",
                parameters);

        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    String rawJson = "";

                    try {
                        rawJson = response.body().string();
                    } catch (IOException e) {
                        //error
                        if (appConfigListener != null) appConfigListener.onError9(errorMessages.createTypeThreeEntry());
                        return;
                    }
                    try {
                        // Decoded with a new Gson, as in getForm, rather than through a model's
                        // own fromJson.
                        AppBootstrap appB = new Gson().fromJson(rawJson, AppBootstrap.class);
                        if (appConfigListener != null)  appConfigListener.onSuccess(appB);
                    } catch (JsonParseException e) {
                        //error
                        if (appConfigListener != null) appConfigListener.onError9(errorMessages.createTypeFourEntry());
                    }
                }

                else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();
                    // A 500 to 598 reply to the config request is reported as TypeSix through
                    // onError9.
                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (appConfigListener != null) appConfigListener.onError9(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";
                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (appConfigListener != null) appConfigListener.onError9(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }
                        try {
                           LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (appConfigListener != null) appConfigListener.onError9(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (appConfigListener != null) appConfigListener.onError9(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // When no listener is set, no message is built at all.
                    if (appConfigListener != null){
                        // A Throwable without a message becomes an empty string, so the clipping
                        // below never sees null.
                        String pureMessage = t.getMessage() != null ? t.getMessage() : "";
                        // Keeps at most 150 characters. A 40-character message stays whole, and a
                        // 300-character one keeps indices 0 to 149; min stops substring from
                        // throwing on shorter messages.
                        int maxLength = Math.min(pureMessage.length(), 150);
                        String endText = pureMessage.substring(0, maxLength);
                        String finalText = resourceProvider.getErrorNoInternet();
                        // The debug text is the user text, a blank line, then the clipped message.
                        // It is built every time but used only in debug mode.
                        String finalTextDebug = finalText + "\n\n" + endText;
                        if (settings != null)
                        {
                            // The raw transport message is shown only when getAppDebugMode()
                            // returns "1". Any other value leaves only the getErrorNoInternet()
                            // text.
                            if ((settings.getAppDebugMode()).equals("1")) {
                                finalText = finalTextDebug;
                            }
                        }
                        // 1023 is the code passed for every transport failure of this request,
                        // whichever message was chosen.
                        appConfigListener.onError9(errorMessages.createEntry(1023,finalText));
                    }

            }
        });
    }

    /**
     * Asks User.get_wallet_balance about a user. The id goes out under id rather than user_id, and
     * the reply reaches resultListener as a LocalizedResponse.
     */
    public void getWalletBalance(String userId,ResultListener listener){
        this.resultListener=listener;

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
         parameters.put("id", userId);

        FunctionCall call = new FunctionCall(appKey,
                "User",
                "get_wallet_balance", parameters);

        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String rawJson = "";
                    try {
                        rawJson = response.body().string();
                    } catch (IOException e) {
                        //error
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeThreeEntry());
                        return;
                    }


                    try {
                        LocalizedResponse appB = LocalizedResponse.fromJson(rawJson);
                        if (resultListener != null)  resultListener.onSuccess(appB);
                    } catch (JsonParseException e) {
                        //error
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFourEntry());
                    }

                } else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();
                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";
                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                         LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (resultListener != null)  resultListener.onError2(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (resultListener != null)  resultListener.onError2(errorMessages.createTypeTwoEntry());//error
            }
        });

    }


    /**
     * Mirror of addPostToFav with the same keys, calling Post.remove_post_from_fav; its result
     * also lands in the shared resultListener.
     */
    public void removeFromFav(String userId,String productType,String productId,ResultListener resultLi){
        this.resultListener = resultLi;
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("user_id", userId);
        parameters.put("post_type", productType);
        parameters.put("post_id", productId);


        FunctionCall call = new FunctionCall(appKey,
                "Post",
                "remove_post_from_fav", parameters);

        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    String rawJson = "";

                    try {
                        rawJson = response.body().string();
                    } catch (IOException e) {
                        //error
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeThreeEntry());
                        return;

                    }

                    try {
                     LocalizedResponse appB = LocalizedResponse.fromJson(rawJson);
                        if (resultListener != null)  resultListener.onSuccess(appB);
                    } catch (JsonParseException e) {
                        //error
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFourEntry());
                    }

                } else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();

                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";

                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (resultListener != null)  resultListener.onError2(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (resultListener != null)  resultListener.onError2(errorMessages.createTypeTwoEntry());//error
            }
        });

    }


    /**
     * Requests an OTP by email through User.otp_send_via_email; a 2xx reply goes to onSuccess and
     * failures go to onError4.
     */
    public void sendOtpEmail(String Email,OtpListener listener){
        this.otpListener=listener;
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("email", Email);

        FunctionCall call = new FunctionCall(appKey,
                "User",
                "otp_send_via_email", parameters);


        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    String rawJson = "";
                    try {
                        rawJson = response.body().string();
                    } catch (IOException e) {
                        //error
                        if (otpListener != null)  otpListener.onError4(errorMessages.createTypeThreeEntry());
                        return;
                    }


                    try {
                        LocalizedResponse appB = LocalizedResponse.fromJson(rawJson);
                        if (otpListener != null)  otpListener.onSuccess(appB);
                    } catch (JsonParseException e) {
                        //error
                        if (otpListener != null)  otpListener.onError4(errorMessages.createTypeFourEntry());
                    }

                } else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();
                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (otpListener != null)  otpListener.onError4(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";
                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (otpListener != null)  otpListener.onError4(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (otpListener != null) {
                                String finalMsg;
                                // settings is checked for null first, so a missing settings object
                                // gives the plain fa text. In debug mode the text is fa, a
                                // newline, then en: fa "A" with en "B" gives "A\nB".
                                if (settings != null && settings.getAppDebugMode().equals("1")) {
                                    finalMsg = errorResponse.getFa() + "\n" + errorResponse.getEn();
                                } else {
                                    finalMsg = errorResponse.getFa();
                                }
                                otpListener.onError4(errorMessages.createEntry(errorResponse.getCode(), finalMsg));
                            }
                        } catch (JsonParseException e) {
                            //parsing error
                            if (otpListener != null) otpListener.onError4(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A transport failure of the email request is reported as TypeTwo through
                // onError4.
                if (otpListener != null)  otpListener.onError4(errorMessages.createTypeTwoEntry());//error
            }
        });
    }


    /**
     * Same flow as sendOtpEmail, calling otp_send_via_sms with the number under phone. It writes
     * the same otpListener slot, so an email request that is still pending reports to this call's
     * listener.
     */
    public void sendOtpSms(String phoneNumber,OtpListener listener){
            this.otpListener=listener;
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("phone", phoneNumber);

        FunctionCall call = new FunctionCall(appKey,
                "User",
                "otp_send_via_sms", parameters);


        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    String rawJson = "";
                    try {
                        rawJson = response.body().string();
                    } catch (IOException e) {
                        //error
                        if (otpListener != null)  otpListener.onError4(errorMessages.createTypeThreeEntry());
                        return;
                    }


                    try {
                        LocalizedResponse appB = LocalizedResponse.fromJson(rawJson);
                        if (otpListener != null)  otpListener.onSuccess(appB);
                    } catch (JsonParseException e) {
                        //error
                        if (otpListener != null)  otpListener.onError4(errorMessages.createTypeFourEntry());
                    }

                } else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();
                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (otpListener != null)  otpListener.onError4(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";
                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (otpListener != null)  otpListener.onError4(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (otpListener != null) {
                                String finalMsg;
                                if (settings != null && settings.getAppDebugMode().equals("1")) {
                                    finalMsg = errorResponse.getFa() + "\n" + errorResponse.getEn();
                                } else {
                                    finalMsg = errorResponse.getFa();
                                }
                                otpListener.onError4(errorMessages.createEntry(errorResponse.getCode(), finalMsg));
                            }


                        } catch (JsonParseException e) {
                            //parsing error
                            if (otpListener != null) otpListener.onError4(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (otpListener != null)  otpListener.onError4(errorMessages.createTypeTwoEntry());//error
            }
        });
    }



    /**
     * Sends a user's whole profile to User.user_info_update in one request. All eight values go
     * into the map with no filtering, with melliCode under melli_code and bankAccountItems under
     * credit_card_number.
     */
    public void updateUserInfo(String userId,String name,String provinceId,String cityId,String melliCode,String address,String postalCode,String bankAccountItems,ResultListener listener) {

        this.resultListener = listener;
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("packagename", "com.example.store");
        parameters.put("id", userId);
        parameters.put("name", name);
        parameters.put("province", provinceId);
        parameters.put("city", cityId);
        parameters.put("melli_code", melliCode);
        parameters.put("address", address);
        parameters.put("postal_code", postalCode);
        parameters.put("credit_card_number", bankAccountItems);

        FunctionCall call = new FunctionCall(appKey,
                "User",
                "user_info_update", parameters);

        apiService.getAppInfo(call).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                if (response.isSuccessful()) {

                    String rawJson = "";

                    try {
                        rawJson = response.body().string();
                    } catch (IOException e) {
                        //error
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeThreeEntry());
                        return;
                    }


                    try {
                        LocalizedResponse appB = LocalizedResponse.fromJson(rawJson);
                        if (resultListener != null)  resultListener.onSuccess(appB);
                    } catch (JsonParseException e) {
                        //error
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFourEntry());
                    }

                } else {
                    // Handle the unsuccessful response
                    int errorCode = response.code();
                    if (errorCode >= 500 && errorCode < 599) {
                        //service unavailable
                        if (resultListener != null)  resultListener.onError2(errorMessages.createTypeSixEntry());
                    } else {
                        String errorRaw = "";
                        try {
                            errorRaw = response.errorBody().string();
                        } catch (Exception e) {
                            if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFiveEntry(errorCode));
                            return;
                        }

                        try {
                            LocalizedResponse errorResponse = LocalizedResponse.fromJson(errorRaw);
                            if (resultListener != null)  resultListener.onError2(errorMessages.createEntry(errorResponse.getCode(),errorResponse.getFa()));
                        } catch (JsonParseException e) {
                            //parsing error
                            if (resultListener != null)  resultListener.onError2(errorMessages.createTypeFiveEntry(errorCode));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (resultListener != null)  resultListener.onError2(errorMessages.createTypeTwoEntry());//error
            }
        });

    }




    /**
     * Bound through JNI to a function in the library that the static block loads; its result comes
     * back to Java as a String.
     */
    private native String EngineAK();

    /**
     * Wraps the native call in a Callable so it can be handed to an executor. Being an inner
     * class, it needs a DAO instance, as in dao.new EngineKeyCallable(), and any exception or
     * error from the native side propagates out of call().
     */
    public class EngineKeyCallable implements Callable<String> {
        @Override
        public String call() throws Exception {
            return EngineAK();
        }
    }





    /**
     * Reverses OtpListener's chain: onError3 is abstract and onError forwards to it, so
     * implementers must write onError3 and callers may use either name.
     */
    public interface ProfileListener {
        void onSuccess(Order pO);
        void onError3(ErrorResponse errorResponse);
        default void onError(ErrorResponse errorResponse) {
            onError3(errorResponse);
        }
    }

    /**
     * Listener for getPost. onError6 forwards to onError, which is empty by default, so errors
     * surface only if one of the two is overridden.
     */
    public interface PostListener {
        void onSuccess(ProductInfo postInfo);
        default void onError6(ErrorResponse errorResponse) {
            onError(errorResponse);
        }
        default void onError(ErrorResponse errorResponse) {
        }
    }

    /**
     * Listener for all three list methods, with the same onError7-to-empty-onError chain as
     * PostListener.
     */
    public interface PostListListener {
        void onSuccess(List<ProductInfo> postsList);
        default void onError7(ErrorResponse errorResponse) {
            onError(errorResponse);
        }
        default void onError(ErrorResponse errorResponse) {
        }
    }

    /**
     * Both methods are abstract, so every getPoll caller must handle errors.
     */
    public interface PollListener {
        void onSuccess(PollWidget postsList);
        void onError5(ErrorResponse errorResponse);
    }
    /**
     * Listener for getForm; like PollListener, it has no default error handling.
     */
    public interface FormListener {
        void onSuccess(SurveyForm surveyForm);
        void onError13(ErrorResponse errorResponse);
    }

    /**
     * Listener for checkPurchase; onError10 has no default, so implementations must handle it.
     */
    public interface PurchaseCheckListener {
        void onSuccess(LocalizedResponse localizedResponse);
        void onError10(ErrorResponse errorResponse);
    }

    /**
     * Listener for createPendingPurchase; onError11 forwards to an empty onError by default.
     */
    public interface PendingPurchaseListener {
        void onSuccess(LocalizedResponse localizedResponse);
        default void onError11(ErrorResponse errorResponse) {
            onError(errorResponse);
        }
        default void onError(ErrorResponse errorResponse) {
        }
    }

    /**
     * Shared by the favourite, wallet and profile-update calls. Errors come through onError2 and
     * end in an empty default unless overridden.
     */
    public interface ResultListener {
        void onSuccess(LocalizedResponse localizedResponse);
        default void onError2(ErrorResponse errorResponse) {
            onError(errorResponse);
        }
        default void onError(ErrorResponse errorResponse) {
        }
    }

    /**
     * Works like ProfileListener: onError12 is abstract and onError forwards to it.
     */
    public interface MiscListener {
        void onSuccess(LocalizedResponse localizedResponse);
        void onError12(ErrorResponse errorResponse);
        default void onError(ErrorResponse errorResponse) {
            onError12(errorResponse);
        }
    }

    /**
     * Two abstract callbacks with no defaults; the success path carries an ErrorResponse and the
     * second path carries a String.
     */
    public interface ReportHolder {
        void onSuccess(ErrorResponse response);
        void onRegisterSuccess(String userData);
    }

    /**
     * onFailure2 forwards to the abstract onFailure, so implementers write only onFailure; success
     * delivers products and sections together.
     */
    public interface VoteHolder {
        void onSuccess(List<ProductInfo> products, List<HomeSection> sections);
        default void onFailure2(ErrorResponse errorResponse) {
            onFailure(errorResponse);
        }
        void onFailure(ErrorResponse errorResponse);
    }

    /**
     * Same failure chain as VoteHolder, with onFailure3 forwarding to onFailure.
     */
    public interface CommentHolder {
        void onSessionsLoaded(List<Device> devices);
        default void onFailure3(ErrorResponse errorResponse) {
            onFailure(errorResponse);
        }
        void onFailure(ErrorResponse errorResponse);
    }

    /**
     * A plain success and error pair with no defaults.
     */
    public interface BookmarkHolder {
        void onSuccess(List<Transaction> items);
        void onError(ErrorResponse errorResponse);
    }

    /**
     * A plain pair for loaded replies and their error, with no defaults.
     */
    public interface ExtraListener {
        void onTicketsLoaded(List<TicketReply> replies);
        void onTicketError(ErrorResponse errorResponse);
    }

    /**
     * A plain pair delivering a list of Order, with no defaults.
     */
    public interface ShareHolder {
        void onSuccess(List<Order> orders);
        void onError(ErrorResponse errorResponse);
    }

    /**
     * Type of the cartHolder field; a plain pair with no defaults.
     */
    public interface SessionHolder {
        void onSuccess(Ticket ticket);
        void onError(ErrorResponse errorResponse);
    }

    /**
     * Type of the cartListHolder field. onError14 forwards by default to onOtpSent, so unless it
     * is overridden, an onError14 call and an onOtpSent call run the same code.
     */
    public interface CartHolder {
        void onSuccess(ErrorResponse response);
        default void onError14(LocalizedResponse localizedResponse) {
            onOtpSent(localizedResponse);
        }
        void onOtpSent(LocalizedResponse localizedResponse);
    }

    /**
     * Both methods are abstract; the error path is named onResponse2 and takes an ErrorResponse.
     */
    public interface WalletHolder {
        void onCommentsLoaded(List<Comment> comments);
        void onResponse2(ErrorResponse errorResponse);
    }

    /**
     * onTicketsLoaded and onTicketsError default to onSuccess and onFailure, so implementers write
     * only the latter two.
     */
    public interface ProfileHolder {
        default void onTicketsLoaded(List<Ticket> tickets) {
            onSuccess(tickets);
        }
        default void onTicketsError(ErrorResponse errorResponse) {
            onFailure(errorResponse);
        }
        void onSuccess(List<Ticket> tickets);
        void onFailure(ErrorResponse errorResponse);
    }

    /**
     * Type of the profileHolder field; both of its callbacks are abstract.
     */
    public interface PostIdsHolder {
        void loadQuiz(QuizInfo quiz);
        void showError(ErrorResponse errorResponse);
    }

    /**
     * Same delegation style as ProfileHolder: the loaded and error names forward to onSuccess and
     * onError.
     */
    public interface PostCategoryHolder {
        default void onPostCategoryLoaded(LocalizedResponse localizedResponse) {
            onSuccess(localizedResponse);
        }
        default void onPostCategoryError(ErrorResponse errorResponse) {
            onError(errorResponse);
        }
        void onSuccess(LocalizedResponse localizedResponse);
        void onError(ErrorResponse errorResponse);
    }

    /**
     * Declares no methods, so it carries no callbacks; implementing it adds only the type, as used
     * by the pollListener2 field.
     */
    public interface PollListener2 {}

    /**
     * Type of configHolder; a plain pair delivering a list of CartItem.
     */
    public interface ConfigHolder {
        void onSuccess(List<CartItem> cartItems);
        void onError(ErrorResponse errorResponse);
    }
}
