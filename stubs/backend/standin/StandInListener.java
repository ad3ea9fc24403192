// Part of the stand-in backend (stubs/backend): Surefire loads this listener before any Robolectric
// sandbox exists and it starts the stand-in once per test JVM, unless -Dstandin.mode=external says
// that one already runs on its own.
package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        if (!"external".equals(System.getProperty("standin.mode"))) {
            Backend.ensureStarted();
        }
    }
}
