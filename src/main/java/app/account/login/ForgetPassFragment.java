/*
 * Password-recovery screen that asks for either a phone number or an email, chosen by the
 * signupPhoneOrEmail setting, and requests a one-time code for it. onCreate loads the stores,
 * fonts, configs and dark-mode flag, and onCreateView binds and styles the layout using them.
 * onCreateView then creates an OnlineDAO whose completion callback reveals the submit card and
 * attaches SubmitClickListener. The listener and callback classes in this package read the public
 * fields directly, so every field must be set before any of them runs.
 */
package app.account.login;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.almelix.tameshk.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.databinding.ForgetPassBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.theme.FontManager;
import app.util.AppUtils;
import app.style.StyleUtils;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

public class ForgetPassFragment extends Fragment {
    public AccountActivity accountActivity;
    public FontManager fontProvider;
    public StringResources stringProvider;
    public AppBootstrap rootConfig;
    public AppSettings userConfig;
    public CacheDao accountStore;
    public ThemePreferences sessionStore;
    public OnlineDAO onlineDao;
    public boolean darkMode;
    public Context context;

    /**
     * Set in onCreateView; the click and OTP callbacks read it, so they must not run before the
     * view exists.
     */
    public ForgetPassBinding views;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host activity is an AccountActivity; any other host throws
        // ClassCastException here.
        accountActivity = (AccountActivity) getActivity();
        FragmentActivity activity = getActivity();
        context = activity;
        accountStore = new CacheDao(activity);
        sessionStore=new ThemePreferences(context);
        fontProvider=new FontManager(context);
        accountActivity.getLayoutInflater();
        // rootConfig is read from the cache, and the app settings and text strings are taken from
        // it; onCreateView relies on these being non-null.
        rootConfig=accountStore.getRootConfig();
        userConfig=rootConfig.getAppConfig();
        stringProvider=rootConfig.getAppText();

