/*
 * Runs the cart's shipping step inside CartActivity, and leaves the picked method in the
 * activity's cartInfo. onCreateView shows a loading view. Once OnlineDAO completes, it asks for
 * the app config with a ShippingCallback; if OnlineDAO fails instead, refreshScreen draws from the
 * cached bootstrap. refreshScreen clears any earlier pick and builds one radio button per shipping
 * method. Each button's click calls selectMethod, which prices the method against the cart and
 * refreshes the summary line.
 */
package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import app.data.CacheDao;
import app.data.ThemePreferences;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.CartItem;
import app.model.ShippingAddress;
import app.model.ShippingInfo;
import app.model.ShippingMethod;
import app.model.StringResources;
import app.model.UserProfile;
import app.shop.core.databinding.FragmentCartShippingBinding;
import app.theme.FontManager;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's shipping step: the saved shipping address (edited in the dialog of
 * ShippingDialogClickListener) and the shipping methods of the app config, of which one is picked.
 * The config is fetched again first (ShippingCallback), so the methods and prices are current.
 */
public class ProfileScreen extends Fragment {
    public CartActivity activity;
    public CacheDao cacheDao;
    public AppBootstrap appBootstrap;
    public AppSettings settings;
    /**
     * settings and appSettings are assigned together in onCreate and refreshScreen, while
     * stringResources and strings are assigned together in onCreate. Each pair therefore holds one
     * object under two names.
     */
    public AppSettings appSettings;
    public StringResources stringResources;
    public StringResources strings;
    public FontManager fontManager;
    public boolean darkMode;
    public OnlineDAO onlineDao;
    /**
     * Created only after OnlineDAO completes, so it stays null when the error path runs.
     */
    public NativeStringParser parser;
    public FragmentCartShippingBinding binding;

    /** True once a shipping address is saved. */
    public boolean shippingSaved = false;
    /** True once a shipping method is picked for the cart. */
    public boolean cartVerified = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (CartActivity) getActivity();
        cacheDao = new CacheDao(activity);
        appBootstrap = cacheDao.getRootConfig();
        settings = appBootstrap.getAppConfig();
        appSettings = settings;
        stringResources = appBootstrap.getAppText();
        strings = stringResources;
        fontManager = new FontManager(activity);
        darkMode = new ThemePreferences(activity).isDarkTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCartShippingBinding.inflate(inflater, container, false);
        // Tells the host activity which step is showing. It is set every time this view is built.
        activity.currentStep = "shipping";
        activity.setTitle(stringResources.getAddressAndShipping());
        binding.shippingMethodTitle.setText(stringResources.getShippingMethod());
        binding.gotoNextText.setText(stringResources.getNext());
        binding.editAddressButton.setOnClickListener(new ShippingDialogClickListener(this));
        binding.gotoNextCard.setOnClickListener(new CheckoutClickListener(this));
        // The form stays hidden behind the loading view until refreshScreen swaps the two.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.formContainer.setVisibility(View.GONE);

        onlineDao = new OnlineDAO(stringResources, settings, activity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                parser = new NativeStringParser(activity, onlineDao);
                // The config request goes out only after OnlineDAO has completed, using the login
                // data cached for the user.
                onlineDao.getAppConfig(cacheDao.getLoginData(), new ShippingCallback(ProfileScreen.this));
            }

