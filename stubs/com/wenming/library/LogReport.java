// Replacement for the LogReport crash library: uncaught crashes are written locally by CrashWriter.
package com.wenming.library;

import android.content.Context;

import com.wenming.library.save.imp.CrashWriter;
import com.wenming.library.upload.email.EmailReporter;

public class LogReport {

    private static final LogReport instance = new LogReport();

    private CrashWriter logSaver;
    private EmailReporter uploadType;

    public static LogReport getInstance() {
        return instance;
    }

    /** Uploading only hands the logs to the reporter stand-in, so the network kind does not matter. */
    public LogReport setWifiOnly(boolean wifiOnly) {
        return this;
    }

    public LogReport setLogSaver(CrashWriter logSaver) {
        this.logSaver = logSaver;
        return this;
    }

    public LogReport setUploadType(EmailReporter uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    /** Writes every uncaught exception with the log saver, then lets the previous handler run. */
    public void init(Context context) {
        if (logSaver == null) {
            logSaver = new CrashWriter(context);
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                logSaver.writeCrash(t, e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    /** Hands the saved logs to the upload type, if one was set. */
    public void upload(Context context) {
        if (logSaver != null && uploadType != null) {
            uploadType.sendFile(logSaver.getDir());
        }
    }
}
