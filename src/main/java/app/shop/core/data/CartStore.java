package app.shop.core.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.CacheDao;
import app.model.AppBootstrap;
import app.model.ShippingAddress;

/**
 * The checkout's local data: the cached app bootstrap, the logged-in user, the saved shipping
 * address, and the cart items last loaded from the server (as their JSON text).
 */
public class CartStore {
    public final CacheDao cacheDao;
    public final SharedPreferences preferences;

    public CartStore(Context context) {
        this.cacheDao = new CacheDao(context);
        this.preferences = context.getSharedPreferences("cart", Context.MODE_PRIVATE);
    }

    public AppBootstrap getSettings() {
        return cacheDao.getRootConfig();
    }

    public ShippingAddress getShippingAddress() {
        return cacheDao.getShippingData();
    }

    public String getUserId() {
        return cacheDao.getLoginData();
    }

    public void setCartItems(String cartItems) {
        preferences.edit().putString("cart_items", cartItems).apply();
    }
}
