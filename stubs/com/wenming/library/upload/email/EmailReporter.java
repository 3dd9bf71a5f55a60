// Stand-in for LogReport's mail sender: sends nothing (no mail service here).
package com.wenming.library.upload.email;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class EmailReporter {

    private String receiver;

    public EmailReporter(Context context) {
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    // The sender's account and mail server go unused: nothing is mailed.
    public void setSender(String sender) {
    }

    public void setSendPassword(String sendPassword) {
    }

    public void setSMTPHost(String smtpHost) {
    }

    public void setPort(String port) {
    }

    /** The logs stay on the device: nothing is mailed. */
    public void sendFile(File dir) {
        Log.i("EmailReporter", "crash logs kept in " + dir + ", not mailed to " + receiver);
    }
}
