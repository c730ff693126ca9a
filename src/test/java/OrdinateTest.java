/*
 * Places ordinate signs with the "o" plug-in. OK in the form picks a zero point, then each
 * measured point and the place of its sign, until a right click in the point editor ends the loop.
 * The zero point stays the same for every sign of one run.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import org.junit.jupiter.api.Test;

class OrdinateTest {
    @Test
    void twoSignsMeasuredFromTheZeroPoint() throws Exception {
        Drive.sample();
        int before = Drive.last();
        Thread plugin = Drive.start(new bDimension(), "o");
        OrdinateValueForm form = Drive.form(OrdinateValueForm.class);

        form.butOK.performClick();
        Drive.click(PointSelEditor.class, 0.5, 0.5);
        Drive.click(PointSelEditor.class, 200, 119);
        // After a sign is drawn, the loop asks for the next measured point rather than a new zero
        // point.
        Drive.click(OrdinateSignEditor.class, 220, 140);
        Drive.click(PointSelEditor.class, 61, 59);
        Drive.click(OrdinateSignEditor.class, 80, 80);
        Drive.editor(PointSelEditor.class);
        Host.rightClick(new double[3]);
        Drive.await(form::getVisible);
        // The expected strings come from DimensionConst.round, so this case checks which heights
        // are measured, not how they are formatted.
        String[] expected = {DimensionConst.round(0.12, 3, true), DimensionConst.round(0.06, 3, true)};
        assertEquals(List.of(expected), Drive.textsAfter(before));
        form.butCancel.performClick();
        plugin.join(5000);
        assertFalse(plugin.isAlive());
    }

    @Test
    void signsAreRoundedToThreeDigitsWithTheirSign() throws Exception {
        Drive.sample();
        int before = Drive.last();
        Thread plugin = Drive.start(new bDimension(), "o");
        OrdinateValueForm form = Drive.form(OrdinateValueForm.class);

        form.butOK.performClick();
        Drive.click(PointSelEditor.class, 10, 10);
        // With the zero point at y 10, the assertion below expects -0.005, +0.003, +1.000 and
        // 0.000: a height that rounds to zero carries no sign, and 1009.9999 rounds up to a whole
        // value.
        double[] levels = {5, 12.7, 1009.9999, 9.9999};
        for (int i = 0; i < levels.length; i++) {
            Drive.click(PointSelEditor.class, 150 + 40 * i, levels[i]);
            Drive.click(OrdinateSignEditor.class, 170 + 40 * i, levels[i] + 25);
        }
        Drive.editor(PointSelEditor.class);
        // A right click in the point editor leaves the placing loop, and the form shows again.
        Host.rightClick(new double[3]);
        Drive.await(form::getVisible);
        assertEquals(List.of("-0.005", "+0.003", "+1.000", "0.000"), Drive.textsAfter(before));
        form.butCancel.performClick();
        plugin.join(5000);
        assertFalse(plugin.isAlive());
    }
}
