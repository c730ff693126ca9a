// Test helper: starts a plug-in as the launcher does and waits for what the host and forms show.
import static org.junit.jupiter.api.Assertions.fail;

import com.ms.wfc.ui.Form;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

class Drive {
    private static boolean loaded;
    private static Thread plugin;

    /** Loads the sample drawing once. */
    static synchronized void sample() throws Exception {
        if (!loaded) Host.load("../sample.drw");
        loaded = true;
    }

    static Thread start(bCAD plugin, String argument) {
        Host.arguments = argument;
        Thread t = new Thread(() -> plugin.bcadmain(1));
        t.start();
        return Drive.plugin = t;
    }

    static void await(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (ok.getAsBoolean()) return;
            Thread.sleep(20);
        }
        Thread.getAllStackTraces().forEach((t, s) -> { System.err.println(t); for (StackTraceElement e : s) System.err.println("  " + e); });
        fail("timed out");
    }

    static <T extends Form> T form(Class<T> type) throws InterruptedException {
        await(() -> Form.openForms().stream().anyMatch(f -> type.isInstance(f) && f.getVisible()));
        return type.cast(Form.openForms().stream().filter(type::isInstance).reduce((a, b) -> b).get());
    }

    static <T extends Editor> T editor(Class<T> type) throws InterruptedException {
        await(() -> type.isInstance(Host.editor()));
        // the plug-in's thread waits for the editor before the view feeds it
        await(() -> plugin == null || plugin.getState() != Thread.State.RUNNABLE);
        return type.cast(Host.editor());
    }

    /** Clicks at the point once the editor of that type runs, and waits until the view has done so. */
    static void click(Class<? extends Editor> type, double x, double y) throws Exception {
        editor(type);
        Host.move(new double[] {x, y, 0});
        Host.click(new double[] {x, y, 0});
        javax.swing.SwingUtilities.invokeAndWait(() -> {});
    }

    static int last() {
        List<Host.Entity> all = Host.entities();
        return all.isEmpty() ? 0 : all.get(all.size() - 1).id;
    }

    /** The texts of the objects made after the id, in order. */
    static List<String> textsAfter(int id) {
        return Host.entities().stream().filter(e -> e.id > id && e.text != null).map(e -> e.text)
                .collect(Collectors.toList());
    }
}
