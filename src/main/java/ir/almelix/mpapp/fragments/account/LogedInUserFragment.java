/*
 * Shows the logged-in account screen. onCreate loads the cached root config, theme settings and
 * strings. onCreateView styles the header, the wallet box and the loading indicators from that
 * config, then creates an OnlineDAO. Its completion callback refreshes the session, builds the
 * account item rows and attaches the scroll and pull-to-refresh listeners. refreshSession runs the
 * native GetUserConfigPos on the fragment's executor and passes the result, with the stored login
 * data, to ProfileLoadCallback. onDestroyView removes the scroll listener that the completion
 * callback added.
 */
package ir.almelix.mpapp.fragments.account;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.login.ContactClickListener;
import app.account.login.ProfileActionClickListener;
import app.account.login.ProfileLoadCallback;
import app.account.login.RefreshListener;
import app.account.login.ScrollChangedListener;
import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.FragmentAccountLoggedInUserBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.BubbleData;
import app.model.StringResources;
import app.theme.CallableTaskRunnable;
import app.theme.ExecutorHelper;
import app.theme.FontManager;
import app.util.AppUtils;

import com.almelix.tameshk.R;
import com.mikepenz.iconics.view.IconicsImageView;

import app.style.StyleUtils;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LogedInUserFragment extends Fragment {
    static {
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * Set in onCreateView and null before that; bindAccountItems and onDestroyView both read it.
     */
    public FragmentAccountLoggedInUserBinding binding;

    public Context context;
    public AccountActivity accountActivity;
    public ThemePreferences settingsStore;
    public FontManager fontProvider;
    public CacheDao sessionManager;
    public AppBootstrap accountModel;
    public AppSettings themeConfig;
    public StringResources stringsProvider;
    public boolean darkMode;
    public LayoutInflater layoutInflater;
    public boolean refreshing = false;
    public OnlineDAO onlineDao;
    /**
     * Each fragment instance has its own executor, and refreshSession queues UserConfigTask on it.
     */
    public ExecutorHelper taskExecutor = new ExecutorHelper();
    /**
     * Kept so that onDestroyView can remove the same instance that was added; it stays null until
     * the OnlineDAO completes.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting activity to be an AccountActivity; any other host throws a
        // ClassCastException here.
        accountActivity = (AccountActivity) getActivity();
        FragmentActivity activity = getActivity();
        context = activity;
        sessionManager = new CacheDao(activity);
        settingsStore = new ThemePreferences(context);
        fontProvider = new FontManager(context);
        layoutInflater = accountActivity.getLayoutInflater();
        // themeConfig and stringsProvider both come from this one cached root config, and every
        // styling call in onCreateView reads from them.
        accountModel = sessionManager.getRootConfig();
        themeConfig = accountModel.getAppConfig();
        stringsProvider = accountModel.getAppText();
        // Read only once, so bindAccountItems colors rows with the theme that was current when the
        // fragment was created.
        darkMode = settingsStore.isDarkTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_account_logged_in_user, container, false);
        binding = FragmentAccountLoggedInUserBinding.bind(view);

        binding.accountText.setText(stringsProvider.getDearWelcome());
        binding.accountNameText.setText("...");

        binding.accountText.setTypeface(fontProvider.getTypeface(themeConfig.getFontOfAppEnvironment(), false));
        binding.accountNameText.setTypeface(fontProvider.getTypeface(themeConfig.getFontOfAppEnvironment(), true));

        binding.accountText.setTextColor(AppUtils.parseColor(themeConfig.getUserAccountPageItemsArrow()));
        binding.accountNameText.setTextColor(AppUtils.parseColor(themeConfig.getUserAccountPageItemsArrow()));

        binding.accountLoading.setIndicator(themeConfig.getLoadingModel());
        binding.accountLoading.setIndicatorColor(AppUtils.parseColor(themeConfig.getUserAccountPageItemsArrow()));
        binding.accountLoading.setVisibility(View.GONE);

        // The overlay, the items box and the root view all use this same background color,
        // resolved with the same arguments, so they match.
        binding.overlay.setBackgroundColor(AppUtils.resolveBackgroundColor(themeConfig, context, darkMode, themeConfig.getAccountBackgroundColor(), 5));
        binding.accountIcon.setIcon(AppUtils.iconFromName(themeConfig.getUserAccountPageHeaderIcon()));
        binding.accountIcon.setColorFilter(AppUtils.parseColor(themeConfig.getUserAccountPageHeaderIconColor()), PorterDuff.Mode.SRC_IN);

        binding.overlay.setAlpha(0f);

        GradientDrawable shape = new GradientDrawable();
        // A fresh GradientDrawable gives the items box rounded corners in the same background
        // color; the radius text from config goes through parseIntOrZero and then dpToPx.
        shape.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(themeConfig.getUserAccountPageBoxCornerRadius())));
        shape.setColor(AppUtils.resolveBackgroundColor(themeConfig, context, darkMode, themeConfig.getAccountBackgroundColor(), 5));
        binding.accountItemsRoot.setBackground(shape);

        binding.accountHeaderRoot.setBackgroundColor(AppUtils.parseColor(themeConfig.getUserAccountPageHeaderColor()));
        binding.headerFixer.setBackgroundColor(AppUtils.parseColor(themeConfig.getUserAccountPageHeaderColor()));
        binding.getRoot().setBackgroundColor(AppUtils.resolveBackgroundColor(themeConfig, context, darkMode, themeConfig.getAccountBackgroundColor(), 5));

        // The trimmed image value is tested and passed on, so a value of only spaces loads
        // nothing; the getter must not return null, or trim throws.
        if (!themeConfig.getUserAccountPageHeaderImage().trim().equals("")) AppUtils.loadImage(context, themeConfig.getUserAccountPageHeaderImage().trim(), binding.accountHeaderImage, themeConfig, darkMode);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)binding.accountHeaderRoot.getLayoutParams();
        // The header height comes from config through parseIntOr with 100 as the fallback; the
        // changed params take effect only once they are set back on the view.
        layoutParams.height = AppUtils.dpToPx(AppUtils.parseIntOr(themeConfig.getUserAccountPageHeaderHeight(), 100));
        binding.accountHeaderRoot.setLayoutParams(layoutParams);

        binding.walletLoading.setIndicator(themeConfig.getLoadingModel());
        binding.walletLoading.setIndicatorColor(AppUtils.parseColor(themeConfig.getUserAccountPageItemsArrow()));
        binding.walletLoading.setVisibility(View.GONE);

        // Only the exact value "0" hides the wallet box; any other value, including an empty
        // string, shows and styles it.
        if (themeConfig.getWalletActive().equals("0")) {
            binding.walletInfo.setVisibility(View.GONE);
        }else {
            binding.walletInfo.setVisibility(View.VISIBLE);
            binding.walletIcon.setIcon(AppUtils.iconFromName(themeConfig.getWalletHeaderIcon()));
            binding.walletIcon.setColorFilter(AppUtils.parseColor(themeConfig.getUserAccountPageItemsArrow()), PorterDuff.Mode.SRC_IN);
            binding.walletText.setText(stringsProvider.getWalletBalance());
            binding.walletText.setTextColor(AppUtils.parseColor(themeConfig.getUserAccountPageItemsArrow()));
            binding.walletText.setTypeface(fontProvider.getTypeface(themeConfig.getFontOfAppEnvironment(), false));
            binding.walletBalance.setTextColor(AppUtils.parseColor(themeConfig.getUserAccountPageItemsArrow()));
            binding.walletBalance.setTypeface(fontProvider.getTypeface(themeConfig.getFontOfAppEnvironment(), true));
            binding.amountCurrencySymbol.setImageResource(AppUtils.currencyIconRes(themeConfig.getCurrencySymbol()));
            binding.amountCurrencySymbol.setColorFilter(AppUtils.parseColor(themeConfig.getUserAccountPageItemsArrow()), PorterDuff.Mode.SRC_IN);
        }
        // The click listener is attached in both cases, but a view set to GONE receives no taps.
        binding.walletInfo.setOnClickListener(new ContactClickListener(this));

        // All work that needs the DAO is deferred until onComplete: the session refresh, the item
        // rows and the scroll and refresh listeners. On error only a toast appears, so those
        // listeners are never attached and scrollChangedListener stays null.
        onlineDao = new OnlineDAO(stringsProvider, themeConfig, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // The parser is created only for its constructor's effect; the instance is not
                // kept.
                new NativeStringParser(accountActivity, onlineDao);
                // refreshSession is called before bindAccountItems. bindAccountItems reads the
                // accountModel cached in onCreate.
                refreshSession(LogedInUserFragment.this);

                bindAccountItems(LogedInUserFragment.this);
                scrollChangedListener = new ScrollChangedListener(LogedInUserFragment.this);
                binding.scrollview.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
                binding.swipeLayout.setOnRefreshListener(new RefreshListener(LogedInUserFragment.this));
            }

            @Override
            public void onError(String message) {
                StyleUtils.showErrorToast("Error: ", message, context);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removal happens only if onComplete registered the listener and the binding exists.
        // Clearing the field afterwards stops a second removal of the same instance.
        if (scrollChangedListener != null && binding != null) {
            binding.scrollview.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            scrollChangedListener = null;
        }
        super.onDestroyView();
    }

    private native int GetUserConfigPos(AppCompatActivity activity);

    /**
     * Calls the native GetUserConfigPos with the host activity; the int comes back boxed as the
     * Object that ProfileLoadCallback receives.
     */
    public class UserConfigTask implements Callable {
        @Override
        public Object call() throws Exception {
            return queryUserConfigPos(LogedInUserFragment.this, accountActivity);
        }
    }

    public static int queryUserConfigPos(LogedInUserFragment mainActivity, AppCompatActivity param1) {
        int result = mainActivity.GetUserConfigPos(param1);
        return result;
    }

    public static void refreshSession(LogedInUserFragment that) {
        that.accountActivity.pendingExit = false;
        // accs always holds exactly one entry. When the stored login data is "", that entry is the
        // literal "user_already_logged_out"; otherwise it is the login data itself.
        ArrayList<String> accs = new ArrayList<>();
        if (!that.sessionManager.getLoginData().equals("")) accs.add(that.sessionManager.getLoginData()); else accs.add("user_already_logged_out");
        ExecutorHelper taskRunner = that.taskExecutor;
        // ProfileLoadCallback receives both the UserConfigTask result and accs, so the login entry
        // has to be built before the task is queued.
        taskRunner.executor.execute(new CallableTaskRunnable(taskRunner, that.new UserConfigTask(), new ProfileLoadCallback(that, accs)));

    }

    public static void bindAccountItems(LogedInUserFragment that) {
        // Without a user object the balance text is left as it was, for example empty on the first
        // bind.
        if (that.accountModel.getUserObject() != null) {
            that.binding.walletBalance.setText(AppUtils.formatNumber(that.themeConfig, that.accountModel.getUserObject().getWalletBalance()));
        }

        List<BubbleData> bubbles = that.accountModel.getSubscribes();
        // Clearing first means a repeated call rebuilds the rows instead of appending duplicates,
        // and an empty subscribes list leaves the box empty.
        that.binding.accountItemsRoot.removeAllViews();
        for (int i = 0; i < bubbles.size(); i++) {
            final BubbleData section = bubbles.get(i);

            // Inflated with a null parent, so the row XML's root layout params are ignored and
            // addView gives the row default LinearLayout params.
            View sectionView = that.layoutInflater.inflate(R.layout.account_item_row, null);
            LinearLayout root = (LinearLayout) sectionView.findViewById(R.id.account_row_click);
            IconicsImageView icon = (IconicsImageView) sectionView.findViewById(R.id.account_row_icon);
            TextView title = (TextView) sectionView.findViewById(R.id.account_row_text);
            TextView bubble = (TextView) sectionView.findViewById(R.id.bubble);
            View divider = sectionView.findViewById(R.id.divider);
            IconicsImageView arrow = (IconicsImageView) sectionView.findViewById(R.id.arrow);

            // An icon code that is blank after trimming hides the icon; otherwise the icon is
            // shown and tinted with the section's own color.
            if (section.getIconCode().trim().equals("")) icon.setVisibility(View.GONE);
            else {
                icon.setVisibility(View.VISIBLE);
                icon.setIcon(AppUtils.iconFromName(section.getIconCode()));
                icon.setColorFilter(AppUtils.parseColor(section.getIconColor()), PorterDuff.Mode.SRC_IN);
            }
            title.setText(section.getText());
            title.setTypeface(that.fontProvider.getTypeface(that.themeConfig.getFontOfAppEnvironment(), false));
            title.setTextColor(AppUtils.resolveTextColor(that.context, that.darkMode, that.themeConfig.getAppEnvironmentTextColor(), 4));

            // Only a trimmed value of exactly "1" shows the divider; "0", "" or any other value
            // hides it.
            if (that.themeConfig.getUserAccountPageItemsDivider().trim().equals("1")) {
                    divider.setVisibility(View.VISIBLE);
                    divider.setBackgroundColor(AppUtils.parseColor(that.themeConfig.getUserAccountPageItemsDividerColor()));
            } else divider.setVisibility(View.GONE);

            // A non-blank trimmed value is used as the arrow icon name, tinted with the separate
            // arrow color; a blank value hides the arrow.
            if (!that.themeConfig.getUserAccountPageItemsArrow().trim().equals("")) {
                arrow.setVisibility(View.VISIBLE);
                arrow.setIcon(AppUtils.iconFromName(that.themeConfig.getUserAccountPageItemsArrow().trim()));
                arrow.setColorFilter(AppUtils.parseColor(that.themeConfig.getUserAccountPageItemsArrowColor()), PorterDuff.Mode.SRC_IN);
            } else arrow.setVisibility(View.GONE);

            // Bubble setup is passed to AppUtils.bindPriceLabel, with the section's intent type,
            // its bubble colors and the account bubble size from config.
            AppUtils.bindPriceLabel(section.getIntentType(), that.accountModel, that.sessionManager, bubble, section.getBubbleColor(), section.getBubbleTextColor(), that.fontProvider,
                    that.themeConfig.getBubbleSizeInAccount());

            // Each listener captures its own final section, so a tap acts on that row's entry and
            // not on the last item of the loop.
            root.setOnClickListener(new ProfileActionClickListener(that, section));
            that.binding.accountItemsRoot.addView(sectionView);
        }
    }
}
