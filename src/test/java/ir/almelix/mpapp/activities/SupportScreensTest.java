/*
 * Robolectric tests that open the settings, tickets, contact and form date-picker screens against
 * a backend started before each test and stopped after it. The setup starts the backend and stores
 * the config, keeping the returned DAO, whose API service and app key logIn uses to register an
 * account and cache its login. Every screen is built through open, which also advances the main
 * looper by a second so the first tap is accepted. Taps and waits go through the MainLooper
 * helpers, and tests that need a user call logIn before opening a screen.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.activities.MainLooper.tap;
import static ir.almelix.mpapp.activities.MainLooper.waitOutSnackbar;
import static ir.almelix.mpapp.activities.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;

import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.model.call.FunctionCall;
import app.theme.FontManager;
import app.theme.GregorianDatePickerClickListener;
import app.theme.PersianDatePickerClickListener;
import app.theme.PostViewFactory;
import ir.hamsaa.persiandatepicker.PersianDatePicker;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;
import backend.Backend;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** Support and settings screens opened as IntentRouter opens them, with the config StarterActivity stores. */
@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {

    /**
     * Set anew before every test; logIn reads its apiService and appKey.
     */
    private OnlineDAO dao;

    @Before
    public void startBackendAndStoreConfig() throws Exception {
        // The backend is started before the config is stored; storeConfig's returned DAO becomes
        // the one this test uses.
        BackendConfig.start();
        dao = BackendConfig.storeConfig();
    }

    @After
    public void stopBackend() {
        // Stopped after every test, so the next setup starts it again.
        Backend.stop();
    }

    /** Registers an account on the backend and keeps its login, as the login screen does. */
    private void logIn() throws Exception {
        // Register parameters; the package name matches the app package whose R class these tests
        // use.
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "com.almelix.tameshk");
        params.put("username", "reader");
        params.put("email", "reader@example.com");
        params.put("password", "secret1");
        // execute() runs the call synchronously, so the raw response body is cached as login data
        // before logIn returns and before any screen opens.
        String login = dao.apiService.getAppInfo(new FunctionCall(dao.appKey, "User", "register", params)).execute().body().string();
        new CacheDao(RuntimeEnvironment.getApplication()).setLoginData(login);
    }


    private static <T extends android.app.Activity> T open(Class<T> screen) {
        // A plain intent aimed at the screen class, carrying no extras.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist when this returns.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Clicks are debounced against the uptime clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void displaySettingsAreStoredAndReadByTheScreensThatUseThem() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class);
        ThemePreferences prefs = new ThemePreferences(RuntimeEnvironment.getApplication());

        // Font: the row opens the list of active fonts (sahel, sans, dana); the pick is what the content font reads.
        tap(settings.views.fontTv);
        // Idled again after opening the font dialog, so the next tap clears the debounce and the
        // dialog's list has rows to pick from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Child 2 is the third row of the listed fonts.
        tap(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview)).getChildAt(2).findViewById(R.id.title));
        assertEquals("dana", new FontManager(settings).getUserFontName("sans"));

        // Size is 12 + progress; line spacing is the progress itself.
        settings.views.fontSizeSeek.setProgress(6);
        settings.views.lineSpacingSeek.setProgress(5);
        // Progress 6 gives 12 + 6 = 18 and progress 5 gives 5; the string arguments differ from
        // these, so the results come from the stored values.
        assertEquals(18, prefs.getFontSize("16"));
        assertEquals(5, prefs.getFontLineSpace("8"));
        // Dragged back to where they started (16 and 8), both are stored again.
        shadowOf(settings.views.fontSizeSeek).getOnSeekBarChangeListener().onProgressChanged(settings.views.fontSizeSeek, 4, true);
        settings.views.lineSpacingSeek.setProgress(8);
        // With "0" as the argument, the expected 16 and 8 can only come from what was stored.
        assertEquals(16, prefs.getFontSize("0"));
        assertEquals(8, prefs.getFontLineSpace("0"));

        // Keep screen on: the next screen opened keeps its window awake.
        tap(settings.views.keepLightTv);
        assertTrue(settings.views.keepLightToggle.isChecked());
        // A different screen is opened to show that the stored setting reaches windows other than
        // the settings one.
        VideoAparatStreamActivity page = open(VideoAparatStreamActivity.class);
        // The flag is tested as one bit of the window's attribute flags.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Dark mode by hand, then following the system (day here), which turns it off and locks the switch.
        tap(settings.views.nightTv);
        assertTrue(prefs.isDarkTheme());
        // Reopened so nightMode is read back from the stored preference rather than from the
        // tapped view.
        settings = open(SettingsActivity.class);
        assertTrue(settings.nightMode);
        tap(settings.views.nightByOsTv);
        // Reopened so the toggle's enabled state reflects the stored follow-system choice.
        settings = open(SettingsActivity.class);
        assertTrue(prefs.isDarkThemeByOS());
        assertFalse(prefs.isDarkTheme());
        assertFalse(settings.views.nightToggle.isEnabled());

        // A hand change while the system decides is refused.
        tap(settings.views.nightTv);
        // The preference is still off after the tap.
        assertFalse(prefs.isDarkTheme());
    }

    @Test
    public void ticketsAreListedOpenedRepliedToAndClosed() throws Exception {
        logIn();
        TicketsActivity tickets = open(TicketsActivity.class);
        // The list loads asynchronously, so the test waits for the empty-state view before reading
        // its text.
        await(() -> tickets.views.nothingFoundView.getVisibility() == View.VISIBLE);
        assertEquals(tickets.labels.getWithPlusButtonCreateFirstTicket(), tickets.views.nothingFoundText2.getText().toString());

        // New ticket: a wrong captcha is refused, the right one opens it and the list reloads.
        tap(tickets.views.writeNew);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.subject_et)).setText("Late order");
        ((EditText) form.findViewById(R.id.reply_et)).setText("My order has not arrived yet.");
        ((EditText) form.findViewById(R.id.captcha_et)).setText("0");
        tap(form.findViewById(R.id.submit_text));
        // A wrong answer leaves the form open.
        assertTrue(form.isShowing());
        ((EditText) form.findViewById(R.id.captcha_et)).setText(String.valueOf(tickets.pageCount * tickets.itemCount));
        tap(form.findViewById(R.id.submit_text));
        // A successful send closes the form and reloads the list, which then holds exactly the one
        // new ticket.
        await(() -> tickets.views.recyclerView.getAdapter() != null && tickets.views.recyclerView.getAdapter().getItemCount() == 1);
        assertFalse(form.isShowing());

        // The row opens the ticket with its first message.
        await(() -> tickets.views.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(tickets.labels.getPriority(), ((TextView) tickets.views.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.priority_text)).getText().toString());
        tap(tickets.views.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subject));
        // The intent the row started is reused, so the ticket screen gets its extras, such as the
        // subject.
        Intent opened = shadowOf(tickets).getNextStartedActivity();
        assertEquals("Late order", opened.getStringExtra("ticket_subject"));
        TicketShowActivity ticket = open(TicketShowActivity.class, opened);
        // Both the thread adapter and the visible status are needed before the first message and
        // labels can be checked.
        await(() -> ticket.viewBinding.recyclerview.getAdapter() != null && ticket.viewBinding.statusValue.getVisibility() == View.VISIBLE);
        assertEquals(1, ticket.viewBinding.recyclerview.getAdapter().getItemCount());
        assertEquals(ticket.labels.getCloseTicket(), ticket.viewBinding.closeTicketText.getText().toString());
        assertEquals(ticket.labels.getWaiting(), ticket.viewBinding.statusText.getText().toString());

        // Reply, then close: each reloads the thread and the status, and tells the list to reload.
        tap(ticket.viewBinding.newReplyText);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.reply_et)).setText("Any news?");
        ((EditText) reply.findViewById(R.id.captcha_et)).setText(String.valueOf(ticket.mStatusCode * ticket.mRequestCode));
        tap(reply.findViewById(R.id.submit_text));
        // The reply makes the thread two messages long and switches the status to the
        // user-answered label.
        await(() -> ticket.viewBinding.recyclerview.getAdapter().getItemCount() == 2
                && ticket.labels.getUserAnswered().equals(ticket.viewBinding.statusText.getText().toString()));
        // both messages are drawn
        await(() -> ticket.viewBinding.recyclerview.getChildCount() == 2);
        // an afternoon reply shows its hour of the day
        app.ui.adapter.TicketReplyAdapter replies = (app.ui.adapter.TicketReplyAdapter) ticket.viewBinding.recyclerview.getAdapter();
        // The first message is replaced with one timed 15:30, to check that the shown time uses
        // 24-hour form after a day/month/year date.
        replies.items.set(0, new com.google.gson.Gson().fromJson("{\"text\":\"Late order\",\"date\":\"2026-12-02 15:30:00\",\"rule_label\":\"user\"}", app.model.TicketReply.class));
        replies.notifyItemChanged(0);
        await(() -> ((TextView) ticket.viewBinding.recyclerview.getChildAt(0).findViewById(R.id.reply_date)).getText().toString().equals("2/12/2026 - 15:30"));
        waitOutSnackbar();
        // Any snackbar from the reply is waited out first, so the tap reaches the close label.
        tap(ticket.viewBinding.closeTicketText);
        await(() -> ticket.labels.getStatusClosed().equals(ticket.viewBinding.statusText.getText().toString()));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(ticket).getResultCode());
    }

    @Test
    public void contactFormChecksTheMessageAndSendsIt() throws Exception {
        ContactUsActivity contact = open(ContactUsActivity.class);
        // The submit card gets its click listener only once the screen finishes loading, so the
        // form is filled after that.
        await(() -> contact.binding.submitCard.hasOnClickListeners());
        assertEquals(contact.translations.getContactUsNote(), contact.binding.headerTv.getText().toString());
        contact.binding.phoneEmailInput.setText("reader@example.com");
        contact.binding.subjectInput.setText("Hello");
        // A message this short is refused before sending, and the refusal text appears in the
        // snackbar on the decor view.
        contact.binding.messageInput.setText("  short  ");
        contact.binding.captchaInput.setText(String.valueOf(contact.captchaFirst * contact.captchaSecond));
        tap(contact.binding.submitText);
        TextView snack = contact.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(contact.translations.getMessageIsTooShort(), snack.getText().toString());

        // Only the message changes; the other fields and the captcha answer stay as they were.
        contact.binding.messageInput.setText("The app works well, thank you.");
        waitOutSnackbar();
        tap(contact.binding.submitText);
        // A successful send clears the form, so an empty message and contact field show it went
        // through.
        await(() -> contact.binding.messageInput.getText().length() == 0);
        assertEquals("", contact.binding.phoneEmailInput.getText().toString());
    }

    @Test
    public void formDateFieldsTakeThePickedPersianAndGregorianDates() throws Exception {
        // The settings screen serves only as a host context and inflater for the form factory.
        SettingsActivity host = open(SettingsActivity.class);
        CacheDao db = new CacheDao(host);
        // The factory takes its app config and root config from the cached config stored in setup.
        PostViewFactory form = new PostViewFactory(new LinearLayout(host), new FontManager(host), host, host.getLayoutInflater(),
                db.getRootConfig().getAppConfig(), false, db, db.getRootConfig(), null, null);
        TextView value = new TextView(host);
        TextView shown = new TextView(host);

        // Persian: the picker starts from the field's value; OK writes "yyyy-MM-dd" and the label.
        value.setText("1402-5-9");
        // The shown label is passed as the clicked view, and the listener writes into both fields.
        new PersianDatePickerClickListener(form, value, shown).onClick(shown);
        Dialog persian = ShadowDialog.getLatestDialog();
        PersianDatePicker picker = persian.findViewById(R.id.datePicker);
        // The picker opens on month 5, parsed from the field value "1402-5-9".
        assertEquals(5, picker.displayPersianDate.getPersianMonth());
        PersianDateImpl chosen = new PersianDateImpl();
        chosen.setDate(1403, 1, 2);
        picker.setDisplayPersianDate(chosen);
        tap(persian.findViewById(R.id.positive_button));
        // The pick of 1403, 1, 2 is written with two-digit month and day, giving "1403-01-02".
        assertEquals("1403-01-02", value.getText().toString());
        assertFalse(shown.getText().toString().isEmpty());
        assertFalse(persian.isShowing());

        // Gregorian: month is zero-based in the dialog and padded in the field.
        new GregorianDatePickerClickListener(form, value, shown).onClick(shown);
        DatePickerDialog gregorian = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is zero-based, so it is March; the field gets "2024-03-07" and the label day,
        // month and year, each padded.
        gregorian.updateDate(2024, 2, 7);
        tap(gregorian.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("2024-03-07", value.getText().toString());
        assertEquals("07 - 03 - 2024", shown.getText().toString());
    }
}
