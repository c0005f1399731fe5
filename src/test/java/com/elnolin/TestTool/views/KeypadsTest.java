/*
 * Clicks a keypad's buttons and reads what reaches an EditText beside it. setUp gives each test a
 * new Activity and field. show must run before press: it puts both views in one layout and makes
 * the focused field the activity's current focus. press then clicks each id in turn.
 */
package com.elnolin.TestTool.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elnolin.TestTool.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two keypads no screen holds yet, each in a screen with a field, as a layout would hold them. */
@RunWith(RobolectricTestRunner.class)
public class KeypadsTest {
    private Activity activity;
    private EditText field;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        field = new EditText(activity);
    }

    private void show(View keypad) {
        LinearLayout screen = new LinearLayout(activity);
        screen.addView(field);
        screen.addView(keypad);
        activity.setContentView(screen);
        field.requestFocus();
        // The window's focus as the activity reports it (the host's part, as in Host.settle).
        shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
    }

    private void press(View keypad, int... ids) {
        for (int id : ids) {
            keypad.findViewById(id).performClick();
            // Runs anything the click posted to the main thread before the next key is pressed and
            // before any assert.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void passKeyBoardsTypesDigitsOnePointAndDeletes() {
        PassKeyBoards keypad = new PassKeyBoards(activity);
        show(keypad);
        // The leading point and the second point are both dropped, so ". 1 2 . . 5" ends as
        // "12.5".
        press(keypad, R.id.button_point, R.id.button1, R.id.button2, R.id.button_point, R.id.button_point, R.id.button5);
        assertEquals("12.5", field.getText().toString());
        // The cursor goes to the end before back, which then removes the last character, the 5.
        field.setSelection(field.length());
        press(keypad, R.id.back);
        assertEquals("12.", field.getText().toString());
    }

    @Test
    public void passKeyBoard3TypesDigitsAndPlusStoresTheEntry() {
        PassKeyBoard3 keypad = new PassKeyBoard3(activity);
        show(keypad);
        // Unlike PassKeyBoards, this keypad keeps the trailing 0 after the point: "12.50".
        press(keypad, R.id.button1, R.id.button2, R.id.button_point, R.id.button5, R.id.button0);
        assertEquals("12.50", field.getText().toString());
        // The add key takes the entry and empties the field.
        press(keypad, R.id.btn_add);
        assertEquals("", field.getText().toString());
        press(keypad, R.id.button3);
        field.setSelection(field.length());
        // Back after the add removes the 3 typed since, which leaves the field empty.
        press(keypad, R.id.back);
        assertEquals("", field.getText().toString());
    }
}
