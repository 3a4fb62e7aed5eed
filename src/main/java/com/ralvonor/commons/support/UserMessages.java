/*
 * Shows long toasts with fixed string resources for chat send and chat open failures, needing only
 * a Context able to display a toast.
 */
package com.ralvonor.commons.support;

import android.content.Context;
import android.widget.Toast;

import com.ralvonor.commons.R;

public class UserMessages {

    private UserMessages() {
        //User Messages for Error or Alert
    }

    public static void showSendMessageError(Context context) {
        Toast.makeText(context, R.string.chat_send_error, Toast.LENGTH_LONG).show();
    }

    public static void showOpenMessageError(Context context) {
        Toast.makeText(context, R.string.chat_open_error, Toast.LENGTH_LONG).show();
    }
}
