/*
 * Drives the account screens under Robolectric against a local Backend: password and code login,
 * registration, password reset, the device limit and the sessions list, the profile, logout and
 * profile edits. Before each test a fresh Backend and OnlineDAO are created, and the app config is
 * stored the way the starter screen stores it. Tests then build the screens, type into their views
 * and tap. Replies arrive on other threads and are posted to the main looper, so every wait
 * alternates idling the looper with short real sleeps. Direct calls through the same DAO set up
 * accounts, list sessions and read back what the server stored.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.MainLooper.tap;
import static ir.almelix.mpapp.activities.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almelix.tameshk.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.account.login.ForgetPassFragment;
import app.account.login.LoginFragment;
import app.account.login.OtpVerifyFragment;
import app.account.login.RegisterFragment;
import app.data.CacheDao;
import app.data.CodeAwareResponseCallback;
import app.data.ListCallback2;
import app.model.AppBootstrap;
import app.model.Device;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.StringResources;
import app.model.call.FunctionCall;
import app.util.AppUtils;
import backend.Backend;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

/** The account jobs, each from its screen as IntentRouter opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * backend.code(PHONE) returns the one-time code last sent to this number; it is null before
     * any code is sent.
     */
    private static final String PHONE = "09121234567";

    /**
     * Supplies, through code(), the codes the tests type into the verification screens.
     */
    private Backend backend;
    /**
     * Reads the same stored login, identity and config that the screens write, so assertions see
     * what a screen saved.
     */
    private CacheDao cache;
    /**
     * Gives the tests apiService, appKey and the listener slots that call() and sessions() fill
     * in.
     */
    private OnlineDAO dao;

    @Before
    public void startBackend() throws Exception {
        backend = BackendConfig.start();
        cache = new CacheDao(RuntimeEnvironment.getApplication());
        AtomicReference<String> ready = new AtomicReference<>();
        // The completion listener records "ok" or the error message. Any message other than "ok"
        // then fails the equality check, and no answer at all fails await.
        dao = new OnlineDAO(new StringResources(), null, RuntimeEnvironment.getApplication(), new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                ready.set("ok");
            }

            @Override
            public void onError(String message) {
                ready.set(message);
            }
        });
        // The DAO must be ready before the config is fetched through it.
        assertEquals("ok", await(ready));
        // Stores the default config, which tests override with their own app_config values.
        storeConfig();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    /** The config StarterActivity stores, with some app_config values changed. */
    private void storeConfig(String... appConfig) throws Exception {
        // Fetches the config for the login currently stored, which is empty until a test saves
        // one.
        AtomicReference<Object> config = new AtomicReference<>();
        dao.getAppConfig(cache.getLoginData(), new OnlineDAO.AppConfigListener() {
            @Override
            public void onSuccess(AppBootstrap appB) {
                config.set(appB);
            }

            @Override
            public void onError9(ErrorResponse errorResponse) {
                config.set(errorResponse);
            }
        });
        Gson gson = new Gson();
        // Editing the JSON tree lets any app_config key be set by name. Arguments come as key,
        // value pairs, so storeConfig("wallet_active", "1") sets app_config.wallet_active to "1".
        JsonObject root = gson.toJsonTree(await(config)).getAsJsonObject();
        for (int i = 0; i < appConfig.length; i += 2) {
            root.getAsJsonObject("app_config").addProperty(appConfig[i], appConfig[i + 1]);
        }
        // Screens opened afterwards read this saved config, not the server's.
        cache.saveRootConfig(gson.fromJson(root, AppBootstrap.class));
    }

    /** A call of the app's kind straight to the backend; returns the raw login or the answer. */
    private Object call(String fun, String... params) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) map.put(params[i], params[i + 1]);
        AtomicReference<Object> answer = new AtomicReference<>();
        // Replies come back through the DAO's otpCheckListener slot. A register or accepted
        // simpleLogin arrives as the raw login string, and a refusal as an ErrorResponse. Setting
        // the slot again replaces the previous listener, so calls go one at a time.
        dao.otpCheckListener = new OnlineDAO.OtpCheckListener() {
            @Override
            public void onSuccess(LocalizedResponse response) {
                answer.set(response);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                answer.set(errorResponse);
            }

            @Override
            public void onRawSuccess(String raw) {
                answer.set(raw);
            }
        };
        // Sends the named User function with its params as a map, in the request form the app
        // uses. CodeAwareResponseCallback routes the reply to the listener set above.
        dao.apiService.getAppInfo(new FunctionCall(dao.appKey, "User", fun, map)).enqueue(new CodeAwareResponseCallback(dao));
        return await(answer);
    }

    private String register(String username, String deviceId) throws Exception {
        // Returns the new login. device_id names the session's device, so each distinct id such as
        // "other-1" counts as another device.
        return (String) call("register", "username", username, "name", "Sara", "phone", PHONE, "email", "",
                "password", "secret1", "device_name", "Phone", "device_id", deviceId);
    }

    private List<Device> sessions(String login) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Session lists come back through the commentHolder slot. A failure stores an
        // ErrorResponse, which makes the cast below throw.
        dao.commentHolder = new OnlineDAO.CommentHolder() {
            @Override
            public void onSessionsLoaded(List<Device> devices) {
                answer.set(devices);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                answer.set(errorResponse);
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("id", login);
        // ListCallback2 hands the reply's list of devices to onSessionsLoaded.
        dao.apiService.getAppInfo(new FunctionCall(dao.appKey, "User", "get_sessions", map)).enqueue(new ListCallback2(dao));
        return (List<Device>) await(answer);
    }

    /**
     * Declared in this class, it shadows the statically imported MainLooper.await. It makes up to
     * 500 rounds of looper idle plus a 10 ms sleep, about 5 s of real time, and a value still null
     * after that fails the test.
     */
    private static <T> T await(AtomicReference<T> value) {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        assertNotNull("no answer arrived", value.get());
        return value.get();
    }

    /** Real time for the backend and the app's worker threads. */
    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Converts the interruption into a test failure, so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, as the app's main thread would, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // Each round moves the looper clock 50 ms, so delayed posts also run: up to 25 s of looper
        // time and at least 5 s of real time before failing.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause();
        }
        assertTrue("the screen did not get there", condition.getAsBoolean());
    }

    private static Fragment shown(AccountActivity account) {
        // Idling first lets pending fragment transactions commit, so a replaced form is found.
        shadowOf(Looper.getMainLooper()).idle();
        return account.getSupportFragmentManager().findFragmentById(R.id.account_fragment);
    }

    private static AccountActivity openAccount() {
        return Robolectric.buildActivity(AccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)).setup().get();
    }

    private static View dialogButton(int id) {
        // Looks in the most recent dialog only. A null result means that dialog has no such view.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The app texts of the stored config, each the seed's text of its key. */
    private StringResources texts() {
        // Read anew on each call, so texts follow the config last stored.
        return cache.getRootConfig().getAppText();
    }

    private static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The rows the open spinner dialog shows. */
    private static List<String> rows() {
        // Lets the filtered list lay out before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) dialogButton(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        // Counts only attached children, meaning the rows laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    @Test
    public void passwordLoginSavesTheLoginAndClosesTheScreen() throws Exception {
        // The account already has a session on "other-1", so the screen's login becomes the
        // second.
        register("sara", "other-1");
        AccountActivity account = openAccount();
        LoginFragment login = (LoginFragment) shown(account);
        until(() -> login.views.cardView.getVisibility() == View.VISIBLE);
        // In this fragment messageField takes the identity, nameField the password and noteText
        // submits.
        assertEquals(texts().getPassword(), login.views.nameField.getHint().toString());
        // an empty password is refused before anything is sent
        login.views.messageField.setText("sara");
        tap(login.views.noteText);
        // The card stays visible and no login is stored, since nothing was sent.
        assertEquals(View.VISIBLE, login.views.cardView.getVisibility());
        assertEquals("", cache.getLoginData());

        // a wrong password: the server's refusal under the failure title
        login.views.nameField.setText("wrong1");
        tap(login.views.noteText);
        // The refusal arrives asynchronously, so the test waits until a dialog is showing.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(texts().getFailure(), textOf(dialogButton(R.id.title)));
        ShadowDialog.getLatestDialog().dismiss();
        login.views.nameField.setText("secret1");
        tap(login.views.noteText);
        until(cache::hasLoginData);
        assertEquals("sara", cache.getIdentity());
        // The two sessions are "other-1" and this device.
        assertEquals(2, sessions(cache.getLoginData()).size());
        until(account::isFinishing);
        // The screen finishes with RESULT_OK so its caller can tell that a login happened.
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }

    @Test
    public void aFullDeviceLimitLeadsToTheSessionsWhereAnotherDeviceIsRemoved() throws Exception {
        // Three devices are already logged in, and the screen's login from a fourth is refused at
        // the device limit.
        register("sara", "other-1");
        call("simpleLogin", "identity", "sara", "password", "secret1", "device_id", "other-2");
        call("simpleLogin", "identity", "sara", "password", "secret1", "device_id", "other-3");
        AccountActivity account = openAccount();
        LoginFragment login = (LoginFragment) shown(account);
        until(() -> login.views.cardView.getVisibility() == View.VISIBLE);
        login.views.messageField.setText("sara");
        login.views.nameField.setText("secret1");
        tap(login.views.noteText);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The refused login is not stored; it is passed on to the sessions screen.
        assertEquals("", cache.getLoginData());
        // Confirming the dialog is what opens the sessions screen.
        tap(dialogButton(R.id.ok_btn_text));
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(ActiveSessionsActivity.class.getName(), next.getComponent().getClassName());

        // the held-back login lists the three devices; the second one is removed
        ActiveSessionsActivity screen = Robolectric.buildActivity(ActiveSessionsActivity.class, next).setup().get();
        assertEquals(texts().getYourDevicesLogedin(), textOf(screen.views.titleText));
        until(() -> screen.views.sessionsList.getChildCount() == 3);
        View second = null;
        for (int i = 0; i < 3; i++) {
            View card = screen.views.sessionsList.getChildAt(i);
            // The card is found by device id, since the list order is not assumed.
            if (((TextView) card.findViewById(R.id.device_id)).getText().toString().equals("other-2")) second = card;
        }
        tap(second.findViewById(R.id.delete_session_text));
        // Deleting asks first; the dialog's OK sends the removal.
        tap(dialogButton(R.id.ok_btn_text));
        // The screen keeps the held-back login in loginData and lists sessions with it.
        until(() -> sessions(screen.loginData).size() == 2);
    }

    @Test
    public void codeLoginSendsACodeThatLogsIn() throws Exception {
        // "otp" switches the login form to a code sent to the phone instead of a password.
        storeConfig("signup_password_or_otp", "otp");
        register("sara", "other-1");
        AccountActivity account = openAccount();
        LoginFragment login = (LoginFragment) shown(account);
        until(() -> login.views.cardView.getVisibility() == View.VISIBLE);
        // a malformed number is refused before a code is sent
        login.views.emailField.setText("0912");
        tap(login.views.noteText);
        // No code exists for the number, so nothing was sent.
        assertNull(backend.code(PHONE));

        login.views.emailField.setText("9121234567");
        tap(login.views.noteText);
        until(() -> shown(account) instanceof OtpVerifyFragment);
        // The number was typed without its leading 0, yet the stored identity is the full PHONE.
        assertEquals(PHONE, cache.getIdentity());
        OtpVerifyFragment verify = (OtpVerifyFragment) shown(account);
        until(() -> verify.submitCard.getVisibility() == View.VISIBLE);
        // a code shorter than 4 is refused here
        verify.otpInput.setText("12");
        tap(verify.submitText);
        assertEquals(View.VISIBLE, verify.submitCard.getVisibility());
        // The code the backend actually sent.
        verify.otpInput.setText(backend.code(PHONE));
        tap(verify.submitText);
        until(cache::hasLoginData);
        until(account::isFinishing);
    }

    @Test
    public void registerWithAPasswordAndWithACode() throws Exception {
        // A rules link of type 1 with a scheme-less address.
        storeConfig("rules_intent_type", "1", "rules_intent_data", "example.com/rules");
        AccountActivity account = openAccount();
        // The login form's submitText leads to the register form.
        tap(((LoginFragment) shown(account)).views.submitText);
        RegisterFragment register = (RegisterFragment) shown(account);
        until(() -> register.views.submitCard.getVisibility() == View.VISIBLE);
        assertEquals(texts().getRegister(), textOf(register.views.headerTv));
        assertEquals(texts().getAlreadyHaveAccount(), textOf(register.views.alreadyHaveAccountText));
        tap(register.views.rulesText);
        assertEquals("http://example.com/rules", shadowOf(account).getNextStartedActivity().getDataString());
        register.views.name.setText("Sara");
        register.views.username.setText("sara");
        register.views.phone.setText(PHONE);
        register.views.password.setText("secret1");
        // the rules must be accepted first
        tap(register.views.submitText);
        // With the rules not accepted, no account is made.
        assertEquals("", cache.getLoginData());
        register.views.iAgreeCheckbox.setChecked(true);
        tap(register.views.submitText);
        until(cache::hasLoginData);
        assertEquals("sara", cache.getIdentity());

        // with codes the account is made when the code sent to the phone comes back
        cache.setLoginData("");
        storeConfig("signup_password_or_otp", "otp");
        AccountActivity second = openAccount();
        tap(((LoginFragment) shown(second)).views.submitText);
        RegisterFragment byCode = (RegisterFragment) shown(second);
        until(() -> byCode.views.submitCard.getVisibility() == View.VISIBLE);
        byCode.views.name.setText("Reza");
        // In code mode no username or password is typed: the phone alone is enough.
        byCode.views.phone.setText("09350000000");
        byCode.views.iAgreeCheckbox.setChecked(true);
        tap(byCode.views.submitText);
        until(() -> shown(second) instanceof OtpVerifyFragment);
        OtpVerifyFragment verify = (OtpVerifyFragment) shown(second);
        until(() -> verify.submitCard.getVisibility() == View.VISIBLE);
        verify.otpInput.setText(backend.code("09350000000"));
        tap(verify.submitText);
        until(cache::hasLoginData);
        assertEquals("09350000000", cache.getIdentity());
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheCode() throws Exception {
        register("sara", "other-1");
        AccountActivity account = openAccount();
        // hintText opens the forgotten-password form.
        tap(((LoginFragment) shown(account)).views.hintText);
        ForgetPassFragment forget = (ForgetPassFragment) shown(account);
        until(() -> forget.views.submitCard.getVisibility() == View.VISIBLE);
        forget.views.phone.setText(PHONE);
        tap(forget.views.submitText);
        until(() -> shown(account) instanceof OtpVerifyFragment);
        OtpVerifyFragment verify = (OtpVerifyFragment) shown(account);
        // The password field appears only on this reset path.
        assertEquals(View.VISIBLE, verify.passwordInput.getVisibility());
        until(() -> verify.submitCard.getVisibility() == View.VISIBLE);
        verify.otpInput.setText(backend.code(PHONE));
        // the new password may not be empty
        tap(verify.submitText);
        // With the code but no password, the card stays and nothing is sent.
        assertEquals(View.VISIBLE, verify.submitCard.getVisibility());
        verify.passwordInput.setText("better2");
        tap(verify.submitText);
        until(cache::hasLoginData);
        // The new password logs in and the old one is refused, so the reset replaced it on the
        // server.
        assertTrue(call("simpleLogin", "identity", "sara", "password", "better2", "device_id", "other-2") instanceof String);
        assertTrue(call("simpleLogin", "identity", "sara", "password", "secret1", "device_id", "other-3") instanceof ErrorResponse);
    }

    @Test
    public void theProfileShowsTheUserAndItsRowsOpenTheirScreens() throws Exception {
        // With a login already stored, AccountActivity shows the profile instead of the login
        // form.
        cache.setLoginData(register("sara", "other-1"));
        // Turning the wallet on gives the profile its wallet line.
        storeConfig("wallet_active", "1");
        AccountActivity account = openAccount();
        LogedInUserFragment profile = (LogedInUserFragment) shown(account);
        until(() -> "Sara".equals(profile.binding.userName.getText().toString()));
        assertEquals(texts().getDearWelcome(), textOf(profile.binding.accountText));
        assertEquals(texts().getWalletBalance(), textOf(profile.binding.walletText));
        // Three rows; row 0 opens profile editing and row 2 logs out.
        assertEquals(3, profile.binding.accountItemsRoot.getChildCount());
        tap(profile.binding.accountItemsRoot.getChildAt(0).findViewById(R.id.account_row_text));
        assertEquals(EditProfileActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        tap(profile.binding.walletText);
        assertEquals(WalletActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // a pull to refresh shows what the server has now
        call("user_info_update", "id", cache.getLoginData(), "name", "Sara K");
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads it to trigger
        // a refresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(profile.binding.swipeLayout)).onRefresh();
        until(() -> "Sara K".equals(profile.binding.userName.getText().toString()));
    }

    @Test
    public void loggingOutEndsThisDevicesSessionAndClearsTheLogin() throws Exception {
        String other = register("sara", "other-1");
        // Logging in with this device's own Android id lets the logout end exactly this session.
        cache.setLoginData((String) call("simpleLogin", "identity", "sara", "password", "secret1", "device_id", AppUtils.getAndroidId(RuntimeEnvironment.getApplication())));
        // Seen from the other login, two sessions exist: "other-1" and this device.
        assertEquals(2, sessions(other).size());
        // the profile's logout row asks first, then opens the logout screen
        AccountActivity account = openAccount();
        LogedInUserFragment profile = (LogedInUserFragment) shown(account);
        until(() -> "Sara".equals(profile.binding.userName.getText().toString()) && profile.binding.accountItemsRoot.getChildCount() == 3);
        tap(profile.binding.accountItemsRoot.getChildAt(2).findViewById(R.id.account_row_text));
        tap(dialogButton(R.id.ok_btn_text));
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(LogOutDialogActivity.class.getName(), next.getComponent().getClassName());
        LogOutDialogActivity logout = Robolectric.buildActivity(LogOutDialogActivity.class, next).setup().get();
        until(logout::isFinishing);
        assertEquals("", cache.getLoginData());
        // Only "other-1" remains, so the logout ended this device's session and nothing else.
        assertEquals(1, sessions(other).size());

        // without a login the sessions screen offers the login
        ActiveSessionsActivity screen = Robolectric.buildActivity(ActiveSessionsActivity.class).setup().get();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(dialogButton(R.id.ok_btn_text));
        assertEquals(AccountActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileEditsAreSavedWithProvinceAndCityFromTheLists() throws Exception {
        String login = register("sara", "other-1");
        cache.setLoginData(login);
        // Value "2" makes province and city required.
        storeConfig("edit_profile_province_and_city_field_intensity", "2");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        until(() -> edit.binding.saveCard.hasOnClickListeners());
        // province and city are required here: nothing is sent without them
        tap(edit.binding.saveText);
        // The save was refused on the screen, so the server's province is still empty.
        assertEquals("", profileOf(login).get("province").getAsString());

        // the search narrows the province list; the pick refills the city list
        tap(edit.binding.provinceSpinner);
        ((TextView) dialogButton(R.id.search_et)).setText("اص");
        assertEquals(List.of("اصفهان"), rows());
        tap(((RecyclerView) dialogButton(R.id.recyclerview)).getChildAt(0).findViewById(R.id.title));
        assertEquals("اصفهان", edit.binding.provinceSpinner.getSelectedItemStringData());
        tap(edit.binding.citySpinner);
        // The city list now holds only the cities of the picked province, and row 1 is picked.
        assertEquals(List.of("اصفهان", "کاشان", "نجف آباد"), rows());
        tap(((RecyclerView) dialogButton(R.id.recyclerview)).getChildAt(1).findViewById(R.id.title));
        assertEquals("کاشان", edit.binding.citySpinner.getSelectedItemStringData());
        edit.binding.editAddress.setText("Baharestan 12");
        edit.binding.editPostalCode.setText("8715900000");
        edit.binding.editMelliCode.setText("0012345678");
        edit.binding.editCreditCard.setText("6037991234567890");
        tap(edit.binding.saveText);
        // Polls the server until the save has landed.
        until(() -> "کاشان".equals(profileOf(login).get("city").getAsString()));
        JsonObject user = profileOf(login);
        assertEquals("اصفهان", user.get("province").getAsString());
        assertEquals("8715900000", user.get("postal_code").getAsString());
        assertEquals("0012345678", user.get("melli_code").getAsString());
        assertEquals("6037991234567890", user.get("credit_card_number").getAsString());
        // The cached config's user object is updated as well, not only the server.
        until(() -> "کاشان".equals(cache.getRootConfig().getUserObject().getCity()));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyTextAndClosingRestoresTheList() throws Exception {
        cache.setLoginData(register("sara", "other-1"));
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        until(() -> edit.binding.saveCard.hasOnClickListeners());
        tap(edit.binding.provinceSpinner);
        ((TextView) dialogButton(R.id.search_et)).setText("zz");
        // With no match, the empty text replaces the list.
        assertEquals(View.VISIBLE, dialogButton(R.id.empty_text).getVisibility());
        assertEquals(View.GONE, dialogButton(R.id.recyclerview).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // After closing, the full list of five provinces is back, so the search did not leave it
        // filtered.
        assertEquals(5, edit.provinceNames.size());
    }

    @Test
    public void anEmailIsAddedWithTheCodeSentToIt() throws Exception {
        String login = register("sara", "other-1");
        cache.setLoginData(login);
        // Hybrid sign-up gives the email row its edit button.
        storeConfig("signup_hybrid_or_legacy", "hybrid");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        until(() -> edit.binding.editBtnCardEmail.hasOnClickListeners());
        tap(edit.binding.editBtnTextEmail);
        // a malformed address is refused in the dialog
        ((TextView) dialogButton(R.id.edit_text)).setText("sara@");
        tap(dialogButton(R.id.submit_text));
        // No code was sent for the malformed address.
        assertNull(backend.code("sara@"));
        ((TextView) dialogButton(R.id.edit_text)).setText("sara@example.com");
        tap(dialogButton(R.id.submit_text));
        // Waits for both the sent code and the dialog's switch to its code-entry view.
        until(() -> backend.code("sara@example.com") != null && dialogButton(R.id.enter_data_root).getVisibility() == View.VISIBLE);
        ((TextView) dialogButton(R.id.edit_text)).setText(backend.code("sara@example.com"));
        tap(dialogButton(R.id.submit_text));
        until(() -> "sara@example.com".equals(edit.binding.dataEmail.getText().toString()));
        assertEquals(texts().getEmailIsVerified(), textOf(edit.binding.verifyTextEmail));
        // The server marks the email as verified.
        assertEquals(1, profileOf(login).get("email_verify").getAsInt());
    }

    @Test
    public void inEmailModeTheAddressGetsANewPasswordAndLogsInWithIt() throws Exception {
        // With usernames off and email identity, the forms ask for an email address.
        storeConfig("signup_username", "0", "signup_phone_or_email", "email");
        // An account with an email address and no phone.
        call("register", "name", "Sara", "phone", "", "email", "sara@example.com", "password", "secret1", "device_id", "other-1");
        AccountActivity account = openAccount();
        // the links lead from each form to the others and back
        tap(((LoginFragment) shown(account)).views.submitText);
        tap(((RegisterFragment) shown(account)).views.loginNowText);
        tap(((LoginFragment) shown(account)).views.hintText);
        tap(((ForgetPassFragment) shown(account)).views.loginNowText);
        tap(((LoginFragment) shown(account)).views.hintText);
        ForgetPassFragment forget = (ForgetPassFragment) shown(account);
        until(() -> forget.views.submitCard.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, forget.views.email.getVisibility());
        // an empty address is refused before a code is sent
        tap(forget.views.submitText);
        assertEquals(View.VISIBLE, forget.views.submitCard.getVisibility());
        forget.views.email.setText("sara@example.com");
        tap(forget.views.submitText);
        until(() -> shown(account) instanceof OtpVerifyFragment);
        OtpVerifyFragment verify = (OtpVerifyFragment) shown(account);
        until(() -> verify.submitCard.getVisibility() == View.VISIBLE);
        verify.otpInput.setText(backend.code("sara@example.com"));
        // Code and new password are submitted together.
        verify.passwordInput.setText("better2");
        tap(verify.submitText);
        until(cache::hasLoginData);

        // the old password is refused and cleared; the new one logs in
        cache.setLoginData("");
        LoginFragment login = (LoginFragment) shown(openAccount());
        until(() -> login.views.cardView.getVisibility() == View.VISIBLE);
        // In email mode the identity goes into inputField.
        assertEquals(View.VISIBLE, login.views.inputField.getVisibility());
        login.views.inputField.setText("sara@example.com");
        login.views.nameField.setText("secret1");
        tap(login.views.noteText);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The refusal dialog offers an OK button.
        assertEquals(texts().getOk(), textOf(dialogButton(R.id.ok_btn_text)));
        // The wrong password is cleared from the field.
        assertEquals("", login.views.nameField.getText().toString());
        login.views.nameField.setText("better2");
        tap(login.views.noteText);
        until(cache::hasLoginData);
        assertEquals("sara@example.com", cache.getIdentity());
    }

    @Test
    public void aCodeLoginByEmailPastTheDeviceLimitLeadsToTheSessions() throws Exception {
        // Code login by email, so no password is typed.
        storeConfig("signup_password_or_otp", "otp", "signup_phone_or_email", "email");
        call("register", "name", "Sara", "phone", "", "email", "sara@example.com", "password", "secret1", "device_id", "other-1");
        call("simpleLogin", "identity", "sara@example.com", "password", "secret1", "device_id", "other-2");
        // Three sessions already exist, so the code login is refused at the device limit.
        call("simpleLogin", "identity", "sara@example.com", "password", "secret1", "device_id", "other-3");
        AccountActivity account = openAccount();
        LoginFragment login = (LoginFragment) shown(account);
        until(() -> login.views.cardView.getVisibility() == View.VISIBLE);
        login.views.inputField.setText("sara@example.com");
        tap(login.views.noteText);
        until(() -> shown(account) instanceof OtpVerifyFragment);
        OtpVerifyFragment verify = (OtpVerifyFragment) shown(account);
        until(() -> verify.submitCard.getVisibility() == View.VISIBLE);
        verify.otpInput.setText(backend.code("sara@example.com"));
        tap(verify.submitText);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The refusal is the device-limit text, not a general failure.
        assertEquals(texts().getDeviceLimitExceed(), textOf(dialogButton(R.id.title)));
        assertEquals("", cache.getLoginData());
        tap(dialogButton(R.id.ok_btn_text));
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(ActiveSessionsActivity.class.getName(), next.getComponent().getClassName());
        ActiveSessionsActivity screen = Robolectric.buildActivity(ActiveSessionsActivity.class, next).setup().get();
        // The sessions screen lists the three existing devices.
        until(() -> screen.views.sessionsList.getChildCount() == 3);
    }

    @Test
    public void thePhoneIsVerifiedThenChangedWithTheCodesSentToIt() throws Exception {
        String login = register("sara", "other-1");
        cache.setLoginData(login);
        // Stores the config fetched for the login just saved, so the screen sees this user's
        // unverified phone.
        storeConfig();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        until(() -> edit.binding.editBtnCardPhone.hasOnClickListeners());
        // a number not yet verified goes straight to the code sent to it
        tap(edit.binding.editBtnTextPhone);
        // Tapping the edit button sends a code to the current number and shows the code-entry
        // view.
        until(() -> backend.code(PHONE) != null && dialogButton(R.id.enter_data_root).getVisibility() == View.VISIBLE);
        ((TextView) dialogButton(R.id.edit_text)).setText(backend.code(PHONE));
        tap(dialogButton(R.id.submit_text));
        // Polls the server until the phone is marked verified.
        until(() -> profileOf(login).get("phone_verify").getAsInt() == 1);

        // reopened, the verified number offers a change; a malformed number is refused
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        until(() -> again.binding.editBtnCardPhone.hasOnClickListeners());
        tap(again.binding.editBtnTextPhone);
        ((TextView) dialogButton(R.id.edit_text)).setText("0935");
        tap(dialogButton(R.id.submit_text));
        // The latest dialog has no code-entry view, since no code was sent.
        assertNull(dialogButton(R.id.enter_data_root));
        // typed with Persian digits, the number is taken in Latin ones
        ((TextView) dialogButton(R.id.edit_text)).setText("۰۹۳۵۰۰۰۰۰۰۰");
        tap(dialogButton(R.id.submit_text));
        // The code is stored under the Latin-digit number, proving the conversion.
        until(() -> backend.code("09350000000") != null && dialogButton(R.id.enter_data_root).getVisibility() == View.VISIBLE);
        ((TextView) dialogButton(R.id.edit_text)).setText(backend.code("09350000000"));
        tap(dialogButton(R.id.submit_text));
        until(() -> "09350000000".equals(again.binding.dataPhone.getText().toString()));
        // The server now holds the new number.
        assertEquals("09350000000", profileOf(login).get("phone").getAsString());
    }

    /** The user object that AppConfig/get gives for a login. */
    private JsonObject profileOf(String login) {
        // Fetches from the server on every call, so polling it through until sees updates as they
        // land.
        AtomicReference<AppBootstrap> config = new AtomicReference<>();
        dao.getAppConfig(login, new OnlineDAO.AppConfigListener() {
            @Override
            public void onSuccess(AppBootstrap appB) {
                config.set(appB);
            }
        });
        return new Gson().toJsonTree(await(config).getUserObject()).getAsJsonObject();
    }
}
