/*
 * Turns a configured action code and its data string into navigation: web pages, app-store pages,
 * social and contact apps, small messages, or one of this app's own screens. handleAction switches
 * on the trimmed code and usually builds and starts a single Intent. Store, dialer, map and
 * raw-URI cases catch a failed start and fall back to a web URL or a snackbar. The rate-app and
 * app-list codes look up another code and data pair in the settings and call handleAction again.
 * The constructor needs an activity, which serves as both context and launcher, and a CacheDao
 * whose root config already holds the app settings.
 */
package app.theme;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.util.AppUtils;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.activities.ActiveSessionsActivity;
import ir.almelix.mpapp.activities.ActiveSubscribesActivity;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.activities.CommentsActivity;
import ir.almelix.mpapp.activities.ContactUsActivity;
import ir.almelix.mpapp.activities.DonateActivity;
import ir.almelix.mpapp.activities.DownloadDialogActivity;
import ir.almelix.mpapp.activities.EditProfileActivity;
import ir.almelix.mpapp.activities.FavoriteActivity;
import ir.almelix.mpapp.activities.GalleryActivity;
import ir.almelix.mpapp.activities.IntroActivity;
import ir.almelix.mpapp.activities.LogOutDialogActivity;
import ir.almelix.mpapp.activities.MessagesActivity;
import ir.almelix.mpapp.activities.OrdersListActivity;
import ir.almelix.mpapp.activities.PDFViewActivity;
import ir.almelix.mpapp.activities.PhysicalProductActivity;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.activities.PostListByTypeActivity;
import ir.almelix.mpapp.activities.PurchaseHistoryActivity;
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.activities.SearchActivity;
import ir.almelix.mpapp.activities.SettingsActivity;
import ir.almelix.mpapp.activities.SubscribesActivity;
import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.activities.VideoAparatStreamActivity;
import ir.almelix.mpapp.activities.VideoStreamActivity;
import ir.almelix.mpapp.activities.WalletActivity;
import ir.almelix.mpapp.activities.WebViewActivity;

import java.util.List;

/**
 * Keeps only the references passed in or derived at construction; all fields are public and
 * mutable, so reassigning settings or marketTarget changes how later actions resolve.
 */
public class IntentRouter {
    /**
     * Always the same object as activity after construction; actions that need no result start
     * through this reference.
     */
    public Context context;
    public ViewGroup rootView;
    public CacheDao cacheDao;
    public AppCompatActivity activity;
    /**
     * Used here only to build DialogBuilder instances for the exit, info and logout dialogs.
     */
    public AppBootstrap appState;
    /**
     * Set once in the constructor; the exit type, logout prompt, rate and list pairs and snackbar
     * styling are all read from this reference, while text resources are fetched from cacheDao at
     * call time.
     */
    public AppSettings settings;
    /**
     * Its keyFourthAlias is compared with keyFirst through keyFourth to pick which market's
     * rate-app and app-list settings apply.
     */
    public ObfuscatedKeys marketTarget;

    /**
     * rootView is the parent for snackbars and dialogs; getRootConfig().getAppConfig() is
     * dereferenced right away, so the cache must already hold a root config when the router is
     * built.
     */
    public IntentRouter(AppBootstrap appState, CacheDao cacheDao, AppCompatActivity activity, ViewGroup rootView) {
        this.context = activity;
        this.activity = activity;
        this.rootView = rootView;
        this.cacheDao = cacheDao;
        this.appState = appState;
        this.marketTarget = new ObfuscatedKeys();
        this.settings = cacheDao.getRootConfig().getAppConfig();
    }

