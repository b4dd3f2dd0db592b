package com.valnovo.live;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start of the program (not part of mvn verify):
 * mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dsteps="tap:ID;type:ID=TEXT;swipe:ID;back;wait:MS;restart"]
 * Starts the backend replacement, then the app as Android does (the manifest's application and
 * launcher), prints the screen it lands on and after each step, and draws it to
 * target/screen.png (target/screen-N.png after step N).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void backend() throws Exception {
        System.out.println("backend replacement: " + AppDriver.backend());
    }

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        try {
            app.launch();
            show(app, 0, "start");
            String[] steps = System.getProperty("steps", "").split(";");
            for (int i = 0; i < steps.length; i++) {
                if (steps[i].trim().isEmpty()) continue;
                app.step(steps[i]);
                show(app, i + 1, steps[i].trim());
            }
        } catch (RuntimeException | Error e) {
            System.out.println("== the app stopped: " + e);
            System.out.println(app.screen());
            throw e;
        }
    }

    private static void show(AppDriver app, int n, String what) throws Exception {
        System.out.println("== " + n + ": " + what);
        System.out.print(app.screen());
        app.png(new File("target/screen-" + n + ".png"));
        app.png(new File("target/screen.png"));
        System.out.println("screen: target/screen.png");
    }
}
