/*
 * Checks how DimensionParam reads preference values under the program's node, including a
 * non-numeric value and an empty one, and which defaults apply once the values are removed.
 * Further cases check that the ordinate options form refuses a negative size when a box is left,
 * that three dialog classes open a titled form from main, and what the angle set editor yields on
 * a click and on Esc.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ms.wfc.app.Application;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Form;
import java.util.prefs.Preferences;
import org.junit.jupiter.api.Test;

class SettingsTest {
    /**
     * The node under the user root where the dimension and main values are stored.
     */
    static Preferences key(String name) {
        return Preferences.userRoot().node("Software/ProPro Group/bCAD for 95/NT/" + name);
    }

    @Test
    void registryValuesAndDefaults() throws Exception {
        Preferences dimension = key("dimension"), main = key("main");
        try {
            dimension.put("Dim_h", "7.5");
            // "x" is not a number, and the assertion expects dimPc to fall back to 1.
            dimension.put("DimPc", "x");
            dimension.put("DimUp", "0");
            main.put("DimPrec", "2");
            // An empty value leaves the dialog precision at its default of 3.
            main.put("DlgPrec", "");
            DimensionParam p = new DimensionParam();
            assertEquals(7.5, p.dim_h);
            assertEquals(1, p.dimPc);
            assertFalse(p.dimUp);
            assertEquals(2, p.dimPrec);
            assertEquals(3, p.dialogPrec);
        } finally {
            dimension.removeNode();
            main.removeNode();
        }
        DimensionParam p = new DimensionParam();
        assertEquals(5.0, p.dim_h);
        assertTrue(p.dimUp);
        assertEquals(3, DimensionConst.getDimensionPrec());
    }

    @Test
    void ordinateOptionsKeepOnlyPositiveSizes() throws Exception {
        OrdinateOptForm form = new OrdinateOptForm(3);
        OrdinateSignDim given = new OrdinateSignDim();
        form.setParam(given);
        form.setQuery(true);
        // The form runs its own message loop on another thread, and the leave calls are posted to
        // that loop.
        Thread loop = new Thread(() -> Application.run(form));
        loop.start();
        // A handler bound by name to the form's edt_leave method, invoked as if each box had lost
        // focus.
        EventHandler leave = new EventHandler(form, "edt_leave");

        form.edtArrow.setText("7");
        Application.post(() -> leave.invoke(form.edtArrow, Event.EMPTY));
        // A negative width is refused with an error form, which is closed below; the width stays
        // 15 while the arrow takes 7.
        form.edtShelf.setText("-2");
        Application.post(() -> leave.invoke(form.edtShelf, Event.EMPTY));
        Drive.await(() -> Form.openForms().stream().anyMatch(f -> f.getText().equals("Ошибка")));
        Form.openForms().stream().filter(f -> f.getText().equals("Ошибка")).findFirst().get().close();

        form.butLineColor.setColorNumber(5);
        OrdinateSignDim got = form.getParam();
        assertEquals(7.0, got.arrowHeight);
        assertEquals(15.0, got.shelfWidth);
        assertEquals(5, got.lineColor);
        // The edits do not reach the object given to setParam, whose arrow height stays 3.
        assertEquals(3.0, given.arrowHeight);
        assertTrue(form.getQuery());
        // Ending the application returns Application.run, so the loop thread must finish.
        Application.exit();
        loop.join(5000);
        assertFalse(loop.isAlive());
    }

    @Test
    void dialogsOpenThroughMain() throws Exception {
        // Each class's main runs on its own thread and must show a form with a title; closing that
        // form must let main return.
        for (Class<?> c : new Class<?>[] {DimOption.class, OrdinateOptForm.class, AngelValueForm.class}) {
            Thread t = new Thread(() -> {
                try {
                    c.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
            t.start();
            Form f = Drive.form(c.asSubclass(Form.class));
            assertFalse(f.getText().isEmpty());
            f.close();
            t.join(5000);
            assertFalse(t.isAlive());
        }
    }

    @Test
    void angelSetEditorPlacesTextAndCancels() throws Exception {
        DimensionParam dim = new DimensionParam();
        dim.mainDim = "45°";
        double[] c = {0, 0, 0}, b = {10, 0, 0}, e = {0, 10, 0};
        // Built with the points c, b and e and the "45°" text, then run twice.
        AngelSetEditor editor = new AngelSetEditor(1, c, b, e, dim);
        editor.runEditor();
        // A click while the editor runs must set insert.
        Drive.click(AngelSetEditor.class, 20, 20);
        assertNotNull(editor.insert);
        editor.runEditor();
        Drive.editor(AngelSetEditor.class);
        // Esc on the second run must leave insert null and the host with no running editor.
        Host.key((char) 27);
        Drive.await(() -> Host.editor() == null);
        assertNull(editor.insert);
    }
}
