/*
 * Saves the user's profile through two chained parse steps and one server call. The first parse
 * result becomes the second argument of updateUserInfo. The stored text is then parsed, and that
 * second result goes in as the last string, with the user id from the cache and the other fields.
 * On either outcome of the server call, if the activity is still alive, the owner's dismiss
 * listener is told the item was saved and the dialog is dismissed. Only success also updates the
 * cached user, and a parse error shows only a toast.
 */
package app.theme;

import android.app.Dialog;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.NativeStringParser;

import app.checkout.ProfileDialogResult;
import app.model.AppBootstrap;
import app.model.ErrorResponse;
import app.model.LocalizedResponse;
import app.model.ShippingAddress;
import app.util.AppUtils;

public class ParseAndSaveCallback implements NativeStringParser.StringCallback {
    public final OnlineDAO dao;
    public final NativeStringParser parser;
    public final String text;
    public final String title;
    public final String detail;
    public final String subtitle;
    public final String note;
    public final String returnUrl;
    public final String label;
    public final ShippingAddress item;
    public final Dialog dialog;
    public final DialogBuilder owner;

    /**
     * Arguments do not map to fields in order: str4 becomes detail, str5 note, and str7, the last
     * argument, becomes returnUrl, which is later stored as the user's name.
     */
    public ParseAndSaveCallback(DialogBuilder dialogBuilder, NativeStringParser nativeStringParser, String str, OnlineDAO onlineDAO, String str2, String str3, String str4, String str5, String str6, ShippingAddress shippingAddress, Dialog dialog, String str7) {
        this.owner = dialogBuilder;
        this.parser = nativeStringParser;
        this.text = str;
        this.dao = onlineDAO;
        this.title = str2;
        this.subtitle = str3;
        this.detail = str4;
        this.note = str5;
        this.label = str6;
        this.item = shippingAddress;
        this.dialog = dialog;
        this.returnUrl = str7;
    }

    @Override
    public void onParsed(String parsedString) {
        // The inner callback captures the outer result, so the second parse starts only after the
        // first succeeds. A failure in either parse ends the chain before any server call.
        this.parser.parse(this.text, new NativeStringParser.StringCallback() {
            @Override
            public void onError(String str) {
                AppUtils.showToast(owner.activity, str);
            }

            @Override
            public void onParsed(String parsedBody) {
                String phoneNumber = parsedString;
                OnlineDAO onlineDao = dao;
                String userId = owner.cacheDao.getUserId();
                onlineDao.updateUserInfo(userId, phoneNumber, title, subtitle, detail, note, label, parsedBody, new OnlineDAO.ResultListener() {
                    @Override
                    public void onError2(ErrorResponse errorResponse) {
                        // The isDestroyed check keeps the toast, listener call and dismiss away
                        // from an activity that is already gone.
                        if (!owner.activity.isDestroyed()) {
                            AppUtils.showToast(owner.activity, errorResponse.getErrorMessage());
                            DialogBuilder.DismissListener dismissListener = owner.dismissListener;
                            // Even on error the listener gets the same onSaved call as on success.
                            // The dismiss listener must be a ProfileDialogResult, or the cast
                            // throws.
                            if (dismissListener != null) {
                                ((ProfileDialogResult) dismissListener).onSaved(item);
                            }
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(LocalizedResponse localizedResponse) {
                        if (!owner.activity.isDestroyed()) {
                            DialogBuilder.DismissListener dismissListener = owner.dismissListener;
                            if (dismissListener != null) {
                                ((ProfileDialogResult) dismissListener).onSaved(item);
                            }
                            dialog.dismiss();
                            // Only after success are the name, province, city, address and postal
                            // code saved to the cached user. The detail value is not stored.
                            AppBootstrap rootConfig = owner.cacheDao.getBootstrap();
                            rootConfig.getUserObject().setName(returnUrl);
                            rootConfig.getUserObject().setProvince(title);
                            rootConfig.getUserObject().setCity(subtitle);
                            rootConfig.getUserObject().setAddress(note);
                            rootConfig.getUserObject().setPostalCode(label);
                            owner.cacheDao.saveRootConfig(rootConfig);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onError(String error) {
        // An error from the first parse only shows its message; no second parse or server call
        // follows.
        AppUtils.showToast(this.owner.activity, error);
    }

}
