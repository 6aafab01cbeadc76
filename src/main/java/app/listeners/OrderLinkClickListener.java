package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.Order;
import app.quiz.view.click.DebouncedClickListener;
import app.theme.ObfuscatedKeys;
import ir.almelix.mpapp.activities.OrderActivity;
import app.style.StyleUtils;

/** Click listener handling orders link clicks */
public class OrderLinkClickListener extends DebouncedClickListener {
    /** Instance of activity */
    public final OrderActivity activity;

    /** Object containing information regarding a specific order */
    public final Order info;

    /** Constructor assigns values */
    public OrderLinkClickListener(OrderActivity activity, Order info) {
        this.activity = activity;
        this.info = info;
    }

    /** Starts browser activity to show link */
    @Override public void onDebouncedClick(View v) {
        // The template is a format string, and the trimmed code fills its placeholder; for
        // example, a template ending in %s with the code " AB12 " gives a URL ending in AB12.
        String intentURL = String.format(activity.settings.getOrderTrackingPostUrlWithId(),
                info.getPostTracking().trim());
        AppBootstrap bootstrap = activity.dataComponent;
        CacheDao cacheDao = activity.userSession;
        Context context = activity.hostActivity;
        LinearLayout layout = activity.views.contentLayout;
        new ObfuscatedKeys();
        cacheDao.getRootConfig().getAppConfig();
        String trimmedUrl = intentURL.trim();
        // Links without a scheme are opened as http
        String url = !trimmedUrl.startsWith("http://") && !trimmedUrl.startsWith("https://")
                ? StyleUtils.concat("http://", trimmedUrl) : trimmedUrl;
        // The plain VIEW action lets any app that can handle the URL open it; if none can,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
}
