/*
 * Places callouts with the "l" plug-in: first a two-line callout with the left and top buttons
 * pressed, then one abandoned by Esc after its first point, then one with a symbol text and other
 * buttons. The settings file is deleted first. A form built after exit must read back the last
 * text and the last pressed buttons.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ms.wfc.ui.ToolBarButton;
import java.util.List;
import org.junit.jupiter.api.Test;

class CalloutTest {
    /**
     * Clicks the Swing toggle button held in the ToolBarButton's private button field, reached
     * through reflection; doClick(0) presses it with no delay.
     */
    static void press(CalloutValueForm form, ToolBarButton b) throws Exception {
        java.lang.reflect.Field f = ToolBarButton.class.getDeclaredField("button");
        f.setAccessible(true);
        ((javax.swing.JToggleButton) f.get(b)).doClick(0);
    }

    @Test
    void twoCalloutsCancelAndSavedSettings() throws Exception {
        Drive.sample();
        new java.io.File("Callout.ini").delete();
        int before = Drive.last();
        Thread plugin = Drive.start(new bDimension(), "l");
        CalloutValueForm form = Drive.form(CalloutValueForm.class);
        // CR LF splits the text into two lines, and each line comes out as its own text object
        // below.
        form.edtData.setText("Болт M6\r\nГОСТ 7798");
        press(form, form.butCallLeft);
        press(form, form.butAllTop);
        form.butInsert.performClick();
        // Two points of the callout, each clicked only once the callout editor runs.
        Drive.click(CalloutSetEditor.class, 60, 60);
        Drive.click(CalloutSetEditor.class, 20, 150);
        Drive.await(form::getVisible);
        assertEquals(List.of("Болт M6", "ГОСТ 7798"), Drive.textsAfter(before));

        // Esc after the base point draws nothing
        int second = Drive.last();
        form.butInsert.performClick();
        Drive.click(CalloutSetEditor.class, 150, 60);
        // Waits for the editor to take input again, so that the Esc reaches it after the first
        // point instead of racing the click.
        Drive.editor(CalloutSetEditor.class);
        Host.key((char) 27);
        Drive.await(form::getVisible);
        assertEquals(List.of(), Drive.textsAfter(second));

        form.edtData.setText("A");
        // the clear button cuts the text, and the symbol button inserts at the caret
        press(form, form.butDel);
        Drive.await(() -> form.edtData.getText().isEmpty());
        press(form, form.butDiam);
        Drive.await(() -> form.edtData.getText().equals("\\0"));
        form.edtData.setText("\\010");
        press(form, form.butCallRight);
        press(form, form.butNoUnd);
        // Pressing the right button unpresses the left one; the await gives the form time to
        // update both.
        Drive.await(() -> form.butNoUnd.getPushed() && !form.butCallLeft.getPushed());
        form.butInsert.performClick();
        Drive.click(CalloutSetEditor.class, 150, 60);
        Drive.click(CalloutSetEditor.class, 190, 140);
        Drive.await(form::getVisible);
        assertEquals(List.of("\\010"), Drive.textsAfter(second));

        form.butExit.performClick();
        plugin.join(5000);
        assertFalse(plugin.isAlive());
        // Built after exit while the settings file exists, so these values are what the form kept
        // from the last run.
        CalloutValueForm again = new CalloutValueForm(1);
        assertEquals("\\010", again.edtData.getText());
        assertTrue(again.butCallRight.getPushed() && again.butNoUnd.getPushed());
        assertFalse(again.butCallLeft.getPushed() || again.butAllTop.getPushed());
        again.dispose();
    }
}
