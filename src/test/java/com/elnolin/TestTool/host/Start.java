/*
 * Runs the app interactively under Robolectric: main prepares system properties, then runs Session
 * through JUnitCore and exits with a status taken from the JUnit result. Session.run launches the
 * Host, prints the screen, then reads commands from standard input one line at a time. Each
 * command is handed to the Host, and afterwards the screen texts and a screenshot are printed
 * again. The session ends on quit, at end of input, or once no activity is on top.
 */
package com.elnolin.TestTool.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app under Robolectric as Android would, from the launcher's
 * activity, and lets a person use it by typing commands (see {@link #HELP}). Each command
 * prints the texts on the screen and writes a screenshot.
 */
public class Start {

    /**
     * Printed once after the first screen and again for any unrecognised command.
     */
    static final String HELP = "commands: show | type <id> <text> | click <id> | tap <text> | item <id> <position>"
            + " | back | wait <ms> | open <activity> [extra=value ...] | push <json> | card <number> | quit";

    public static void main(String[] args) {
        patchserver.PatchServer.startForApp();
        System.setProperty("robolectric.logging", "stdout");
        // Only set when not given on the command line, so a -Dprinter.file value wins; the path is
        // made absolute so it does not depend on the working directory.
        if (System.getProperty("printer.file") == null) {
            System.setProperty("printer.file", new File("target/receipts.txt").getAbsolutePath());
        }
        System.out.println("receipt printer stand-in prints to " + System.getProperty("printer.file"));
        // Session runs through JUnitCore so that RobolectricTestRunner builds the Android
        // environment around its test method; failure traces are printed below.
        Result result = new JUnitCore().run(Session.class);
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            // The screenshot folder comes from the screens system property and defaults to
            // target/screens.
            File screens = new File(System.getProperty("screens", "target/screens"));
            System.out.println("shop server stand-in on 127.0.0.1:" + Host.shop().port());
            Host host = new Host();
            host.launch();
            show(host, screens);
            System.out.println(HELP);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                // The line is split into at most three words: the command, one argument, and the
                // rest unsplit, so "type name hello world" types "hello world"; a blank line gives
                // a single empty word.
                String[] w = line.trim().split("\\s+", 3);
                try {
                    switch (w[0]) {
                        // continue skips the screen printout for blank lines and unknown commands,
                        // while show merely breaks to reach it.
                        case "": continue;
                        case "quit": return;
                        case "show": break;
                        case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                        case "click": host.click(w[1]); break;
                        // substring(4) drops "tap" and the character after it, so the whole
                        // remaining phrase is the text; a bare "tap" throws and is reported below.
                        case "tap": host.tap(host.viewWithText(line.trim().substring(4).trim())); break;
                        case "item": host.item(w[1], Integer.parseInt(w[2])); break;
                        case "back": host.back(); break;
                        case "wait": host.waitFor(Long.parseLong(w[1])); break;
                        // Words after "open" are split on whitespace, so extra values cannot
                        // contain spaces.
                        case "open": host.start(intent(line.trim().substring(4).trim().split("\\s+"))); break;
                        // settle lets the app react to the card before the screen is printed.
                        case "card": cardreader.CardReader.read(w[1]); host.settle(); break;
                        case "push": host.push(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED,
                                line.trim().substring(4).trim()); break;
                        default: System.out.println(HELP); continue;
                    }
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                // No top activity means the app finished, for instance after back on its last
                // screen.
                if (host.top() == null) {
                    System.out.println("(the app has closed)");
                    return;
                }
                show(host, screens);
            }
        }

        /**
         * Starts one of the app's activities as Android starts it for an explicit intent, with
         * string extras: {@code open ZhuoActivity}, {@code open .wxapi.WXEntryActivity},
         * {@code open MaActivity responseObj={...}}.
         */
        private static Intent intent(String[] w) {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // A leading dot is appended to the package, a name with a dot is taken as it is, and a
            // bare name goes under the activity subpackage: ZhuoActivity becomes the package plus
            // ".activity.ZhuoActivity".
            String cls = w[0].startsWith(".") ? pkg + w[0] : w[0].contains(".") ? w[0] : pkg + ".activity." + w[0];
            Intent intent = new Intent().setClassName(pkg, cls);
            for (int i = 1; i < w.length; i++) {
                // Only the first "=" splits, so a value may itself contain "="; a word without "="
                // gets an empty string.
                String[] kv = w[i].split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
            return intent;
        }

        private static void show(Host host, File screens) {
            for (String t : host.texts()) {
                System.out.println(t);
            }
            System.out.println("screenshot: " + host.screenshot(screens).getPath());
        }
    }
}
