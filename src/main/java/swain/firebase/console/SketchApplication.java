/*
 * Installs a process-wide crash handler when the application starts. On an uncaught exception it
 * flattens the throwable and its causes into text, schedules DebugActivity with that text through
 * AlarmManager, and ends the process.
 */
package swain.firebase.console;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class SketchApplication extends Application {
	
	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
	
	@Override
	public void onCreate(){
		// Captured before this handler replaces it.
		uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // On a crash, schedule DebugActivity with the stack trace and kill the process
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				Intent i = new Intent(getApplicationContext(), DebugActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.putExtra("error", getStackTrace(e));
				// FLAG_ONE_SHOT lets the pending intent fire once; request code 11111 identifies
				// it.
				PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 11111, i, PendingIntent.FLAG_ONE_SHOT);
				AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				// The trigger is measured in elapsed realtime since boot, so 1000 ms is already
				// past and the alarm fires as soon as it is set.
				mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, pendingIntent);
				// The alarm outlives this process, so DebugActivity opens in a fresh process after
				// the kill.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(2);
				uncaughtExceptionHandler.uncaughtException(t, e); 	
			} 	
		});
		super.onCreate();
	}
	
	private String getStackTrace(Throwable error) {

        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        Throwable cause = error;

        // Prints each throwable in the chain in turn, outermost first, until getCause returns
        // null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        final String stacktraceAsString = result.toString();
        printWriter.close();
        return stacktraceAsString;
    }
}
