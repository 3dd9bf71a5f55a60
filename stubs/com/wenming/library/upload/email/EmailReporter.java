// Stand-in for LogReport's mail sender: keeps the mail settings and sends nothing (no mail service here).
package com.wenming.library.upload.email;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class EmailReporter {

    private String receiver;
    private String sender;
    private String sendPassword;
    private String smtpHost;
    private String port;

    public EmailReporter(Context context) {
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSendPassword(String sendPassword) {
        this.sendPassword = sendPassword;
    }

    public void setSMTPHost(String smtpHost) {
        this.smtpHost = smtpHost;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /** The logs stay on the device: nothing is mailed. */
    public void sendFile(File dir) {
        Log.i("EmailReporter", "crash logs kept in " + dir + ", not mailed to " + receiver);
    }
}
