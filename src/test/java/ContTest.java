/*
 * Runs the "c" plug-in for chained vertical dimensions on the sample drawing, then checks that a
 * new form restores the chosen radio buttons from its settings file. A second case builds one
 * framed vertical dimension straight through DimensionDraw and checks that the frame's lower side
 * is level.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class ContTest {
    @Test
    void chainedVerticalDimensionsAndSavedRadios() throws Exception {
        Drive.sample();
        // With the settings file removed, the form starts from its defaults, so the choices
        // checked at the end come from this run.
        new java.io.File("ContDim.ini").delete();
        int before = Drive.last();
        Thread plugin = Drive.start(new bDimension(), "c");
        ContValueForm form = Drive.form(ContValueForm.class);
        form.chBoxQuery.setChecked(false);
        form.rButCont.setChecked(true);
        form.rButVert.setChecked(true);
        // Checking the chain button leaves the one-base button of the same group cleared.
        assertFalse(form.rButOneBase.getChecked());

        form.butOK.performClick();
        // snapped to the corner and the first arc's centre, text under them
        Drive.click(DimSetEditor.class, 0.5, 0.5);
        Drive.click(DimSetEditor.class, 59, 61);
        Drive.click(DimSetEditor.class, -20, 30);
        // the next one chains on from (60,60)
        Drive.click(DimSetEditor.class, 200, 119);
        Drive.click(DimSetEditor.class, 220, 90);
        // 59.9999 rounds to a whole 60
        Drive.click(DimSetEditor.class, 300, 179.9999);
        // Text position of the third dimension.
        Drive.click(DimSetEditor.class, 320, 150);
        // Waiting for the editor of the next dimension ensures that all three are drawn before
        // counting.
        Drive.editor(DimSetEditor.class);
        // Each of the three spans 60 along y.
        assertEquals(List.of("60", "60", "60"), Drive.textsAfter(before));
        // A right click in the editor ends the chain and brings the form back.
        Host.rightClick(new double[3]);
        Drive.await(form::getVisible);
        form.butCancel.performClick();
        plugin.join(5000);
        assertFalse(plugin.isAlive());

        ContValueForm again = new ContValueForm(1);
        assertTrue(again.rButCont.getChecked() && again.rButVert.getChecked());
        assertFalse(again.rButOneBase.getChecked() || again.rButHoriz.getChecked());
        again.dispose();
    }

    @Test
    void verticalDimensionFramesUnturnedText() {
        DimensionParam param = new DimensionParam();
        param.text = DimensionDraw.VERT;
        param.dframe = DimensionDraw.dim_bfrm;
        param.mainDim = "60";
        int before = Drive.last();
        // A dimension from (0,0) to (0,60) with its text at (-20,30), built in the vertical text
        // mode with a frame.
        new DimensionDraw(1, param).new_dim(new double[] {0, 0, 0}, new double[] {0, 60, 0},
                new double[] {-20, 30, 0}, DimensionDraw.VERT);
        // the frame's lower side runs along the text, which stays horizontal
        Host.Entity lower = Host.entities().stream().filter(e -> e.id > before && e.type.equals("line")).findFirst().get();
        // pts holds x, y and z for each point, so equal y at both ends means the side is level.
        assertEquals(lower.pts[1], lower.pts[4], 1e-9);
    }
}
