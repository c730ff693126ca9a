/*
 * Drives the "a" plug-in on the sample drawing through its form and through the host's pick and
 * editor. One angle is drawn without the query box, then an empty pick returns to the form, then a
 * second angle is drawn with its text edited and an upper tolerance added. Esc and Cancel then end
 * the plug-in thread. Every check counts only the text objects made after an id taken before that
 * step, and each step waits on a condition because the host handles clicks and keys on the Swing
 * thread.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class AngleTest {
    @Test
    void anglesOfTwoArcsThenEmptyPick() throws Exception {
        Drive.sample();
        int before = Drive.last();
        Thread plugin = Drive.start(new bDimension(), "a");
        AngleValueForm form = Drive.form(AngleValueForm.class);

        form.chBoxQuery.setChecked(false);
        form.butOK.performClick();
        Drive.await(Host::picking);
        // The point lies 30 units from (60,60) at 0.7 rad; the host's pick takes the nearest
        // object within 5 pixels, so an object must pass close to that point.
        Host.click(new double[] {60 + 30 * Math.cos(0.7), 60 + 30 * Math.sin(0.7), 0});
        Drive.click(AngleSetEditor.class, 60, 110);
        Drive.await(Host::picking);
        assertEquals(List.of("90° 00'"), Drive.textsAfter(before));

        // an empty pick goes back to picking mode
        Host.rightClick(new double[3]);
        Drive.await(form::getVisible);
        assertEquals("Поставить", form.butOK.getText());

        // with the query box the text is edited first, a tolerance added
        int second = Drive.last();
        form.chBoxQuery.setChecked(true);
        form.butOK.performClick();
        Drive.await(Host::picking);
        Host.click(new double[] {150, 85, 0});
        Drive.await(form::getVisible);
        assertEquals("120° 00'", form.edtMainDim.getText());
        assertEquals("OK", form.butOK.getText());
        form.edtMainDim.setText("120°");
        form.chBoxTolUp.setChecked(true);
        form.edtTolUp.setText("+1°");
        // With the lower box cleared, only the main text and the upper tolerance are expected
        // below.
        form.chBoxTolDw.setChecked(false);

        // the symbol menu inserts at the caret of its box
        form.edtMainDim.select(0, 0);
        form.butMainDim.performClick();
        Drive.await(form.contextMenu::isShowing);
        form.mnuDiam.performClick();
        Drive.await(() -> form.edtMainDim.getText().equals("\\0120°"));
        form.edtMainDim.setText("120°");

        form.butOK.performClick();
        Drive.click(AngleSetEditor.class, 150, 100);
        Drive.await(Host::picking);
        assertEquals(List.of("120°", "+1°"), Drive.textsAfter(second));

        // Char 27 is Esc; while a pick waits, the host ends it with no object, just as the right
        // click did.
        Host.key((char) 27);
        Drive.await(form::getVisible);
        form.butCancel.performClick();
        plugin.join(5000);
        assertFalse(plugin.isAlive());
        // The second angle's objects are expected to be gathered in a group whose id is above the
        // mark.
        assertTrue(Host.entities().stream().anyMatch(e -> "group".equals(e.type) && e.id > second));
    }
}
