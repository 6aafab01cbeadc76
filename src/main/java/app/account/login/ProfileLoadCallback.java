/*
 * Callback from an ExecutorHelper task that yields a position into the options list. It looks up
 * the string at that position and passes it to OnlineDAO.getAppConfig, with a ProfileCallback that
 * handles the reply. It sets the fragment's refreshing flag just before the request, and
 * ProfileCallback clears it. If the lookup fails, it reports the failure through a reflectively
 * loaded handler and falls back to an empty string.
 */
package app.account.login;

import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

import app.theme.ExecutorHelper;
import app.util.AppUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ProfileLoadCallback implements ExecutorHelper.ResultCallback {
    public final LogedInUserFragment fragment;
    /**
     * Raw list; each entry read in onResult is cast to String.
     */
    public final ArrayList options;

    public ProfileLoadCallback(LogedInUserFragment fragment, ArrayList options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onResult(Object result) {
        // The result is expected to be an Integer; any other type throws ClassCastException before
        // the try block.
        Integer position = (Integer) result;
        String t;

        try {
            // An out-of-range position or a non-String entry lands in the catch below.
            t = (String) options.get(position);
        } catch (Exception e) {
            // The class name and the method name below are stored Base64-encoded and decoded at
            // run time; the method is looked up with a single Integer parameter.
            String className = AppUtils.decodeBase64("aXIuYXBwcm9ja2V0Lm1wYXBwLmxpYnJhcmllcy5FcnJvckhhbmRsZXJFbmRQb2ludA==");
            Method method = null;
            Class<?> clazz;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
                clazz = null;
            }
            Constructor<?> constructor;
            try {
                constructor = clazz.getConstructor();
            } catch (NoSuchMethodException ex) {
                ex.printStackTrace();
                constructor = null;
            }

            Object handler = null;
            try {
                handler = constructor.newInstance();
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException ex) {
            }
            try {
                method = clazz.getMethod(AppUtils.decodeBase64("Q2F0Y2hFcnJvcnM="), Integer.class);
            } catch (NoSuchMethodException ex) {
            }
            Integer messageLength;
            try {
                // The length of the exception message is what gets passed to the handler; e.g. a
                // message of "Index: 5, Size: 3" passes 17, and a null message falls back to 1.
                messageLength = e.getMessage().length();
            } catch (Exception ex) {
                messageLength = 1;
            }
            try {
                method.invoke(handler, messageLength);
            } catch (IllegalAccessException | InvocationTargetException ex) {
            }
            // After the failure is reported, the request still goes ahead with an empty string.
            t = "";
        }
        // Set before the call so RefreshListener ignores swipes while this request is pending.
        fragment.refreshing = true;
        fragment.onlineDao.getAppConfig(t, new ProfileCallback(this));
    }

    @Override
    public void onError(String message) {
        fragment.accountActivity.isDestroyed();
    }
}
