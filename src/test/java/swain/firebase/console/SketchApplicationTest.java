/*
 * Checks that SketchApplication installs a default uncaught-exception handler. The handler
 * schedules DebugActivity through AlarmManager with the stack trace as the "error" extra, then
 * exits with status 2. A temporary security manager turns that exit into a catchable exception,
 * and the pending alarm's saved intent is then inspected.
 */
package swain.firebase.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import java.security.Permission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SketchApplicationTest {

	@Test
	public void crashSchedulesDebugActivityWithTheTrace() {
		Context app = RuntimeEnvironment.getApplication();
		// The manifest's application class, whose start installed the handler being called below.
		assertTrue(app instanceof SketchApplication);
		// The handler ends with System.exit, which would end the test's JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new ArithmeticException("/ by zero"));
			// Reached only if the handler returns instead of exiting.
			fail("the handler returned without System.exit");
		} catch (SecurityException expected) {
			assertEquals("exit 2", expected.getMessage());
		} finally {
			// Removes the manager even on failure, so later code can exit normally.
			System.setSecurityManager(null);
		}
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Intent intent = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(DebugActivity.class.getName(), intent.getComponent().getClassName());
		String error = intent.getStringExtra("error");
		// The trace comes from the exception created in this test, so its first frame is in this
		// class. The rest depends on the runner, hence startsWith.
		assertTrue(error, error.startsWith("java.lang.ArithmeticException: / by zero\n\tat swain.firebase.console.SketchApplicationTest."));
	}
}