        darkMode=sessionStore.isDarkTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_forgetpass, container, false);

        // Bind the layout's views; missingId tracks the first required view that is absent
        ForgetPassBinding binding = null;
        int missingId = R.id.email;
        EditText email = (EditText) view.findViewById(R.id.email);
        if (email != null) {
            missingId = R.id.header_image;
            ImageView headerImage = (ImageView) view.findViewById(R.id.header_image);
            if (headerImage != null) {
                missingId = R.id.header_tv;
                TextView headerTitle = (TextView) view.findViewById(R.id.header_tv);
                if (headerTitle != null) {
                    missingId = R.id.loading;
                    AVLoadingIndicatorView loading = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
                    if (loading != null) {
                        missingId = R.id.login_now_text;
                        TextView loginNowText = (TextView) view.findViewById(R.id.login_now_text);
                        if (loginNowText != null) {
                            missingId = R.id.phone;
                            EditText phone = (EditText) view.findViewById(R.id.phone);
                            if (phone != null) {
                                // The inflated root itself is the LinearLayout and is passed into
                                // two slots of the binding.
                                LinearLayout root = (LinearLayout) view;
                                missingId = R.id.submit_card;
                                CardView submitCard = (CardView) view.findViewById(R.id.submit_card);
                                if (submitCard != null) {
                                    missingId = R.id.submit_text;
                                    TextView submitText = (TextView) view.findViewById(R.id.submit_text);
                                    if (submitText != null) {
                                        binding = new ForgetPassBinding(root, email, headerImage, headerTitle,
                                                loading, loginNowText, phone, root, submitCard, submitText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing view fails fast with the resource name, e.g. "Missing required view with ID:
        // ...:id/phone", instead of crashing later in styling code.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        views = binding;

        views.headerTitle.setText(stringProvider.getForgetPassword());
        views.headerTitle.setTypeface(fontProvider.getTypeface( userConfig.getFontOfAppEnvironment(),true));
        views.headerTitle.setTextColor(AppUtils.resolveTextColor(context,darkMode, userConfig.getAppEnvironmentHeaderTextsColor(),5));


        // A header image URL shorter than two characters (for example an empty string) counts as
        // absent, and the image view is hidden.
        if (userConfig.getAccountHeaderImage().length()<2){
            views.headerImage.setVisibility(View.GONE);
        }else {
            views.headerImage.setVisibility(View.VISIBLE);
            AppUtils.loadImage(context, userConfig.getAccountHeaderImage(), views.headerImage, userConfig, darkMode);
        }


        // One rounded drawable, with the card radius converted from dp to px and the
        // text-background colour, is shared as the background of both input fields.
        GradientDrawable bg=new GradientDrawable();
        bg.setCornerRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(userConfig.getAppEnvironmentCardRadius())));
        bg.setColor(AppUtils.resolveBackgroundColor(userConfig, context,darkMode, userConfig.getAppEnvironmentBackgroundOfTextsColor(),4));



        views.loading.setIndicator(userConfig.getLoadingModel());
        views.loading.setIndicatorColor(AppUtils.parseColor(userConfig.getLoadingColor()));



        views.email.setHint(stringProvider.getFreeShipping2());
        views.email.setHintTextColor(AppUtils.resolveTextColor(context,darkMode, userConfig.getAppEnvironmentTransparentTextColor(),2));
        views.email.setTypeface(fontProvider.getTypeface( userConfig.getFontOfAppEnvironment(),false));
        views.email.setTextColor(AppUtils.resolveTextColor(context,darkMode, userConfig.getAppEnvironmentTextColor(),4));
        views.email.setBackground(bg);



        views.phone.setHint(stringProvider.getPhone());
        views.phone.setHintTextColor(AppUtils.resolveTextColor(context,darkMode, userConfig.getAppEnvironmentTransparentTextColor(),2));
        views.phone.setTypeface(fontProvider.getTypeface( userConfig.getFontOfAppEnvironment(),false));
        views.phone.setTextColor(AppUtils.resolveTextColor(context,darkMode, userConfig.getAppEnvironmentTextColor(),4));
        views.phone.setBackground(bg);


        // Only "phone" shows the phone field; any other value, including an unexpected one, falls
        // back to the email field. SubmitClickListener repeats the same test to pick which field
        // it validates.
        if (userConfig.getSignupPhoneOrEmail().equals("phone")){
            views.phone.setVisibility(View.VISIBLE);
            views.email.setVisibility(View.GONE);
        }else {
            views.phone.setVisibility(View.GONE);
            views.email.setVisibility(View.VISIBLE);
        }


        views.submitCard.setCardBackgroundColor(AppUtils.parseColor(userConfig.getMainAppElementsColor()));
        views.submitCard.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(userConfig.getAppEnvironmentCardRadius())));
        views.submitText.setText(stringProvider.getSendOtp());
        views.submitText.setTypeface(fontProvider.getTypeface( userConfig.getFontOfAppEnvironment(),false));
        views.submitText.setTextColor(AppUtils.parseColor(userConfig.getAppOnButtonTextColor()));


        views.loginNowText.setTypeface(fontProvider.getTypeface( userConfig.getFontOfAppEnvironment(),false));
        views.loginNowText.setTextColor(AppUtils.resolveTextColor(context,darkMode, userConfig.getAppEnvironmentClickableTextsColor(),5));
        views.loginNowText.setText(stringProvider.getLogin());



        views.loginNowText.setOnClickListener(new OpenLoginClickListener(this));

        // The submit card stays hidden until OnlineDAO reports completion, so no OTP request can
        // be sent before it is ready.
        views.submitCard.setVisibility(View.GONE);


        // The OnlineDAO is created after views is assigned, because its completion callback
        // touches views.submitCard.
        onlineDao=new OnlineDAO(stringProvider, userConfig, context, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                views.submitCard.setVisibility(View.VISIBLE);
                // The click listener is attached only here, so the submit card cannot be tapped
                // until completion has been reported.
                views.submitCard.setOnClickListener(new SubmitClickListener(ForgetPassFragment.this));
            }

            @Override
            public void onError(String error) {
                // On an initialization error the submit card stays hidden and only a message is
                // shown.
                StyleUtils.showMessage("Error: ", error, context);
            }
        });

        return views.root;
    }
}
