/*
 * Broadcast receiver that, whenever it gets a broadcast while ConnectivityDetector reports
 * internet access, calls sendFailedIfExists on the triggers API passed to its constructor.
 */
package com.kontakt.proximity.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kontakt.proximity.api.ITriggersAPI;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

    private final ITriggersAPI triggersAPI;

    public ConnectivityChangeReceiver(ITriggersAPI triggersAPI) {
        this.triggersAPI = triggersAPI;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is never checked, so any broadcast delivered here leads to the same
        // connectivity test.
        if (ConnectivityDetector.isConnectedToInternet(context)) {
            triggersAPI.sendFailedIfExists();
        }
    }
}
