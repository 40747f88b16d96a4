/*
 * Uncaught-exception handler that logs the exception and each stack frame, one per line, at WARN
 * level. It then kills the current process rather than passing the error on to another handler.
 */
package crash;

import android.util.Log;

import app.data.Logger2;

public class CrashHandler implements Thread.UncaughtExceptionHandler {


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        StringBuilder trace = new StringBuilder(e.toString());
        // Frames are appended only when a stack trace exists, so an empty trace logs just the
        // exception text.
        if (stackTrace != null && stackTrace.length > 0) {
            for (StackTraceElement traceElement : stackTrace) {
                trace.append("\n").append(traceElement.toString());
            }
        }
        Logger2.log(Log.WARN, "OwnUncaughtExceptionHandler", trace.toString());
        //结束进程！！！
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
