/*
 * Passes an ExecutorHelper result to an OnlineDAO client adapter. On success it stores the result
 * string as the DAO's appKey and then calls onComplete. An error message goes straight to the
 * listener's onError.
 */
package app.data;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import app.theme.ExecutorHelper;

public class StringResultCallback implements ExecutorHelper.ResultCallback {

    public final OnlineDAO.ClientListenerAdapter parent;

    public StringResultCallback(OnlineDAO.ClientListenerAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        // appKey is set before onComplete, so the listener can already read it.
        parent.onlineDao.appKey = (String) result;
        parent.listener.onComplete();
    }

    @Override
    public void onError(String errorMessage) {
        parent.listener.onError(errorMessage);
    }

}
