package com.valnovo.live;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The README's start of the program (not part of mvn verify):
 * mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dsteps="tap:ID;type:ID=TEXT;swipe:ID;back;wait:MS;restart"]
 * Starts the backend replacement (or uses the one -Dvalnovo.api names), then the app as Android does (the manifest's
 * application and launcher), prints the screen it lands on and after each step (AppDriver.step lists them), and draws it
 * to DIR/screen.png (DIR/screen-N.png after step N; DIR is -Dscreens, target by default).
 * -Dsteps=@FILE reads the steps from FILE as lines are written to it (a line holds one step or several separated by ';'),
 * the app running while it waits, until a line end (or quit).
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
            String steps = System.getProperty("steps", "");
            if (steps.startsWith("@")) {
                follow(app, new File(steps.substring(1)));
                return;
            }
            String[] each = steps.split(";");
            for (int i = 0; i < each.length; i++) {
                if (each[i].trim().isEmpty()) continue;
                app.step(each[i]);
                show(app, i + 1, each[i].trim());
            }
        } catch (RuntimeException | Error e) {
            System.out.println("== the app stopped: " + e);
            System.out.println(app.screen());
            throw e;
        }
    }

    /** The steps of each whole line written to the file, as it is written; the app runs on while no new line has come. */
    private static void follow(AppDriver app, File file) throws Exception {
        int read = 0, n = 0;
        while (true) {
            byte[] all = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            int end = all.length;
            while (end > read && all[end - 1] != '\n') end--;
            if (end <= read) {
                app.settle(250, false);
                continue;
            }
            String lines = new String(all, read, end - read, StandardCharsets.UTF_8);
            read = end;
            for (String step : lines.split("[;\n]")) {
                if (step.trim().equals("end") || step.trim().equals("quit")) return;
                if (step.trim().isEmpty()) continue;
                try {
                    app.step(step);
                } catch (IllegalArgumentException | IllegalStateException e) {
                    // A step that names nothing on the screen: the user writes another one.
                    System.out.println("== step not taken: " + String.valueOf(e.getMessage()).split("\n")[0]);
                    continue;
                }
                show(app, ++n, step.trim());
            }
        }
    }

    private static void show(AppDriver app, int n, String what) throws Exception {
        String dir = System.getProperty("screens", "target");
        System.out.println("== " + n + ": " + what);
        System.out.print(app.screen());
        app.png(new File(dir, "screen-" + n + ".png"));
        app.png(new File(dir, "screen.png"));
        System.out.println("screen: " + new File(dir, "screen.png"));
    }
}