            @Override
            public void onError(String message) {
                // On failure the screen is still drawn from the bootstrap read in onCreate, so the
                // step stays usable with cached methods.
                refreshScreen(ProfileScreen.this);
            }
        });
        return binding.root;
    }

    /** Shows the saved address and the shipping methods of the bootstrap held now. */
    public static void refreshScreen(ProfileScreen f) {
        // Returns without touching any view when the host is missing or destroyed, since this can
        // run from a network callback.
        if (f.activity == null || f.activity.isDestroyed()) return;
        // settings is read again from appBootstrap, so that whatever bootstrap the field holds now
        // is used to format prices.
        f.settings = f.appBootstrap.getAppConfig();
        f.appSettings = f.settings;
        f.binding.loadingView.setVisibility(View.GONE);
        f.binding.formContainer.setVisibility(View.VISIBLE);

        ShippingAddress address = f.cacheDao.getShippingData();
        // An address counts as saved only when its address line is non-blank. Otherwise the add
        // label is shown and the detail fields keep whatever text they had.
        f.shippingSaved = address != null && !address.getShippingAddress().trim().equals("");
        f.binding.editAddressButton.setText(f.shippingSaved ? f.stringResources.getChangeAddressAndReceiver() : f.stringResources.getAddAddressAndReceiver());
        if (f.shippingSaved) {
            f.binding.titleText.setText(f.stringResources.getAddressAndReceiver());
            f.binding.nameText.setText(address.getShippingName());
            f.binding.phoneText.setText(address.getShippingPhone());
            f.binding.provinceText.setText(address.getShippingProvince());
            f.binding.cityText.setText(address.getShippingCity());
            f.binding.addressText.setText(address.getShippingAddress());
            f.binding.postalCodeText.setText(address.getShippingPostalCode());
        }

        // Every refresh drops the earlier pick. The rebuilt buttons start unchecked, so
        // cartVerified stays false and cartInfo null until a method is tapped again.
        f.cartVerified = false;
        f.activity.cartInfo = null;
        f.binding.shippingMethodsHolder.removeAllViews();
        // A missing method list is handled as empty, which gives no buttons and a blank summary.
        List<ShippingMethod> methods = f.appBootstrap.getShippingMethods() != null ? f.appBootstrap.getShippingMethods() : new ArrayList<>();
        // All click lambdas share this list. Since the buttons sit in no RadioGroup, the loop
        // below is what keeps to a single checked button.
        final List<AppCompatRadioButton> buttons = new ArrayList<>();
        for (final ShippingMethod method : methods) {
            final AppCompatRadioButton button = new AppCompatRadioButton(f.activity);
            // The label is the name, then the formatted price in brackets, then the description on
            // a second line.
            button.setText(method.getName() + " (" + AppUtils.formatNumberString(f.settings, method.getPrice()) + ")\n" + method.getDescription());
            button.setOnClickListener(v -> {
                for (AppCompatRadioButton b : buttons) b.setChecked(b == button);
                f.selectMethod(method);
            });
            buttons.add(button);
            f.binding.shippingMethodsHolder.addView(button);
        }
        f.updateSummary();
    }

    /**
     * Picks a shipping method for the cart. Its cost falls to 0 when the cart's total reaches the
     * method's free-shipping minimum (a minimum of 0 or empty means there is none).
     */
    public void selectMethod(ShippingMethod method) {
        // Each item counts at its discounted price when that parses above 0, else at its regular
        // price, times the quantity. For example, (price 100, off 80, qty 2) and (price 50, off
        // "0", qty 1) give 160 + 50 = 210. With a minimum of 200 shipping is free; with 300 it is
        // not.
        int cartTotal = 0;
        if (activity.cartItems != null) {
            for (CartItem item : activity.cartItems) {
                int off = AppUtils.parseIntOrZero(item.getPriceOff());
                cartTotal += (off > 0 ? off : AppUtils.parseIntOrZero(item.getPrice())) * item.getQuantity();
            }
        }
        int minimum = AppUtils.parseIntOrZero(method.getFreeShippingMinimum());
        // A total equal to the minimum already counts as free, since the test is >=.
        boolean free = minimum > 0 && cartTotal >= minimum;
        ShippingInfo info = new ShippingInfo();
        info.setShippingCode(method.getMethodCode());
        info.setShippingTitle(method.getName());
        info.setShippingCostAmount(method.getPrice());
        info.setShippingCostLabel(AppUtils.formatNumberString(settings, method.getPrice()));
        // The list price is always kept. The final cost becomes "0" and its label the
        // free-shipping text only when free is true.
        info.setShippingFinalCostAmount(free ? "0" : method.getPrice());
        info.setShippingFinalCostLabel(free ? stringResources.getFreeShipping() : AppUtils.formatNumberString(settings, method.getPrice()));
        // The result is handed on through the activity's cartInfo, and cartVerified marks that it
        // is set.
        activity.cartInfo = info;
        cartVerified = true;
        updateSummary();
    }

    /**
     * The saved shipping address; before one is saved, an address made from the user's profile,
     * which the dialog then shows to be completed.
     */
    public ShippingAddress getShippingAddress() {
        // Any saved record is returned, even one with a blank address line, although refreshScreen
        // treats that as not saved. The dialog then shows that record instead of the profile.
        ShippingAddress saved = cacheDao.getShippingData();
        if (saved != null) return saved;
        ShippingAddress address = new ShippingAddress();
        // Each field falls back to an empty string when the user object or that field is null, so
        // the returned address holds no nulls.
        UserProfile user = appBootstrap.getUserObject();
        address.setShippingName(user != null && user.getName() != null ? user.getName() : "");
        address.setShippingPhone(user != null && user.getPhone() != null ? user.getPhone() : "");
        address.setShippingProvince(user != null && user.getProvince() != null ? user.getProvince() : "");
        address.setShippingCity(user != null && user.getCity() != null ? user.getCity() : "");
        address.setShippingAddress(user != null && user.getAddress() != null ? user.getAddress() : "");
        address.setShippingPostalCode(user != null && user.getPostalCode() != null ? user.getPostalCode() : "");
        return address;
    }

    /** Shows the picked method and its cost under the methods. */
    public void updateSummary() {
        // With nothing picked, which is how refreshScreen leaves it, the summary is blank.
        if (activity.cartInfo == null) {
            binding.summaryText.setText("");
        } else {
            binding.summaryText.setText(activity.cartInfo.getShippingTitle() + ": " + activity.cartInfo.getShippingFinalCostLabel());
        }
    }
}