    // Dispatches a configured action code with its data to the matching screen or external app
    public void handleAction(String actionCode, String actionData) {
        // actionCode must not be null because it is trimmed before matching, so surrounding spaces
        // are ignored and " 12 " selects the dial action. Each case ends in break or return, so
        // one action runs per call apart from the rate and list re-dispatch.
        switch (actionCode.trim()) {
            // Empty or "0" means no action and returns silently, unlike unknown codes, which reach
            // the default snackbar.
            case "":
            case "0":
                break;
            case "1":
                openUrl(actionData);
                break;
            case "2":
                // setPackage limits the intent to the Bazaar app; when it is not installed,
                // startActivity throws and the catch opens the store's web page for the same
                // package id instead.
                try {
                    Intent bazaarIntent = new Intent("android.intent.action.VIEW");
                    String bazaarUri = "bazaar://details?id=" + actionData;
                    bazaarIntent.setData(Uri.parse(bazaarUri));
                    bazaarIntent.setPackage("com.farsitel.bazaar");
                    this.context.startActivity(bazaarIntent);
                    return;
                } catch (Exception e) {
                    openUrl("https://cafebazaar.ir/app/" + actionData);
                    return;
                }
            case "3":
                // No package is set, so any installed app that handles the myket: scheme may open
                // it; the web page is used only when starting throws.
                try {
                    String myketUri = "myket://details?id=" + actionData;
                    Intent myketIntent = new Intent();
                    myketIntent.setAction(Intent.ACTION_VIEW);
                    myketIntent.setData(Uri.parse(myketUri));
                    this.context.startActivity(myketIntent);
                    return;
                } catch (Exception e) {
                    openUrl("https://myket.ir/app/" + actionData);
                    return;
                }
            case "4": {
                // Lists every activity that handles a market details link and launches the Play
                // Store app directly if it is among them, so another store registered for market:
                // links is never chosen here.
                Intent marketIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + actionData));
                PackageManager pm = this.context.getPackageManager();
                List<ResolveInfo> activities = pm.queryIntentActivities(marketIntent, 0);
                boolean marketFound = false;

                // Prefer opening the Google Play Store app directly
                for (ResolveInfo resolveInfo : activities) {
                    String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
                    // Matches on the application package of each resolver, so the first Play Store
                    // activity found is used and the loop stops.
                    if (pkgName.equals("com.android.vending")) {
                        ActivityInfo actInfo = resolveInfo.activityInfo;
                        ComponentName component = new ComponentName(actInfo.applicationInfo.packageName, actInfo.name);
                        // NEW_TASK with RESET_TASK_IF_NEEDED and CLEAR_TOP start the store in its
                        // own task rather than on this app's back stack.
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        marketIntent.setComponent(component);
                        this.context.startActivity(marketIntent);
                        marketFound = true;
                        break;
                    }
                }

                // Reached when no resolver belongs to the Play Store, including an empty resolver
                // list; an exception from startActivity inside the loop is not caught here.
                if (!marketFound)
                    openUrl("https://play.google.com/store/apps/details?id=" + actionData);
                return;
            }
            // Developer page: actionData is an author id placed in the aid parameter, with the
            // same package restriction and web fallback as the Bazaar details action.
            case "5":
                try {
                    Intent bazaarIntent = new Intent("android.intent.action.VIEW");
                    String uri = "bazaar://collection?slug=by_author&aid=" + actionData;
                    bazaarIntent.setData(Uri.parse(uri));
                    bazaarIntent.setPackage("com.farsitel.bazaar");
                    this.context.startActivity(bazaarIntent);
                    return;
                } catch (Exception e) {
                    openUrl("https://cafebazaar.ir/developer/" + actionData);
                    return;
                }
            // Developer page in Myket, opened by any handler of the myket: scheme, with a web
            // fallback on failure.
            case "6":
                try {
                    String uri = "myket://developer/" + actionData;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    this.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    openUrl("https://myket.ir/app/" + actionData);
                    return;
                }
            // Play search for the publisher named in actionData; unlike the details action, any
            // market: handler may open it, and only a thrown exception triggers the web search.
            case "7":
                try {
                    Intent devIntent = new Intent("android.intent.action.VIEW");
                    devIntent.setData(Uri.parse("market://search?q=pub:" + actionData));
                    this.context.startActivity(devIntent);
                    return;
                } catch (Exception e) {
                    openUrl("http://play.google.com/store/search?q=pub:" + actionData);
                    return;
                }
            // Link formed from actionData as a channel or user name; there is no catch, so a
            // missing handler's exception propagates to the caller.
            case "8": {
                String url = "https://t.me/" + actionData;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                this.context.startActivity(intent);
                return;
            }
            // Tries the Instagram app with its /_u/ profile link first, checking for resolvers
            // before starting so nothing is thrown when the app is missing; otherwise the plain
            // profile link goes to any app that handles it.
            case "9": {
                Uri uri = Uri.parse("http://instagram.com/_u/" + actionData);
                Intent likeIng = new Intent("android.intent.action.VIEW", uri);
                likeIng.setPackage("com.instagram.android");
                if (this.context.getPackageManager().queryIntentActivities(likeIng, 65536).size() > 0)
                    this.context.startActivity(likeIng);
                else
                    this.context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://instagram.com/" + actionData)));
                return;
            }
            // actionData is appended as the phone parameter of the WhatsApp send link and opened
            // through the activity, without a catch.
            case "10": {
                String phoneNumberWithCountryCode = "https://api.whatsapp.com/send?phone=" + actionData;
                this.context.getPackageManager();
                Intent sendIntent = new Intent("android.intent.action.VIEW");
                sendIntent.setData(Uri.parse(phoneNumberWithCountryCode));
                this.activity.startActivity(sendIntent);
                return;
            }
            // Only the address is trimmed; the chooser titled "Send Email" lets the user pick
            // which app handles the mailto: URI.
            case "11": {
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                emailIntent.setData(Uri.parse("mailto:" + actionData.trim()));
                this.activity.startActivity(Intent.createChooser(emailIntent, "Send Email"));
                return;
            }
            case "12":
                try {
                    // ACTION_DIAL only fills the number into a dialer, so no call permission is
                    // involved; when nothing can dial, the catch shows the number in a snackbar.
                    Intent callIntent = new Intent("android.intent.action.DIAL");
                    callIntent.setData(Uri.parse("tel:" + actionData.trim()));
                    this.activity.startActivity(callIntent);
                    return;
                } catch (Exception e) {
                    AppUtils.showSnackbar(this.settings, this.activity, this.rootView, "Can't make call on this device : \n" + actionData);
                    return;
                }
            // Re-dispatches the rate-app pair stored for the matched market, so if keyFourthAlias
            // equals keySecond and the Myket rate type is "19", the Myket comment action runs with
            // the Myket rate data; a target matching none of the four keys gets a snackbar naming
            // it.
            case "13":
                // Rate-app action configured for the market this build targets
                if (this.marketTarget.keyFourthAlias.equals(this.marketTarget.keyFirst))
                    handleAction(this.settings.getRateAppIntentTypeBazaar(), this.settings.getRateAppIntentDataBazaar());
                else if (this.marketTarget.keyFourthAlias.equals(this.marketTarget.keySecond))
                    handleAction(this.settings.getRateAppIntentTypeMyket(), this.settings.getRateAppIntentDataMyket());
                else if (this.marketTarget.keyFourthAlias.equals(this.marketTarget.keyThird))
                    handleAction(this.settings.getRateAppIntentTypeGoogleplay(), this.settings.getRateAppIntentDataGoogleplay());
                else if (this.marketTarget.keyFourthAlias.equals(this.marketTarget.keyFourth))
                    handleAction(this.settings.getRateAppIntentTypePrivate(), this.settings.getRateAppIntentDataPrivate());
                else
                    AppUtils.showSnackbar(this.settings, this.activity, this.rootView, "Target market not supported\n" + this.marketTarget.keyFourthAlias);
                return;
            // Uses the same market matching as the rate-app action but re-dispatches the app-list
            // settings, with the same snackbar when the target matches no key.
            case "14":
                // App-list action configured for the market this build targets
                if (this.marketTarget.keyFourthAlias.equals(this.marketTarget.keyFirst))
                    handleAction(this.settings.getListAppIntentDataBazaar(), this.settings.getListAppIntentDataBazaar());
                else if (this.marketTarget.keyFourthAlias.equals(this.marketTarget.keySecond))
                    handleAction(this.settings.getListAppIntentTypeMyket(), this.settings.getListAppIntentDataMyket());
                else if (this.marketTarget.keyFourthAlias.equals(this.marketTarget.keyThird))
                    handleAction(this.settings.getListAppIntentTypeGoogleplay(), this.settings.getListAppIntentDataGoogleplay());
                else if (this.marketTarget.keyFourthAlias.equals(this.marketTarget.keyFourth))
                    handleAction(this.settings.getListAppIntentTypePrivate(), this.settings.getListAppIntentDataPrivate());
                else
                    AppUtils.showSnackbar(this.settings, this.activity, this.rootView, "Target market not supported\n" + this.marketTarget.keyFourthAlias);
                return;
            // The geo URI at 0,0 with a q parameter asks a maps app to search for actionData as a
            // place query; the coordinates carry no location of their own.
            case "15":
                try {
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + actionData);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    this.context.startActivity(mapIntent);
                    return;
                } catch (Exception e) {
                    AppUtils.showSnackbar(this.settings, this.activity, this.rootView, "No Application Found to Open : \ngeo:0,0?q=" + actionData);
                    return;
                }
            // Unlike openUrl, actionData is parsed as-is with no scheme added, so it can be any
            // URI such as tel:, mailto: or an app deep link; a missing handler shows the text in a
            // snackbar.
            case "16": {
                Intent webIntent;
                try {
                    webIntent = new Intent();
                    webIntent.setAction("android.intent.action.VIEW");
                    webIntent.setData(Uri.parse(actionData));
                    this.context.startActivity(webIntent);
                    return;
                } catch (Exception e) {
                    AppUtils.showSnackbar(this.settings, this.activity, this.rootView, "No Application Found to Open : \n" + actionData);
                    return;
                }
            }
            // Exit type "2" asks for confirmation, passing this router to ExitDialogListener; any
            // other value, including empty, closes at once with finishAffinity, which finishes
            // this activity and those below it in the task that share its affinity.
            case "17": {
                StringResources stringResources = this.cacheDao.getRootConfig().getAppText();
                if (this.settings.getAppExitType().equals("2")) {
                    DialogBuilder dialogBuilder = new DialogBuilder(this.cacheDao, this.appState, this.rootView, this.activity);
                    dialogBuilder.showCustomDialog(true, stringResources.getAppExitDialogTitle(), stringResources.getAppExitDialogDesc(), stringResources.getExit(), stringResources.getCancel(), "", new ExitDialogListener(this));
                } else
                    this.activity.finishAffinity();
                return;
            }
            // Same Bazaar details URI and package as the details action but sent with ACTION_EDIT,
            // with the same web fallback.
            case "18":
                try {
                    Intent bazaarIntent = new Intent("android.intent.action.EDIT");
                    String uri = "bazaar://details?id=" + actionData;
                    bazaarIntent.setData(Uri.parse(uri));
                    bazaarIntent.setPackage("com.farsitel.bazaar");
                    this.context.startActivity(bazaarIntent);
                    return;
                } catch (Exception e) {
                    openUrl("https://cafebazaar.ir/app/" + actionData);
                    return;
                }
            // Myket comment link for the package id in actionData, opened by any myket: handler,
            // with the details web page as fallback.
            case "19":
                try {
                    String uri = "myket://comment?id=" + actionData;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    this.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    openUrl("https://myket.ir/app/" + actionData);
                    return;
                }
            // Unlike the Play Store action, any app that handles market details links may open
            // this, and only a thrown exception falls back to the web page.
            case "20": {
                Uri uri1 = Uri.parse("market://details?id=" + actionData);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                try {
                    this.context.startActivity(intent);
                } catch (Exception e) {
                    openUrl("https://play.google.com/store/apps/details?id=" + actionData);
                }
                return;
            }
            // Codes from 100 up open this app's own screens. Those started for a result all share
            // request code 2611, so a result handler cannot tell them apart by code. Purchase
            // history, donate, contact, gallery, PDF, web view, both video screens, comments and
            // wallet use plain startActivity and report nothing back.
            case "100": {
                Intent catIntent = new Intent(this.context, CategoriesActivity.class);
                // cat_id carries actionData unchanged; the search action uses the same extra key.
                catIntent.putExtra("cat_id", actionData);
                this.activity.startActivityForResult(catIntent, 2611);
                return;
            }
            case "101":
                openFavorites(false);
                return;
            case "102": {
                Intent ticketIntent = new Intent(this.context, TicketsActivity.class);
                this.activity.startActivityForResult(ticketIntent, 2611);
                return;
            }
            case "103": {
                Intent searchIntent = new Intent(this.context, SearchActivity.class);
                searchIntent.putExtra("cat_id", actionData);
                this.activity.startActivityForResult(searchIntent, 2611);
                return;
            }
            case "104": {
                Intent subIntent = new Intent(this.context, SubscribesActivity.class);
                // actionData goes over unparsed as the ids extra.
                subIntent.putExtra("ids", actionData);
                this.activity.startActivityForResult(subIntent, 2611);
                return;
            }
            case "105": {
                Intent accountIntent = new Intent(this.context, AccountActivity.class);
                this.activity.startActivityForResult(accountIntent, 2611);
                return;
            }
            case "106": {
                Intent historyIntent = new Intent(this.context, PurchaseHistoryActivity.class);
                this.context.startActivity(historyIntent);
                return;
            }
            case "107": {
                Intent donateIntent = new Intent(this.context, DonateActivity.class);
                this.context.startActivity(donateIntent);
                return;
            }
            case "108": {
                Intent contactIntent = new Intent(this.context, ContactUsActivity.class);
                this.context.startActivity(contactIntent);
                return;
            }
            case "109": {
                // Info dialog with an empty title and actionData as its text.
                DialogBuilder dialogBuilder = new DialogBuilder(this.cacheDao, this.appState, this.rootView, this.activity);
                dialogBuilder.showInfoDialog("", actionData, true);
                return;
            }
            case "110": {
                Intent galleryIntent = new Intent(this.context, GalleryActivity.class);
                galleryIntent.putExtra("data", actionData);
                this.context.startActivity(galleryIntent);
                return;
            }
            case "111": {
                Intent pdfIntent = new Intent(this.context, PDFViewActivity.class);
                pdfIntent.putExtra("url", actionData);
                this.context.startActivity(pdfIntent);
                return;
            }
            case "112": {
                Intent webIntent = new Intent(this.context, WebViewActivity.class);
                webIntent.putExtra("url", actionData);
                this.context.startActivity(webIntent);
                return;
            }
            case "113": {
                Intent videoUrlIntent = new Intent(this.context, VideoStreamActivity.class);
                videoUrlIntent.putExtra("url", actionData);
                this.context.startActivity(videoUrlIntent);
                return;
            }
            case "114": {
                Intent aparatIntent = new Intent(this.context, VideoAparatStreamActivity.class);
                aparatIntent.putExtra("url", actionData);
                this.context.startActivity(aparatIntent);
                return;
            }
            case "115": {
                Intent postIntent = new Intent(this.context, PostActivity.class);
                postIntent.putExtra("post_id", actionData);
                this.activity.startActivityForResult(postIntent, 2611);
                return;
            }
            case "116": {
                Intent settingsIntent = new Intent(this.context, SettingsActivity.class);
                this.activity.startActivityForResult(settingsIntent, 2611);
                return;
            }
            case "117": {
                // Only a setting of exactly "1" after trimming shows the in-app confirmation with
                // LogoutDialogListener; any other value starts LogOutDialogActivity directly.
                if (this.settings.getAskUserBeforeAccountExit().trim().equals("1")) {
                    StringResources resources = this.cacheDao.getRootConfig().getAppText();

                    DialogBuilder builder = new DialogBuilder(this.cacheDao, this.appState, this.rootView, this.activity);
                    builder.showCustomDialog(true, resources.getDataWontSaveIfLeaveThisPage(), resources.getAreYouSureToLogoutOfAccount(), resources.getLogout(), resources.getCancel(), "", new LogoutDialogListener(this));
                } else {
                    Intent logout = new Intent(this.context, LogOutDialogActivity.class);
                    this.activity.startActivityForResult(logout, 2611);
                }
                return;
            }
            case "118": {
                Intent sessionsIntent = new Intent(this.context, ActiveSessionsActivity.class);
                this.activity.startActivityForResult(sessionsIntent, 2611);
                return;
            }
            case "119": {
                Intent commentsIntent = new Intent(this.context, CommentsActivity.class);
                commentsIntent.putExtra("post_id", actionData);
                this.context.startActivity(commentsIntent);
                return;
            }
            case "120": {
                Intent downloadIntent = new Intent(this.context, DownloadDialogActivity.class);
                downloadIntent.putExtra("url", actionData);
                this.activity.startActivityForResult(downloadIntent, 2611);
                return;
            }
            case "121": {
                Intent msgIntent = new Intent(this.context, MessagesActivity.class);
                this.activity.startActivityForResult(msgIntent, 2611);
                return;
            }
            case "122": {
                ClipboardManager clipboard =
                        (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("appmaker.example", actionData);
                // Returns without a toast if the clipboard service is unavailable; on success the
                // confirmation text comes from the app's string resources.
                if (clipboard == null || clip == null) return;
                clipboard.setPrimaryClip(clip);
                AppUtils.showToast(this.activity, this.cacheDao.getRootConfig().getAppText().getCopyToClipboardSuccessful());
                return;
            }
            // Shows actionData itself as the message; the next code does the same with a toast.
            case "123":
                AppUtils.showSnackbar(this.settings, this.activity, this.rootView, actionData);
                return;
            case "124":
                AppUtils.showToast(this.context, actionData);
                return;
            case "125": {
                Intent introIntent = new Intent(this.context, IntroActivity.class);
                this.activity.startActivityForResult(introIntent, 2611);
                return;
            }
            case "126": {
                Intent quizIntent = new Intent(this.context, QuizActivity.class);
                quizIntent.putExtra("quiz_id", actionData);
                this.activity.startActivityForResult(quizIntent, 2611);
                return;
            }
            case "127": {
                Intent ordersIntent = new Intent(this.context, OrdersListActivity.class);
                this.activity.startActivityForResult(ordersIntent, 2611);
                return;
            }
            case "128": {
                Intent cartIntent = new Intent(this.context, CartActivity.class);
                this.activity.startActivityForResult(cartIntent, 2611);
                return;
            }
            case "129": {
                Intent activeSubsIntent = new Intent(this.context, ActiveSubscribesActivity.class);
                this.activity.startActivityForResult(activeSubsIntent, 2611);
                return;
            }
            case "130": {
                Intent editProfileIntent = new Intent(this.context, EditProfileActivity.class);
                this.activity.startActivityForResult(editProfileIntent, 2611);
                return;
            }
            case "131": {
                Intent physicalIntent = new Intent(context, PhysicalProductActivity.class);
                physicalIntent.putExtra("post_id", actionData);
                this.activity.startActivityForResult(physicalIntent, 2611);
                return;
            }
            case "132": {
                Intent walletIntent = new Intent(this.context, WalletActivity.class);
                this.context.startActivity(walletIntent);
                return;
            }
            // Same favorites screen as code 101 but with for_products set to "1".
            case "133":
                openFavorites(true);
                return;
            case "134":
                // actionData is used directly as the list type, while the purchased-products and
                // purchased-post codes below pass fixed types.
                openPostList(actionData);
                return;
            case "135":
                openPostList("list_purchased_virtual_products");
                return;
            case "136":
                openPostList("list_purchased_single_post");
                return;
            // Built here rather than through openPostList because the subscribe list also needs
            // the sub_id extra.
            case "137": {
                Intent intent2 = new Intent(context, PostListByTypeActivity.class);
                intent2.putExtra("type", "list_by_subscribe");
                intent2.putExtra("sub_id", actionData);
                this.activity.startActivityForResult(intent2, 2611);
                return;
            }
            // Unknown codes report the trimmed code in a snackbar instead of throwing.
            default:
                AppUtils.showSnackbar(this.settings, this.activity, this.rootView, "Intent Is Not Supported | Type: " + actionCode.trim());
        }
    }

    /**
     * Without forProducts the for_products extra is left out entirely rather than set to "0"; both
     * variants use request code 2611.
     */
    public final void openFavorites(boolean forProducts) {
        Intent intent = new Intent(this.context, FavoriteActivity.class);
        if (forProducts) intent.putExtra("for_products", "1");
        this.activity.startActivityForResult(intent, 2611);
    }

    /**
     * Starts the post list with listType as its only extra; the receiving screen decides what each
     * type string means.
     */
    public final void openPostList(String listType) {
        Intent intent1 = new Intent(this.context, PostListByTypeActivity.class);
        intent1.putExtra("type", listType);
        this.activity.startActivityForResult(intent1, 2611);
    }

    public void openUrl(String url) {
        url = url.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        this.context.startActivity(intent);
    }

}
